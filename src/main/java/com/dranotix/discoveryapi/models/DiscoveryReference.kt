/*
 * Carries three nullable host ids through an Android Parcel, writing and reading them by position
 * in a fixed US, UK, mfx order.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

data class DiscoveryReference(
    val usHostId: String?,
    val ukHostId: String?,
    val mfxHostId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(usHostId)
        dest.writeString(ukHostId)
        dest.writeString(mfxHostId)
    }

    class Creator : Parcelable.Creator<DiscoveryReference> {
        override fun createFromParcel(source: Parcel): DiscoveryReference {
            // The reads must match the write order exactly, or the ids end up in the wrong fields.
            return DiscoveryReference(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<DiscoveryReference?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android needs in order to rebuild instances
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryReference> = Creator()
    }
}
