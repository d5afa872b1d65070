/*
 * Resolves the device key to use by first reading stored key data from SafetixDeviceKeyRepository.
 * A stored key is returned directly, and a successful null is returned when storage records an
 * empty result after a recovery attempt. Only when nothing is stored at all does it call
 * RecoverDeviceKeyUseCase with the caller's credentials. Errors from the storage read pass through
 * unchanged, so no recovery runs after a failed read.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.koin.core.annotation.Factory

@Factory
internal class FindDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
    private val recoverDeviceKeyUseCase: RecoverDeviceKeyUseCase
) {
    /**
     * The token, app identity, API key and source are used only on the recovery path.
     */
    suspend operator fun invoke(authToken: String, appId: String, appName: String, apiKey: String, source: AuthSource):
            BaseResult<DeviceKey?, DeviceBindingError> {
        val retrievedKey = deviceKeyRepository.getStoredDeviceKeyData()
        return when (retrievedKey) {
            is BaseResult.Success -> when (val storedData = retrievedKey.value) {
                // This yields a successful null rather than an error and does not call recovery
                // again, so callers get null as the result.
                StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> null.toSuccessResult()
                is StoredDeviceKeyData.Exists -> storedData.key.toSuccessResult()
                // Nothing stored yet: try to recover a valid key
                null -> recoverDeviceKeyUseCase(
                    authToken,
                    appId,
                    appName,
                    apiKey,
                    source
                )
            }

            is BaseResult.SpecificError -> retrievedKey
            is BaseResult.GenericError -> retrievedKey
            is BaseResult.NetworkError -> retrievedKey
        }
    }
}
