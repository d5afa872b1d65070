package com.dranotix.prepurchase.util

import android.content.Context

/**
 * The discovery SDK's own saved settings (its shared preferences file).
 */
object DiscoveryUserDefaults {
    private const val PREFERENCES_NAME = "discovery_user_defaults"
    private const val KEY_FIRST_DISCOVERY_LAUNCH = "is_first_discovery_launch"

    /** True until the first discovery page was loaded. */
    fun getIsFirstDiscoveryLaunch(context: Context): Boolean =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FIRST_DISCOVERY_LAUNCH, true)

    fun setIsFirstDiscoveryLaunch(context: Context, isFirstLaunch: Boolean) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)
            .apply()
    }
}
