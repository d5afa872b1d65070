package com.dranotix.tickets.util

import android.content.Context
import java.util.Locale
import java.util.UUID

/** The device's user id for the backends and the language checks of the help links. */
object DeviceIdUtils {

    private const val PREFERENCES = "tickets_device_id"
    private const val KEY_UNIQUE_USER_ID = "unique_user_id"

    /** A random id made on first use and kept in the app's preferences from then on. */
    @JvmStatic
    @Synchronized
    fun getUniqueUserId(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(KEY_UNIQUE_USER_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_UNIQUE_USER_ID, it).apply()
        }
    }

    /** Whether the device's language is French. */
    @JvmStatic
    fun isFrench(): Boolean = Locale.getDefault().language == Locale.FRENCH.language
}
