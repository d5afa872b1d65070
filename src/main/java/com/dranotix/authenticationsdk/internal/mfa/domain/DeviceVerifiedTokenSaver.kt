package com.dranotix.authenticationsdk.internal.mfa.domain

import org.json.JSONObject

/**
 * Attempts to extract and save a device verified token from a serialized JSON payload.
 *
 * This function parses the input [token] (if non-null), looks for the `"verifiedDeviceToken"` key,
 * and optionally persists the extracted value via [DeviceVerificationInteractor.mfaTokenSaverRepository].
 * Saving is skipped when [isSmartQueue] is true.
 */
internal suspend fun tryToSaveDeviceVerifiedToken(
    token: String?,
    isSmartQueue: Boolean,
    interactor: DeviceVerificationInteractor
): String? = token?.let { serializedToken ->
    runCatching {
        JSONObject(serializedToken)
            .getString("verifiedDeviceToken")
    }.getOrNull()?.takeIf { token -> token.isNotBlank() }?.let { verifiedDeviceToken ->
        if (!isSmartQueue) {
            interactor.mfaTokenSaverRepository.saveToken(verifiedDeviceToken)
        }
        verifiedDeviceToken
    }
}
