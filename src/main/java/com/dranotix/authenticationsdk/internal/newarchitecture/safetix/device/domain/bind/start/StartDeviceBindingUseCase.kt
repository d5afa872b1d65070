/*
 * Starts device binding by forwarding the auth token, app identity, API key and source unchanged
 * to SafetixDeviceBindingRepository and returning its result as is.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

@Factory
internal class StartDeviceBindingUseCase(private val repository: SafetixDeviceBindingRepository) {
    /**
     * Unlike CompleteDeviceBindingUseCase it takes no attested device key; on success it yields
     * the repository's StartDeviceBindingInfo without inspecting it.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> = repository.startDeviceBinding(
        authToken,
        appId,
        appName,
        apiKey,
        source
    )
}
