/*
 * Hand-written Parcelable for image metadata; writing and reading must follow the same field
 * order: url, ratio, width, height, fallback.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of an entity. Width and height are in pixels; fallback marks a generic image.
 */
data class DiscoveryImageMetadata(
    val url: String? = null,
    val ratio: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val fallback: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(ratio)
        // Nullable Int and Boolean go through writeValue so null is kept; writeInt would need a
        // non-null value.
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeValue(fallback)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryImageMetadata> {
        /**
         * readValue returns Any?, so each number or flag is cast back to its nullable type; a null
         * written earlier reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): DiscoveryImageMetadata = DiscoveryImageMetadata(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<DiscoveryImageMetadata?> = arrayOfNulls(size)
    }
}
