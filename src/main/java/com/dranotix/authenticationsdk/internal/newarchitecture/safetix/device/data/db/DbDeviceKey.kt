/*
 * Holds a device key's raw id bytes and its algorithm enum. It converts to and from the domain
 * DeviceKey, which names the algorithm as a string such as ES256.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

/**
 * A device key as stored: its id and signature algorithm.
 */
data class DbDeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: DbSignatureAlgorithm
) {
    fun toDeviceKey(): DeviceKey = DeviceKey(deviceKeyId, signatureAlgorithm.toName())

    /**
     * Compares the id bytes by content, since the data class default would compare the ByteArray
     * by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DbDeviceKey
        return deviceKeyId.contentEquals(other.deviceKeyId) && signatureAlgorithm == other.signatureAlgorithm
    }

    /**
     * Hashes the id by content, consistent with equals, so equal keys land in the same hash
     * bucket.
     */
    override fun hashCode(): Int = deviceKeyId.contentHashCode() * 31 + signatureAlgorithm.hashCode()

    companion object {
        /** Throws IllegalArgumentException for an algorithm name that is not known. */
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey = DbDeviceKey(
            deviceKey.deviceKeyId,
            requireNotNull(DbSignatureAlgorithm.fromName(deviceKey.signatureAlgorithm)) {
                "Unknown signature algorithm ${deviceKey.signatureAlgorithm}"
            }
        )
    }
}
