package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Persists the device key record.
 */
interface SafetixDeviceKeyLocalDataSource {
    /** Success(null) when no record has been stored. */
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError>

    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)

    suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError>
}
