package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository

import javax.inject.Inject

/**
 * Interactor responsible for verifying MFA tokens and handling the verification result.
 *
 * This class:
 * 1. Delegates verification to the MFAVerificationRepository
 * 2. Handles different verification outcomes
 * 3. Performs side effects based on verification results (e.g., clearing tokens when invalid)
 *
 * It provides a clean interface for verifying MFA tokens while encapsulating
 * the logic for handling different verification outcomes.
 */
internal class MFATokenVerifier @Inject constructor(
    private val verificationRepository: MFAVerificationRepository,
    private val authRepository: AuthRepository,
) {

    /**
     * Verifies an MFA token and handles the verification result.
     *
     * This method:
     * 1. Delegates to the repository for actual verification
     * 2. Processes the verification result using a when expression
     * 3. Performs side effects based on the result (clearing invalid tokens)
     *
     * @param apiKey The API key
     * @param mfaToken The MFA token to verify
     * @param memberId The member ID associated with the token
     * @return true if the token is valid or verification is unknown, false if invalid
     */
    suspend fun verifyMFAToken(
        apiKey: String,
        mfaToken: String,
        memberId: String
    ): Boolean {
        return when (verificationRepository.verifyMFAToken(apiKey, mfaToken, memberId)) {
            MFAVerificationResult.Invalid -> {
                authRepository.saveDeviceVerifiedMFAToken(apiKey, null)
                false
            }

            MFAVerificationResult.Valid -> true

            MFAVerificationResult.Unknown -> true
        }
    }
}
