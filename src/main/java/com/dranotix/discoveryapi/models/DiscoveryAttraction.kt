/*
 * Models an attraction entry and lets it travel through an Android Parcel. Most values are handed
 * to the shared DiscoveryAbstractEntity base, and the test flag, locale, classifications,
 * per-country event counts and reference stay on this class. writeToParcel flattens every field
 * into a fixed sequence, and CREATOR.createFromParcel reads that same sequence back to rebuild an
 * equal instance. A nullable value is preceded by an int presence flag, so the writer and the
 * reader must keep identical field order and flag layout.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * countryEventCount is the only non-nullable field; it defaults to an empty CountryEventCount, so
 * it is written without a presence flag.
 */
data class DiscoveryAttraction (
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val isTestAttraction: Boolean? = null,
    override val type: String? = null,
    val locale: String? = null,
    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    override val shareURL: String? = null,
    override var tmMarketDomain: TMMarketDomain? = null,
    override val countryCode: String? = null,
    val countryEventCount: CountryEventCount = CountryEventCount(),
    val reference: DiscoveryReference? = null
): DiscoveryAbstractEntity(
    discoveryID=discoveryID,
    hostID = hostID,
    name=name,
    isActive=isActive,
    isDiscoverable=isDiscoverable,
    type=type,
    prismicImage=prismicImage,
    imageMetadataList=imageMetadataList,
    shareURL=shareURL,
    tmMarketDomain=tmMarketDomain,
    countryCode=countryCode
), Parcelable {

    /**
     * The write order here must match the read order in createFromParcel field for field; moving
     * or skipping one write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discoveryID)
        parcel.writeString(hostID)
        parcel.writeString(name)
        // A nullable Boolean takes one or two ints: null writes [0], true writes [1, 1] and false
        // writes [1, 0].
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive) 1 else 0)
        }
        if (isDiscoverable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDiscoverable) 1 else 0)
        }
        if (isTestAttraction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTestAttraction) 1 else 0)
        }
        parcel.writeString(type)
        parcel.writeString(locale)
        parcel.writeString(prismicImage)
        // A list is written as a presence flag, then its size, then each element in order; two
        // items give 1, 2, item, item. An empty list writes 1, 0 and is read back as empty rather
        // than null.
        if (imageMetadataList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageMetadataList.size)
            for (e in imageMetadataList) {
                e.writeToParcel(parcel, flags)
            }
        }
        if (classificationList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(classificationList.size)
            for (e in classificationList) {
                e.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(shareURL)
        if (tmMarketDomain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name, and the reader turns it back with valueOf,
            // which throws if no constant has that name.
            parcel.writeString(tmMarketDomain!!.name)
        }
        parcel.writeString(countryCode)
        // Written with no presence flag because the field can never be null; the reader calls
        // CountryEventCount.CREATOR directly.
        countryEventCount.writeToParcel(parcel, flags)
        if (reference == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reference.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds the static Parcelable.Creator field it
     * looks for when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DiscoveryAttraction> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAttraction {
            // Named arguments are evaluated left to right, so the reads run in write order, and
            // each presence flag is read before its value.
            return DiscoveryAttraction(
                discoveryID = parcel.readString(),
                hostID = parcel.readString(),
                name = parcel.readString(),
                isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isDiscoverable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isTestAttraction = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                type = parcel.readString(),
                locale = parcel.readString(),
                prismicImage = parcel.readString(),
                imageMetadataList = if (parcel.readInt() == 0) null else
                    run {
                        // MutableList runs the lambda once for each index from the size just read,
                        // so elements are consumed one after another.
                        MutableList(parcel.readInt()) {
                            DiscoveryImageMetadata.createFromParcel(parcel)
                        }
                    },
                classificationList = if (parcel.readInt() == 0) null else
                    run {
                        MutableList(parcel.readInt()) {
                            DiscoveryClassification.createFromParcel(parcel)
                        }
                    },
                shareURL = parcel.readString(),
                tmMarketDomain = if (parcel.readInt() == 0) null else TMMarketDomain.valueOf(parcel.readString()!!),
                countryCode = parcel.readString(),
                countryEventCount = CountryEventCount.CREATOR.createFromParcel(parcel),
                reference = if (parcel.readInt() == 0) null else DiscoveryReference.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * The array starts filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<DiscoveryAttraction?> {
            return arrayOfNulls(size)
        }
    }
}
