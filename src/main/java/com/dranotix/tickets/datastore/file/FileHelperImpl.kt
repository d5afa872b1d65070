/*
 * Implements FileHelper on Android app storage, resolving every stream and delete against one
 * cache folder under the app's files directory. Reading and writing create that folder first, so
 * callers need no setup step; deleting does not. Directory copying recurses through
 * copyFileOrDirectory, which sends subfolders back to copyDirectory and plain files to copyFile,
 * skipping any entry named like the cache folder at every level.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import com.dranotix.core.utils.logger.TMLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.koin.core.annotation.Factory

@Factory
internal class FileHelperImpl(private val context: Context) : FileHelper {
    /**
     * Returns null instead of throwing when the file is absent; the caller owns and must close a
     * returned stream.
     */
    override fun getFileInputStream(fileName: String): FileInputStream? {
        val path = getPDSKCachePath()
        File(path).mkdirs()
        val f = File(path, fileName)
        if (f.exists()) {
            return FileInputStream(f)
        } else {
            return null
        }
    }

    override fun getFileOutputStream(fileName: String): FileOutputStream {
        //check if the directory is missing
        val path = getPDSKCachePath()
        File(path).mkdirs()
        val f = File(path, fileName)
        // Opens without append, so an existing file of that name is truncated.
        return FileOutputStream(f)
    }

    override fun getPDSKCachePath(): String {
        return context.filesDir.path + "/presence_sdk_cache"
    }

    override fun deleteFile(fileName: String): Boolean {
        val file = File(getPDSKCachePath(), fileName)
        if (file.exists()) {
            try {
                return file.delete()
            } catch (securityException: SecurityException) {
                TMLog.e("FileHelperImpl", "No permission to delete $fileName: ${securityException.message}")
            }
        }
        // Reached when the file is missing or delete threw a logged SecurityException; a false
        // from delete itself returns above.
        return false
    }

    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {

        //Check if the destination Directory exist, if not, create one
        if (!destinationDirectory.exists())
            // mkdir makes only the last level, but the recursion creates each parent before its
            // children.
            destinationDirectory.mkdir()

        //list the files in the source directory
        sourceDirectory.list()?.forEach { file ->
            TMLog.d("copy", "copying $file")
            if (file != "presence_sdk_cache") {
                copyFileOrDirectory(File(sourceDirectory, file), File(destinationDirectory, file))
            }
        }
    }

    private fun copyFileOrDirectory(source: File, destination: File) {
        if (source.isDirectory)
            copyDirectory(source, destination)
        else
            copyFile(source, destination)
    }

    private fun copyFile(sourceFile: File, destinationFile: File) {
        FileInputStream(sourceFile).use { inputstream ->
            FileOutputStream(destinationFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream, ending the loop; use closes both streams even
                // if a read or write throws.
                while (inputstream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
    }
}
