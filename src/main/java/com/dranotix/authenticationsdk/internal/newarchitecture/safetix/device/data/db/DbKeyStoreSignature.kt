package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

/**
 * A signature made with a device key over [data]. [format] is the COSE identifier of the key's
 * signature algorithm.
 */
class DbKeyStoreSignature(
    val signature: ByteArray,
    val data: ByteArray,
    val deviceKey: DbDeviceKey
) {
    val signedData: ByteArray get() = data

    val format: Byte get() = deviceKey.signatureAlgorithm.coseIdentifier.toByte()
}
