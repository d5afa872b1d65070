/*
 * Parcelable models for an entity's classification and its levels, written by hand: each
 * writeToParcel and its createFromParcel must handle the fields in the same order, or values land
 * in the wrong slots.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Segment / genre / sub-genre of an entity; each level may be missing.
 */
data class DiscoveryClassification(
    val isPrimary: Boolean? = null,
    val segment: DiscoveryClassificationItem? = null,
    val genre: DiscoveryClassificationItem? = null,
    val subGenre: DiscoveryClassificationItem? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used so a null isPrimary survives the trip; readValue returns it as
        // Boolean? on the other side.
        parcel.writeValue(isPrimary)
        parcel.writeParcelable(segment, flags)
        parcel.writeParcelable(genre, flags)
        parcel.writeParcelable(subGenre, flags)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryClassification> {
        override fun createFromParcel(parcel: Parcel): DiscoveryClassification {
            // Item objects are read with their own class loader so readParcelable can instantiate
            // them through their CREATOR.
            val loader = DiscoveryClassificationItem::class.java.classLoader
            // The readParcelable overload that takes only a class loader is deprecated on newer
            // Android versions; the suppression covers the three calls below.
            @Suppress("DEPRECATION")
            return DiscoveryClassification(
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader)
            )
        }

        override fun newArray(size: Int): Array<DiscoveryClassification?> = arrayOfNulls(size)
    }
}

data class DiscoveryClassificationItem(
    val classificationId: String? = null,
    val name: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing id or name comes back as null from readString.
        parcel.writeString(classificationId)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryClassificationItem> {
        override fun createFromParcel(parcel: Parcel) =
            DiscoveryClassificationItem(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DiscoveryClassificationItem?> = arrayOfNulls(size)
    }
}
