package com.dranotix.mobile.android.library.one_trust

/**
 * App id and CDN host for OneTrust; url is a bare host, no scheme.
 */
object OneTrustParams {
    const val id = "PLACEHOLDER_ONETRUST_APP_ID"
    const val url = "cdn.cookielaw.org"
}
