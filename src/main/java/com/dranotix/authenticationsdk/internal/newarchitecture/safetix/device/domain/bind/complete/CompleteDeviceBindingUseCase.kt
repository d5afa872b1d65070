/*
 * Completes device binding by passing the auth token, attested device key, app identity, API key
 * and source unchanged to SafetixDeviceBindingRepository and returning its result as is.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

@Factory
internal class CompleteDeviceBindingUseCase(private val repository: SafetixDeviceBindingRepository) {
    /**
     * Adds no checks or error mapping: success carries Unit, and any failure is whatever
     * DeviceBindingError result the repository returns.
     */
    suspend operator fun invoke(
        authToken: String,
        attestedDeviceKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> = repository.completeDeviceBinding(
        authToken,
        attestedDeviceKey,
        appId,
        appName,
        apiKey,
        source
    )
}
