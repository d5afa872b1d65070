package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * The stored device key: read, store, recover from the server's key list and delete.
 */
interface SafetixDeviceKeyRepository {
    /** Success(null) when nothing has been stored yet. */
    suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError>

    suspend fun storeDeviceKeyData(data: StoredDeviceKeyData)

    suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError>

    suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError>
}
