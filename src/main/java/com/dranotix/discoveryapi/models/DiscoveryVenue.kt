/*
 * A venue record, with shared discovery fields passed up to DiscoveryAbstractEntity, is flattened
 * into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a fixed
 * sequence. Creator.createFromParcel reads them back in that same sequence, as positional
 * constructor arguments, so any added, removed or reordered field must change both methods
 * together. Image metadata and the reference are written by their own writeToParcel methods and
 * read back through their own CREATOR objects.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * All parameters are nullable and default to null, so any subset of fields can be supplied. As a
 * data class, equals, hashCode and copy cover every constructor parameter. tmMarketDomain is the
 * only var.
 */
data class DiscoveryVenue(
        override val discoveryID: String? = null,
        override val hostID: String? = null,
        override val name: String? = null,
        override val isActive: Boolean? = null,
        override val isDiscoverable: Boolean? = null,
        val venueSystemID: String? = null,
        val venueCodeString: String? = null,
        val isTestVenue: Boolean? = null,
        val addressLine1: String? = null,
        val addressLine2: String? = null,
        val city: String? = null,
        val stateCode: String? = null,
        val postalCode: String? = null,
        override val countryCode: String? = null,
        val countryName: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val timeZone: String? = null,
        val distance: Double? = null,
        override val type: String? = null,
        val marketList: List<String>? = null,
        val dmaList: List<String>? = null,
        val generalRules: String? = null,
        val childRules: String? = null,
        val parkingDetails: String? = null,
        val accessibleSeatingDetails: String? = null,
        val boxOfficeHours: String? = null,
        val boxOfficePhoneNumber: String? = null,
        val boxOfficePaymentDetails: String? = null,
        val boxOfficeWillCallDetails: String? = null,
        override val prismicImage: String? = null,
        override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
        override val shareURL: String? = null,
        override var tmMarketDomain: TMMarketDomain? = null,
        val reference: DiscoveryReference? = null

) : DiscoveryAbstractEntity(discoveryID, hostID, name, isActive, isDiscoverable, type, prismicImage, imageMetadataList, shareURL, tmMarketDomain), Parcelable {

    // Returning 0 tells the Parcelable framework that the parcel holds no special objects such as
    // file descriptors.
    override fun describeContents() = 0

    // Each nullable non-string value is preceded by an int flag: 0 for null, 1 when present.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(discoveryID)
        writeString(hostID)
        writeString(name)
        // Copying the property into a local gives a stable value to null-check and smart-cast. A
        // present Boolean takes two ints: isActive = false writes 1 then 0, while null writes only
        // 0.
        val active = isActive
        if (active == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (active) 1 else 0)
        }
        val discoverable = isDiscoverable
        if (discoverable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (discoverable) 1 else 0)
        }
        writeString(venueSystemID)
        writeString(venueCodeString)
        val testVenue = isTestVenue
        if (testVenue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (testVenue) 1 else 0)
        }
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(city)
        writeString(stateCode)
        writeString(postalCode)
        writeString(countryCode)
        writeString(countryName)
        writeString(latitude)
        writeString(longitude)
        writeString(timeZone)
        // The double follows the flag only when present, so the reader must consume the flag
        // before deciding whether to read a double.
        val venueDistance = distance
        if (venueDistance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(venueDistance)
        }
        writeString(type)
        // writeStringList encodes a null list itself, and createStringArrayList on the read side
        // returns null for it, so these lists need no separate flag.
        writeStringList(marketList)
        writeStringList(dmaList)
        writeString(generalRules)
        writeString(childRules)
        writeString(parkingDetails)
        writeString(accessibleSeatingDetails)
        writeString(boxOfficeHours)
        writeString(boxOfficePhoneNumber)
        writeString(boxOfficePaymentDetails)
        writeString(boxOfficeWillCallDetails)
        writeString(prismicImage)
        // The layout is the presence flag, then the element count, then each element's own data.
        // For two items that is 1, 2, item one's fields, then item two's fields. The reader uses
        // the count to size its ArrayList and to know how many times to call the metadata CREATOR.
        val metadataList = imageMetadataList
        if (metadataList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(metadataList.size)
            for (metadata in metadataList) {
                metadata.writeToParcel(dest, flags)
            }
        }
        writeString(shareURL)
        // The enum travels as its constant name. On reading, valueOf needs an exact match, so
        // renaming a TMMarketDomain constant stops parcels written under the old name from being
        // read.
        val marketDomain = tmMarketDomain
        if (marketDomain == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(marketDomain.name)
        }
        // The reference writes its own fields into the same parcel, directly after the flag.
        val venueReference = reference
        if (venueReference == null) {
            writeInt(0)
        } else {
            writeInt(1)
            venueReference.writeToParcel(dest, flags)
        }
    }

    // Kotlin evaluates constructor arguments left to right, so each read below happens in the
    // order written. Each argument must line up with both the constructor parameter and the
    // matching write in writeToParcel.
    class Creator : Parcelable.Creator<DiscoveryVenue> {
        override fun createFromParcel(source: Parcel): DiscoveryVenue = DiscoveryVenue(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.createStringArrayList(),
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    // The count written before the elements drives both the initial capacity and
                    // the number of element reads. A count of zero yields an empty list, not null.
                    val size = source.readInt()
                    val list = ArrayList<DiscoveryImageMetadata>(size)
                    repeat(size) {
                        list.add(DiscoveryImageMetadata.CREATOR.createFromParcel(source))
                    }
                    list
                },
                source.readString(),
                if (source.readInt() == 0) null else TMMarketDomain.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else DiscoveryReference.CREATOR.createFromParcel(source)
        )

        /**
         * Creates an empty array of the requested size for the framework to fill with unparcelled
         * venues.
         */
        override fun newArray(size: Int): Array<DiscoveryVenue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryVenue> = Creator()
    }
}
