package com.dranotix.authenticationsdk.internal.external

/**
 * Supplied by the host app for external-token logins: given the current access token it hands a
 * fresh external token to [success], or reports a failure with an HTTP code and message.
 */
interface ExternalTokenProvider {
    fun refresh(
        accessToken: String?,
        success: (String) -> Unit,
        failure: (Int?, String?) -> Unit
    )
}
