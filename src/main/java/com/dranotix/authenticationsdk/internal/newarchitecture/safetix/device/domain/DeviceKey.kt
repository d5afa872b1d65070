package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * A device key bound to the member: its id and the name of its signature algorithm (e.g. "ES256").
 */
data class DeviceKey(val deviceKeyId: ByteArray, val signatureAlgorithm: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceKey
        return deviceKeyId.contentEquals(other.deviceKeyId) && signatureAlgorithm == other.signatureAlgorithm
    }

    override fun hashCode(): Int = deviceKeyId.contentHashCode() * 31 + signatureAlgorithm.hashCode()
}
