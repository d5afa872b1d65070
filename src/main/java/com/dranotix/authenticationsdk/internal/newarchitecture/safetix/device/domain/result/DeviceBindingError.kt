package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

/**
 * The specific errors of the device binding flow (find, bind, attest and sign a device key).
 * Network and generic failures travel as BaseResult.NetworkError / GenericError instead.
 */
sealed class DeviceBindingError {
    /** Play Integrity refused the token request; [errorCode] is its IntegrityErrorCode. */
    data class PlayIntegrityError(val errorCode: Int) : DeviceBindingError()
}
