/*
 * Stores a device-verified MFA token through AuthRepository under the SDK's API key. Impl logs a
 * fixed message that does not include the token and then delegates the save. Nothing is returned,
 * and failures from the repository reach the caller.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject

internal interface MFATokenSaverRepository {

    suspend fun saveToken(token: String)

    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : MFATokenSaverRepository {

        override suspend fun saveToken(token: String) {
            TMLog.i(TAG, "DVT saved")
            // The token is stored under the consumer key, so the same key must be used when
            // reading it back.
            authRepository.saveDeviceVerifiedMFAToken(consumerKey, token)
        }

        companion object {
            private const val TAG = "MFATokenSaverRepository"
        }
    }
}
