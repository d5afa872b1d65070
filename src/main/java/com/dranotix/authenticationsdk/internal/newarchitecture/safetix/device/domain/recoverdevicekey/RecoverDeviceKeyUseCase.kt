/*
 * Recovers a valid device key by passing the caller's auth token, app identity, API key and source
 * straight to SafetixDeviceKeyRepository.recoverValidDeviceKey and returning its result unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

@Factory
internal class RecoverDeviceKeyUseCase(private val deviceKeyRepository: SafetixDeviceKeyRepository) {
    /**
     * Success may carry null, and FindDeviceKeyUseCase returns this result as its own, so that
     * null reaches its callers.
     */
    suspend operator fun invoke(authToken: String, appId: String, appName: String, apiKey: String, source: AuthSource):
            BaseResult<DeviceKey?, DeviceBindingError> =
        deviceKeyRepository.recoverValidDeviceKey(authToken, appId, appName, apiKey, source)
}
