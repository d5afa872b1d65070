/*
 * Builds the SportXR login URL for a PKCE authorization-code sign-in. buildUrl creates a random
 * verifier and fills the query parameters, including its S256 challenge and fresh state and nonce
 * values. It then encodes those parameters into the login page's ReturnUrl. The returned state and
 * verifier must be kept for the later token fetch.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import android.util.Base64
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import kotlin.random.asKotlinRandom

internal class SportXRUrlBuilder @Inject constructor(
    private val sportXR: SportXR,
    @param:Qualifiers.BaseUrl private val baseUrl: String
) {
    data class Data(val url: String, val state: String, val codeVerifier: String)

    private fun buildPathMap(codeVerifier:String): Map<String, String> {
        /**
         * mutableMapOf keeps insertion order, so parameters stay in the order added; null optional
         * settings are left out.
         */
        val parameterMap = mutableMapOf<String, String>()
        parameterMap["response_type"] = "code"
        sportXR.consumerKey?.let { parameterMap["client_id"] = it }
        sportXR.redirectScheme?.let { parameterMap["redirect_uri"] = it }
        sportXR.scope?.let { parameterMap["scope"] = it }
        /**
         * State and nonce are each a new 16-character string drawn from 62 letters and digits.
         */
        parameterMap["state"] = generateRandomString()
        parameterMap["code_challenge"] = generateCodeChallenge(codeVerifier)
        parameterMap["code_challenge_method"] = "S256"
        parameterMap["nonce"] = generateRandomString()
        sportXR.tenantId?.let { parameterMap["acr_values"] = it }

        return parameterMap
    }

    private fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        // 64 random bytes encode to 86 URL-safe characters without padding.
        val bytes = ByteArray(64)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(
            bytes,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
    private fun generateCodeChallenge(codeVerifier: String): String {
        // The challenge is the SHA-256 of the verifier text, 32 bytes encoded to 43 characters.
        val bytes = codeVerifier.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(bytes)
        return Base64.encodeToString(
            digest.digest(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
    private fun generateRandomString(): String {
        val allowedChars = (('a'..'z') + ('A'..'Z') + ('0'..'9'))
        val random = SecureRandom().asKotlinRandom()
        return (1..16)
            .map { random.nextInt(0, allowedChars.size) }
            .map(allowedChars::get)
            .joinToString("")
    }

    private fun getParsedTenantId(sportXRTenantId: String?): String {
        // For example, "tenant:abc" gives "abc", text without "tenant:" is returned whole, and
        // null gives "".
        return sportXRTenantId?.split("tenant:")?.last() ?: ""
    }

    /**
     * The parameters are encoded again because they sit inside the ReturnUrl value; URLEncoder's
     * "+" for spaces becomes "%20".
     */
    fun buildUrlPath(pathMap:Map<String, String>): String = URLEncoder.encode(
        com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath(pathMap), "utf-8"
    ).replace("+","%20")

    fun buildUrl(): Data {
        val codeVerifier = generateCodeVerifier()
        val linkedHashMap = buildPathMap(codeVerifier)
        val path = buildUrlPath(linkedHashMap)
        val url =
            "${baseUrl}Account/Login?ReturnUrl=%2F${getParsedTenantId(sportXR.tenantId)}%2Fconnect%2Fauthorize%2Fcallback%3F$path"
        return Data(url, linkedHashMap["state"] ?: "", codeVerifier)
    }

    companion object {
        private const val TAG = "SportXRUrlBuilder"
    }
}
