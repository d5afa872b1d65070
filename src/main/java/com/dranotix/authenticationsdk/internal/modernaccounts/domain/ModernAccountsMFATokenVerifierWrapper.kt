/*
 * Adapts the MFA graph to DeviceTokenVerifierWrapper. Each call builds a new MFA subcomponent and
 * returns its verifier's answer for the API key, token and member id.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import javax.inject.Inject

internal class ModernAccountsMFATokenVerifierWrapper @Inject constructor(
    private val mfaComponentBuilder: MFAComponent.Builder
) : DeviceTokenVerifierWrapper {
    override suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean =
        mfaComponentBuilder.build().mfaTokenVerifier().verifyMFAToken(apiKey, mfaToken, memberId)
}
