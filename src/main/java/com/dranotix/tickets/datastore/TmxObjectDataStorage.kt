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
    fun storeLatestDataToLocalFile(data: T, fileName: String): Boolean =
        fileHelper.storeObject(data, fileName, TAG)

    /** The object last stored under [fileName], or null when there is none or it cannot be read. */
    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): T? = fileHelper.readObject(fileName, TAG) as? T

    fun deleteFile(fileName: String): Boolean = fileHelper.deleteFile(fileName)

    private companion object {
        const val TAG = "TmxObjectDataStorage"
    }
}

/** Writes [data] (Java serialization) as the file's content; false, logged under [tag], when it could not. */
internal fun FileHelper.storeObject(data: Any?, fileName: String, tag: String): Boolean = try {
    getFileOutputStream(fileName).use { output -> ObjectOutputStream(output).use { it.writeObject(data) } }
    true
} catch (e: IOException) {
    TMLog.e(tag, "Could not store $fileName: ${e.message}")
    false
}

/** The object stored in the file, or null when there is none or it cannot be read (logged under [tag]). */
internal fun FileHelper.readObject(fileName: String, tag: String): Any? = try {
    getFileInputStream(fileName)?.let { input ->
        input.use { ObjectInputStream(it).use { stream -> stream.readObject() } }
    }
} catch (e: IOException) {
    TMLog.e(tag, "Could not read $fileName: ${e.message}")
    null
} catch (e: ClassNotFoundException) {
    TMLog.e(tag, "Could not read $fileName: ${e.message}")
    null
}
