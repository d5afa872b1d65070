/*
 * Wraps FirebaseRemoteConfig. fetchAndActivate fetches and applies server values asynchronously,
 * and on success copies the Lormelix API key and enabled flag into AppPreference. The typed
 * getters read whatever values are active at call time, and before any activation they fall back
 * to the registered defaults.
 */
package com.dranotix.mobile.android.library.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dranotix.android.shared.preferences.AppPreference
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class FirebaseRemoteConfigProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) {

    /**
     * Returns at once and reports its outcome only through the Task listeners. A failure is only
     * logged, so the previously active values or defaults stay in use.
     */
    fun fetchAndActivate() {
        Timber.i("Fetching and activating Firebase Remote Config")

        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { activated ->
                Timber.i("Remote Config fetch successful, activated: $activated")
                // Runs even when activated is false, meaning nothing new was applied, so the
                // current values are cached again.
                cacheLormelixConfig()
            }
            .addOnFailureListener { e ->
                Timber.e(e, "Remote Config fetch failed")
            }
    }

    private fun cacheLormelixConfig() {
        val apiKey = getString(AppFirebaseRemoteConfigKey.LORMELIX_API_KEY)
        val enabled = getBoolean(AppFirebaseRemoteConfigKey.ENABLE_LORMELIX)

        // An empty key, such as the default, skips both writes. For example, enabled=true with key
        // "" leaves the cached enabled flag unchanged.
        if (apiKey.isNotEmpty()) {
            AppPreference.setCachedLormelixApiKey(context, apiKey)
            AppPreference.setCachedLormelixEnabled(context, enabled)
            Timber.i("LormeLix config cached: enabled=$enabled")
        }
    }

    fun getString(key: AppFirebaseRemoteConfigKey): String =
        remoteConfig.getString(key.keyName)

    fun getBoolean(key: AppFirebaseRemoteConfigKey): Boolean =
        remoteConfig.getBoolean(key.keyName)

    fun getLong(key: AppFirebaseRemoteConfigKey): Long =
        remoteConfig.getLong(key.keyName)

    fun getDouble(key: AppFirebaseRemoteConfigKey): Double =
        remoteConfig.getDouble(key.keyName)
}
