package com.dranotix.authenticationsdk.internal.mfa.domain

/**
 * Represents the result of an MFA token verification operation.
 * This sealed interface provides type-safe verification outcomes that can be used
 * to determine authentication flow behavior.
 */
internal sealed interface MFAVerificationResult {

    /**
     * Represents a valid MFA token verification.
     * This result indicates that the token is valid and authentication can proceed.
     */
    data object Valid : MFAVerificationResult

    /**
     * Represents an invalid MFA token verification.
     * This result indicates that the provided token is not valid and should be rejected.
     */
    data object Invalid : MFAVerificationResult

    /**
     * Represents an unknown verification state.
     * This result is returned when no valid auth token is available or the request fails
     * for any reason other than a 401 or 403 response (request timeout, 404, 429 ..).
     * The verifier treats it as a pass.
     */
    data object Unknown : MFAVerificationResult
}
