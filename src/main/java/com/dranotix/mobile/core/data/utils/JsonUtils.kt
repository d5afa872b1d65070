/*
 * Reads a raw resource into one string, logging any failure and returning an empty string instead
 * of throwing.
 */
package com.dranotix.mobile.core.data.utils

import android.content.Context
import timber.log.Timber

object JsonUtils {

    fun loadJSONFromRaw(context: Context, rawResId: Int): String {
        var json = ""
        try {
            val inputStream = context.resources.openRawResource(rawResId)
            // The reader is closed by use once the text is read, even if reading fails.
            json = inputStream.bufferedReader().use { it.readText() }
        } catch (ex: Exception) {
            Timber.e("Failed to loadJSONFromRaw: $ex")
        }

        return json
    }
}
