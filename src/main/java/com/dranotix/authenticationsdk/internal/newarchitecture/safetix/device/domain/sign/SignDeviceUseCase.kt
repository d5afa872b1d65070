/*
 * Delegates signing of an attested key to SafetixDeviceBindingRepository.signDeviceKey and returns
 * the signed key or the DeviceBindingError as given.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

/**
 * Signs an attested device key's attestation with the key's private key.
 */
@Factory
internal class SignDeviceUseCase(private val deviceBindingRepository: SafetixDeviceBindingRepository) {
    /**
     * This is not suspend, unlike the attest and delete use cases, because the repository's
     * signDeviceKey is a plain function. It runs on the caller's thread.
     */
    operator fun invoke(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> =
        deviceBindingRepository.signDeviceKey(attestedKey)
}
