package com.dranotix.presence.signing.local.model

import com.dranotix.presence.DeviceKey

/**
 * A device key as the key store knows it: its id (the keystore alias is its Base64 form) and the
 * JCA name of its signature algorithm.
 */
data class DbDeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithmName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }

    companion object {
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey =
            DbDeviceKey(deviceKeyId = deviceKey.id, signatureAlgorithmName = deviceKey.signatureAlgorithmName)
    }
}
