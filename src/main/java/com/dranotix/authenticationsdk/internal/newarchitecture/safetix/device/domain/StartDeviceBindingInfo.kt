package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * The server's answer to a binding start: the challenge to attest and the COSE id of the signature
 * algorithm to use.
 */
data class StartDeviceBindingInfo(val challenge: ByteArray, val algorithmId: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StartDeviceBindingInfo
        return challenge.contentEquals(other.challenge) && algorithmId == other.algorithmId
    }

    override fun hashCode(): Int = challenge.contentHashCode() * 31 + algorithmId
}
