package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * The device keys' private keys in the system key store.
 */
interface SafetixDeviceBindingLocalDataSource {
    /**
     * Creates a key pair attested with [challenge] and returns the key with the CMS signed data of
     * [integrityToken].
     */
    fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>

    fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError>

    fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean

    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceBindingError>
}
