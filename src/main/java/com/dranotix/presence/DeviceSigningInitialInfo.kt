/*
 * Immutable holder of a device key, its public key bytes and a signature over that key, with
 * equality and hashing overridden so the byte arrays compare by content.
 */
package com.dranotix.presence

import java.util.Arrays

data class DeviceSigningInitialInfo(
    val deviceKey: DeviceKey,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSigningInitialInfo

        if (deviceKey != other.deviceKey) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

        return true
    }

    /**
     * Mixes the three content-based hashes with the usual 31 multiplier, so instances that are
     * equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = deviceKey.hashCode()
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceSigningInitialInfo(deviceKey=$deviceKey, devicePublicKey=${Arrays.toString(devicePublicKey)}, devicePublicKeySignature=${Arrays.toString(devicePublicKeySignature)})"
    }
}
