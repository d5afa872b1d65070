/*
 * Returns a stored anonymous ID, creating and saving a random one on first use so that later calls
 * read back the same value.
 */
package com.dranotix.mobile.core.data.local

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import java.security.SecureRandom

import kotlinx.coroutines.flow.first

object HmacIdManager {
    // DataStore key for storing the temporary HMAC ID
    private val TEMP_HMAC_ID_KEY = stringPreferencesKey("temp_hmac_id")
    
    // Number of random bytes hex-encoded into the ID
    private const val MAX_CHARACTERS = 30

    /**
     * A missing or blank stored value leads to generation and a write before returning.
     */
    suspend fun generateAnonymousHmacId(context: Context): String {
        val prefs = context.hmacIdDataStore.data.first()
        return prefs[TEMP_HMAC_ID_KEY].orEmpty().ifBlank {
            val id = generateTempHmacId()
            context.hmacIdDataStore.edit { it[TEMP_HMAC_ID_KEY] = id }
            id
        }
    }

    private fun generateTempHmacId(): String {
        val rawBytes = ByteArray(MAX_CHARACTERS)
        SecureRandom().nextBytes(rawBytes)
        // Each byte becomes two lowercase hex characters, so 30 bytes give "temp" plus 60
        // characters.
        val hex = rawBytes.joinToString(separator = "") { "%02x".format(it) }
        return "temp$hex"
    }
}
