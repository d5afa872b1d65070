@file:JvmName("MFAVerificationRepositoryKt")

package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAVerificationResult

import retrofit2.HttpException

/**
 * Extension function to convert an AuthToken and AuthSource pair into context data
 * needed for the MFA verification request headers.
 *
 * Maps the different authentication sources to their corresponding header keys and values.
 */
internal fun Pair<AuthToken, AuthSource>.toContextData(): Triple<AuthToken, String, Pair<String, String>> {
    val (token, source) = this
    return when (source) {
        AuthSource.HOST -> Triple(
            token,
            "HOST",
            "x-host-member-id" to "Access-Token-Host"
        )

        AuthSource.ARCHTICS -> Triple(
            token,
            "ARCHTICS",
            "member-id" to "Access-Token-Archtics"
        )
        AuthSource.MFX -> Triple(
            token,
            "MICROFLEX",
            "x-microflex-member-id" to "Access-Token-MFX"
        )
        AuthSource.SPORTXR -> Triple(
            token,
            "SPORTXR",
            "x-team-member-id" to "access-token-sportxr"
        )

    }
}

/**
 * Extension function to map network responses to MFA verification results.
 *
 * Maps specific HTTP status codes (401, 403) to appropriate verification results:
 * - 401 Unauthorized -> Invalid
 * - 403 Forbidden -> Invalid
 * - All other failures -> Unknown
 */
internal fun Throwable.toVerificationResult(): MFAVerificationResult {
    return when (((this as? HttpException)?.code())) {
        401 -> MFAVerificationResult.Invalid
        403 -> MFAVerificationResult.Invalid
        else -> MFAVerificationResult.Unknown
    }
}
