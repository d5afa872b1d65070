package com.dranotix.authenticationsdk.internal.modernaccounts.domain

/**
 * The access tokens one modern accounts login obtained, per backend (null: none yet).
 */
internal data class AccessTokens(
    val archticsToken: String? = null,
    val hostToken: String? = null,
    val mfxToken: String? = null
) {
    val archticsAccessToken: String get() = archticsToken.orEmpty()
    val hostAccessToken: String get() = hostToken.orEmpty()
    val mfxAccessToken: String get() = mfxToken.orEmpty()
}
