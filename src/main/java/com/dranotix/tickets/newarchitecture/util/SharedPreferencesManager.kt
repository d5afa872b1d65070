/*
 * Reads boolean flags, stored as strings, from the private "Configuration" preferences.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.annotation.Single

@Single
class SharedPreferencesManager (
    context: Context
) : PreferencesProvider {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("Configuration", Context.MODE_PRIVATE)

    override fun get(name: String): Boolean {
        // Only exactly "true" or "false" parse; a missing key or other text yields false.
        return sharedPreferences.getString(name, null)?.toBooleanStrictOrNull() ?: false
    }

}
