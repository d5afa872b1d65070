package com.dranotix.tickets.datastore

import com.dranotix.tickets.datastore.file.FileHelper

/**
 * Keeps the latest known list of items in a file of the SDK cache (Java serialization), so that
 * it can be shown again before the network answers.
 */
class TmxListDataStorage<T>(private val fileHelper: FileHelper) {

    /** Replaces the file's content with [data]; false when it could not be written. */
    fun storeLatestDataToLocalFile(data: List<T>, fileName: String): Boolean =
        fileHelper.storeObject(ArrayList(data), fileName, TAG)

    /** The list last stored under [fileName], or null when there is none or it cannot be read. */
    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): List<T>? =
        fileHelper.readObject(fileName, TAG) as? List<T>

    fun deleteFile(fileName: String): Boolean = fileHelper.deleteFile(fileName)

    private companion object {
        const val TAG = "TmxListDataStorage"
    }
}
