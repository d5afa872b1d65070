package com.dranotix.authenticationsdk.internal.mfa.domain

import javax.inject.Inject

/**
 * Checks a stored device-verified MFA token with the backend; true when it may still be used.
 */
interface DeviceTokenVerifierWrapper {
    suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean

    /** For logins without MFA verification: the stored token is kept as it is. */
    class NoImplementation @Inject constructor() : DeviceTokenVerifierWrapper {
        override suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean = true
    }
}
