package com.dranotix.authenticationsdk.internal.userDetails.data

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Keeps the values the user details calls hand back for later requests (session SID and BID, the
 * global user id), as plain strings under their keys.
 */
interface UserDetailsLocalRepository {

    fun save(key: String, value: String)

    /** The value saved under [key], or null. */
    fun getString(key: String): String?

    class Impl @Inject constructor(
        private val applicationContext: Context
    ) : UserDetailsLocalRepository {

        private val preferences: SharedPreferences by lazy {
            applicationContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        }

        override fun save(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }

        override fun getString(key: String): String? = preferences.getString(key, null)

        private companion object {
            const val PREFERENCES_FILE_NAME = "auth_sdk_user_details"
        }
    }
}
