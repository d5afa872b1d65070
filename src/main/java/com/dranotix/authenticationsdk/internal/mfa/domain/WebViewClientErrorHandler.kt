package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import javax.inject.Inject

/**
 * Turns the web view's load errors into an MFA error; only errors of the main page end the MFA
 * screen, failed sub-resources are ignored.
 */
internal class WebViewClientErrorHandler @Inject constructor() {

    fun handleError(isForMainFrame: Boolean, errorCode: Int): MFAErrorType? {
        if (!isForMainFrame) return null
        return if (errorCode in NETWORK_ERROR_CODES) MFAErrorType.Network else MFAErrorType.Generic
    }

    fun handleHttpError(isForMainFrame: Boolean, statusCode: Int): MFAErrorType? =
        if (isForMainFrame && statusCode >= 400) MFAErrorType.Generic else null

    private companion object {
        // WebViewClient.ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT
        val NETWORK_ERROR_CODES = setOf(-2, -6, -8)
    }
}
