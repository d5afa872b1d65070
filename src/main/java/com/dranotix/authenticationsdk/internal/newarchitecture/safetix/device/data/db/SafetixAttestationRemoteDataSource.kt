package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Requests a device integrity token for a nonce.
 */
interface SafetixAttestationRemoteDataSource {
    suspend fun getToken(nonce: String): BaseResult<String?, DeviceBindingError>
}
