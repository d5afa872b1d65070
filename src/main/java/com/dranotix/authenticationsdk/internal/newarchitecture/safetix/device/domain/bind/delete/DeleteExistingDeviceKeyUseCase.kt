/*
 * Forwards to SafetixDeviceKeyRepository.deleteStoredDeviceKeyData and returns its result
 * untouched, so a deletion error reaches the caller just as the repository reports it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

/**
 * Deletes the stored device key and its private key before a new binding.
 */
@Factory
internal class DeleteExistingDeviceKeyUseCase(private val deviceKeyRepository: SafetixDeviceKeyRepository) {
    /**
     * Takes no arguments; the repository alone decides what is removed.
     */
    suspend operator fun invoke(): BaseResult<Unit, DeviceBindingError> =
        deviceKeyRepository.deleteStoredDeviceKeyData()
}
