/*
 * Holds a signature over signedData made with an AttestedDeviceKey, together with a format byte
 * and two optional bytes, and can render itself as JSON bytes.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.ObjectMapper

data class SignedDeviceKey(
    val signature: ByteArray,
    @JsonIgnore val signedData: ByteArray,
    @JsonIgnore val key: AttestedDeviceKey,
    val format: Byte,
    val authenticatorData: Byte? = null,
    val clientDataJSONHash: Byte? = null
) {
    // Serializes this object to JSON bytes with Jackson
    fun toByteArray(): ByteArray {
        // A new ObjectMapper is created on each call, so no mapper configuration is shared with
        // other code.
        return ObjectMapper().writeValueAsBytes(this@SignedDeviceKey)
    }

    // Only signature, signedData and key take part in equality; arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignedDeviceKey

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals checks, so objects that are equal always have
        // the same hash.
        return (signature.contentHashCode() * 31 + signedData.contentHashCode()) * 31 + key.hashCode()
    }
}
