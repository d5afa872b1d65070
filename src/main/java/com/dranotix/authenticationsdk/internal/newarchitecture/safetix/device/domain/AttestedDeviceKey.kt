/*
 * Pairs a DeviceKey with its attestation bytes, so two instances with equal keys and identical
 * byte contents are equal.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class AttestedDeviceKey(val key: DeviceKey, val attestation: ByteArray) {
    // The attestation is compared by content, not by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttestedDeviceKey

        if (key != other.key) return false
        if (!attestation.contentEquals(other.attestation)) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches the contentEquals check in equals.
        return key.hashCode() * 31 + attestation.contentHashCode()
    }
}
