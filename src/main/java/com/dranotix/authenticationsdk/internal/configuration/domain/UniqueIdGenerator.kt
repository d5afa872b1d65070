package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import java.util.UUID

/**
 * The device id sent in the X-Tmx-Device-Id header: a random UUID made on first use and kept in the
 * SDK's shared preferences until [clearUniqueId] (on logout).
 */
class UniqueIdGenerator(private val context: Context) {

    @get:JvmName("readUniqueId")
    val uniqueId: String
        get() = getUniqueId()

    fun getUniqueId(): String {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        preferences.getString(KEY_UNIQUE_ID, null)?.let { return it }
        val newId = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_UNIQUE_ID, newId).apply()
        return newId
    }

    fun clearUniqueId() {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_UNIQUE_ID)
            .apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "auth_sdk_unique_id"
        const val KEY_UNIQUE_ID = "unique_id"
    }
}
