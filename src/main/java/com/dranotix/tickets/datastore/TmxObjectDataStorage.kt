package com.dranotix.tickets.datastore

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.datastore.file.FileHelper
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Keeps the latest known value of one object in a file of the SDK cache (Java serialization).
 */
class TmxObjectDataStorage<T>(private val fileHelper: FileHelper) {

    /** Replaces the file's content with [data]; false when it could not be written. */
    fun storeLatestDataToLocalFile(data: T, fileName: String): Boolean = try {
        ObjectOutputStream(fileHelper.getFileOutputStream(fileName)).use { it.writeObject(data) }
        true
    } catch (e: IOException) {
        TMLog.e(TAG, "Could not store $fileName: ${e.message}")
        false
    }

    /** The object last stored under [fileName], or null when there is none or it cannot be read. */
    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): T? = try {
        fileHelper.getFileInputStream(fileName)?.let { input ->
            ObjectInputStream(input).use { it.readObject() as? T }
        }
    } catch (e: IOException) {
        TMLog.e(TAG, "Could not read $fileName: ${e.message}")
        null
    } catch (e: ClassNotFoundException) {
        TMLog.e(TAG, "Could not read $fileName: ${e.message}")
        null
    }

    fun deleteFile(fileName: String): Boolean = fileHelper.deleteFile(fileName)

    private companion object {
        const val TAG = "TmxObjectDataStorage"
    }
}
