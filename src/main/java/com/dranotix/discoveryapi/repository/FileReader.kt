package com.dranotix.discoveryapi.repository

import android.content.Context

/**
 * Reads a bundled raw resource as UTF-8 text.
 */
class FileReader(private val context: Context) {

    fun readFile(id: Int): String =
        context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
