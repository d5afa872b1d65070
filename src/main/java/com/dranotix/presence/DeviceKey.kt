/*
 * Parcelable value pairing a key id's bytes with its signature algorithm name, so it can be
 * written to and rebuilt from an Android Parcel.
 */
package com.dranotix.presence

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

data class DeviceKey(val id: ByteArray, val signatureAlgorithmName: String): Parcelable {
    override fun describeContents() = 0

    /**
     * This write order is the wire format: createFromParcel must read the byte array first and the
     * string second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(id)
        dest.writeString(signatureAlgorithmName)
    }

    /**
     * Compares id by content, because a data class would otherwise compare ByteArray references
     * and keys with equal bytes would differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceKey(id=${Arrays.toString(id)}, signatureAlgorithmName=${signatureAlgorithmName})"
    }

    companion object CREATOR : Parcelable.Creator<DeviceKey> {
        override fun createFromParcel(parcel: Parcel): DeviceKey {
            // The !! makes a parcel holding a null array or string throw NullPointerException
            // rather than build a key with null fields.
            val keyId = parcel.createByteArray()!!
            val signatureAlgorithmName = parcel.readString()!!

            return DeviceKey(keyId, signatureAlgorithmName)
        }

        override fun newArray(size: Int): Array<DeviceKey?> {
            return arrayOfNulls(size)
        }
    }
}
