/*
 * Carries a timestamp, a device public key with its signature, an optional device signature and a
 * format byte. equals and hashCode are overridden so that the three byte arrays compare by content
 * rather than by array identity, which is what a data class would otherwise use.
 */
package com.dranotix.presence.metadata.domain.model

data class DeviceKeyBinding(
    val timestamp: Int,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray,
    val deviceSignature: ByteArray?,

    val format: Byte = ASSERTION_FORMAT,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKeyBinding

        if (timestamp != other.timestamp) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
        // Two null device signatures count as equal, but one null and one present do not.
        if (deviceSignature != null) {
            if (other.deviceSignature == null) return false
            if (!deviceSignature.contentEquals(other.deviceSignature)) return false
        } else if (other.deviceSignature != null) {
            return false
        }
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        // A null device signature adds 0, which matches the way equals treats null.
        result = 31 * result + (deviceSignature?.contentHashCode() ?: 0)
        result = 31 * result + format
        return result
    }

    private companion object {
        const val ASSERTION_FORMAT: Byte = 1
    }
}
