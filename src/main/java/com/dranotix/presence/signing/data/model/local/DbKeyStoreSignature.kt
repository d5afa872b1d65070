/*
 * Holds a signature, the bytes it signs and the device key that produced it, plus a format byte.
 * The format byte defaults to a private constant. equals, hashCode and toString are overridden
 * because Kotlin arrays otherwise compare and print by identity.
 */
package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.signing.local.model.DbDeviceKey

data class DbKeyStoreSignature(
    val signature: ByteArray,
    val signedData: ByteArray,
    val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT,
) {
    // Array contents are compared; format is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses the exact runtime class rather than an is-check, so a subclass instance never
        // equals this type.
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    /**
     * Uses the same fields as equals and leaves out format. Two objects that are equal therefore
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    /**
     * contentToString prints the array elements, which means the full signature and the signed
     * bytes appear in logs.
     */
    override fun toString(): String =
        "DbKeyStoreSignature(signature=${signature.contentToString()}, signedData=${signedData.contentToString()}, key=$key, format=$format)"

    private companion object {
        @Deprecated(message = "Supported in the future SDK versions.")
        const val ASSERTION_FORMAT: Byte = 1
    }
}
