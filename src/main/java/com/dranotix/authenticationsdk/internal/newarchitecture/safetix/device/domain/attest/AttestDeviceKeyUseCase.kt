/*
 * Wraps SafetixDeviceBindingRepository.attestDeviceKey for callers whose event id may be missing.
 * The repository's result, success or DeviceBindingError, comes back unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

/**
 * Attests a device key for an event with an integrity token; a null event id counts as empty.
 */
@Factory
internal class AttestDeviceKeyUseCase(private val deviceBindingRepository: SafetixDeviceBindingRepository) {
    /**
     * orEmpty turns a null eventId into "", so the repository always gets a non-null id. A present
     * id, even a blank one, is passed as is.
     */
    suspend operator fun invoke(
        key: DeviceKey,
        eventId: String?,
        accessToken: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> =
        deviceBindingRepository.attestDeviceKey(key, eventId.orEmpty(), accessToken)
}
