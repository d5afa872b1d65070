/*
 * Declares the file operations the tickets data store uses: streams and deletes inside one cache
 * directory, and recursive directory copying.
 */
package com.dranotix.tickets.datastore.file

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

interface FileHelper {
    fun getPDSKCachePath(): String
    fun getFileInputStream(fileName: String): FileInputStream?
    fun getFileOutputStream(fileName: String): FileOutputStream
    fun deleteFile(fileName: String): Boolean
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File)
}
