package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.SharedPreferences
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

/**
 * Stores the backends' tokens per api key and source, and the device-verified MFA token per api key.
 */
interface AuthRepository {

    fun getAuthTokenData(apiKey: String, source: AuthSource): AuthToken?

    fun saveAuthTokenData(apiKey: String, source: AuthSource, authToken: AuthToken?)

    /** The token stored for [authSource] under any api key, or null. */
    fun getAuthToken(authSource: AuthSource): AuthToken?

    /**
     * The first stored, unexpired token of the api key with its source (Archtics, Host, Microflex,
     * SportXR in that order), or null when there is none.
     */
    fun getValidAuthToken(apiKey: String): Pair<AuthToken, AuthSource>?

    fun getDeviceVerifiedMFAToken(apiKey: String): String?

    /** Saving null removes the stored token. */
    fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?)

    /** Removes every token stored for the api key. */
    fun deleteAll(apiKey: String)

    fun hasAnyData(): Boolean

    class AuthRepositoryImpl @Inject constructor(
        private val applicationContext: Context,
        private val encryptedSharedPrefFileName: String,
        private val sharedPrefFileName: String
    ) : AuthRepository {

        private val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(AuthToken::class.java)

        /** Tokens, keyed "<apiKey>_<SOURCE>". */
        private val tokenPreferences: SharedPreferences by lazy {
            applicationContext.getSharedPreferences(encryptedSharedPrefFileName, Context.MODE_PRIVATE)
        }

        /** Device-verified MFA tokens, keyed "<apiKey>_DVT". */
        private val preferences: SharedPreferences by lazy {
            applicationContext.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE)
        }

        override fun getAuthTokenData(apiKey: String, source: AuthSource): AuthToken? =
            tokenPreferences.getString(tokenKey(apiKey, source), null)?.let { decode(it) }

        override fun saveAuthTokenData(apiKey: String, source: AuthSource, authToken: AuthToken?) {
            tokenPreferences.edit().apply {
                if (authToken == null) {
                    remove(tokenKey(apiKey, source))
                } else {
                    putString(tokenKey(apiKey, source), adapter.toJson(authToken))
                }
            }.apply()
        }

        override fun getAuthToken(authSource: AuthSource): AuthToken? =
            tokenPreferences.all.entries
                .firstOrNull { it.key.endsWith("_${authSource.name}") }
                ?.let { (it.value as? String)?.let { json -> decode(json) } }

        override fun getValidAuthToken(apiKey: String): Pair<AuthToken, AuthSource>? =
            VALID_TOKEN_ORDER.firstNotNullOfOrNull { source ->
                getAuthTokenData(apiKey, source)
                    ?.takeIf { it.accessToken.isNotEmpty() && !it.hasExpired() }
                    ?.let { it to source }
            }

        override fun getDeviceVerifiedMFAToken(apiKey: String): String? =
            preferences.getString(dvtKey(apiKey), null)

        override fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?) {
            preferences.edit().apply {
                if (token == null) remove(dvtKey(apiKey)) else putString(dvtKey(apiKey), token)
            }.apply()
        }

        override fun deleteAll(apiKey: String) {
            tokenPreferences.edit().apply {
                AuthSource.values().forEach { remove(tokenKey(apiKey, it)) }
            }.apply()
        }

        override fun hasAnyData(): Boolean = tokenPreferences.all.isNotEmpty()

        private fun decode(json: String): AuthToken? = runCatching { adapter.fromJson(json) }.getOrNull()

        /** Expiry is in seconds since the epoch; a missing or zero expiry counts as not expired here. */
        private fun AuthToken.hasExpired(): Boolean {
            val expiry = expiresAt ?: return false
            return expiry != 0L && expiry < System.currentTimeMillis() / 1000
        }

        private fun tokenKey(apiKey: String, source: AuthSource) = "${apiKey}_${source.name}"

        private fun dvtKey(apiKey: String) = "${apiKey}_DVT"

        private companion object {
            val VALID_TOKEN_ORDER = listOf(
                AuthSource.ARCHTICS,
                AuthSource.HOST,
                AuthSource.MFX,
                AuthSource.SPORTXR
            )
        }
    }
}
