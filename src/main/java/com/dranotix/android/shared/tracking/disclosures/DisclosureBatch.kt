/*
 * Stores one batch of disclosures as a file of JSON strings, one per line, in a disclosures folder
 * under the app's files directory. Writes append to the file, and readAllAndClear parses every
 * line and then deletes the file, so each stored entry is returned by one drain only. The methods
 * are synchronized on the instance, so an append and a drain on the same batch object do not
 * interleave.
 */
package com.dranotix.android.shared.tracking.disclosures

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.voltron.param.Disclosure
import timber.log.Timber
import java.io.File

class DisclosureBatch(val filename: String) {

    @Synchronized
    fun addDisclosure(disclosures: Array<String>): Boolean {
        val batchFile = File(SharedToolkit.getApplicationContext().filesDir, "disclosures/$filename")
        val batchDir = batchFile.parentFile
        // Creates the folder on first use; returns false only when it is missing and cannot be
        // made, so the writer can fall back to sending directly.
        if(batchDir != null && !batchDir.exists() && !batchDir.mkdirs()) {
            Timber.e("Couldn't store disclosures")
            return false
        }
        val disclosureJson = disclosures.fold("") { acc: String, s: String ->
            acc + s.replace("\\s", "") + "\n"
        }
        batchFile.appendText(disclosureJson)
        return true
    }

    @Synchronized
    fun clear() {
        File(SharedToolkit.getApplicationContext().filesDir, "disclosures/$filename").delete()
    }

    @Synchronized
    fun readAllAndClear(): List<Disclosure> {
        val batchFile = File(SharedToolkit.getApplicationContext().filesDir, "disclosures/$filename")
        val disclosures = if(batchFile.exists()) {
            // Lines that fail to parse become null and are skipped, so one bad entry does not lose
            // the rest.
            val disclosures = batchFile.readLines().mapNotNull { convert(it) }
            batchFile.delete()
            disclosures
        } else {
            emptyList()
        }
        return disclosures
    }

    companion object {

        private val gson = Gson()

        @JvmStatic
        fun convert(disclosure: String): Disclosure? {
            return try {
                gson.fromJson(disclosure, Disclosure::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "Couldn't read disclosure from batch")
                null
            }
        }

        @JvmStatic
        fun convert(disclosure: Disclosure): String {
            return gson.toJson(disclosure)
        }

    }

}
