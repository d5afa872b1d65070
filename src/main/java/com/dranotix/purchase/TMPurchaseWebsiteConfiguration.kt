/*
 * Holds the settings for opening a purchase website for one event and moves them through an
 * Android Parcel. The primary constructor takes every field. A secondary constructor takes the
 * arguments in another order and fills internalTestingKeys with an empty map. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: eventId, the hostType name,
 * seven flags, the optional map with a presence flag, the required map, then ten nullable strings.
 * Adding or moving a field means changing both sides together.
 */
package com.dranotix.purchase

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class TMPurchaseWebsiteConfiguration(
    val eventId: String,
    val hostType: TMMarketDomain,
    val showNFLBranding: Boolean = false,
    val showResaleSoftLanding: Boolean = false,
    val showResaleMessageBanner: Boolean = false,
    val showInfoToolbarButton: Boolean = false,
    val showCalendarToolbarButton: Boolean = false,
    val showShareToolbarButton: Boolean = false,
    val watchListEnabled: Boolean = false,
    val additionalURLParameters: Map<String, String>? = null,
    val internalTestingKeys: Map<String, String>,
    val eventUrl: String? = null,
    val eventName: String? = null,
    val eventDateTime: String? = null, // optional
    val attractionId: String? = null, // optional
    val brandName: String? = null, // optional
    val discreteId: String? = null,
    val originId: String? = null,
    val originIdParamName: String? = null,
    val subChannelId: String? = null,
    val cameFromCode: String? = null
) : Parcelable {

    /**
     * internalTestingKeys has no default in the primary constructor, so any call that omits it
     * resolves here. Note that showShareToolbarButton comes before the info and calendar flags in
     * this list, so positional calls differ from the primary constructor.
     */
    constructor (
        eventId: String,
        hostType: TMMarketDomain,
        showNFLBranding: Boolean = false,
        showResaleSoftLanding: Boolean = false,
        showResaleMessageBanner: Boolean = false,
        showShareToolbarButton: Boolean = false,
        showInfoToolbarButton: Boolean = false,
        showCalendarToolbarButton: Boolean = false,
        watchListEnabled: Boolean = false,
        attractionId: String? = null,
        brandName: String? = null,
        discreteId: String? = null,
        cameFromCode: String? = null,
        eventUrl: String? = null,
        eventName: String? = null,
        eventDateTime: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null,
        additionalURLParameters: Map<String, String>? = null
    ) : this(
        eventId,
        hostType,
        showNFLBranding,
        showResaleSoftLanding,
        showResaleMessageBanner,
        showInfoToolbarButton,
        showCalendarToolbarButton,
        showShareToolbarButton,
        watchListEnabled,
        additionalURLParameters,
        mapOf(),
        eventUrl,
        eventName,
        eventDateTime,
        attractionId,
        brandName,
        discreteId,
        originId,
        originIdParamName,
        subChannelId,
        cameFromCode
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks for the creator.
        @JvmField
        val CREATOR:Parcelable.Creator<TMPurchaseWebsiteConfiguration> =
            object : Parcelable.Creator<TMPurchaseWebsiteConfiguration> {
            // readString returns String?, so each map is built with nullable types and then cast
            // to Map<String, String>; that cast is unchecked at runtime.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TMPurchaseWebsiteConfiguration =
                TMPurchaseWebsiteConfiguration(
                    parcel.readString()!!,
                    enumValueOf<TMMarketDomain>(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    run {
                        // presence flag written before the optional map
                        if (parcel.readInt() == 0) return@run null
                        // The size is only present when the flag was 1; for example {"a" to "1"}
                        // is written as 1, 1, "a", "1", while null is written as a single 0.
                        val mapSize = parcel.readInt()
                        buildMap<String?, String?> {
                            for (i in 0 until mapSize)
                                put(parcel.readString(), parcel.readString())
                        } as Map<String, String>
                    },
                    run {
                        // This map is non-null, so it has no presence flag; a stored size of 0
                        // yields an empty map.
                        val mapSize = parcel.readInt()
                        buildMap<String?, String?> {
                            for (i in 0 until mapSize)
                                put(parcel.readString(), parcel.readString())
                        } as Map<String, String>
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            // Android uses this to size arrays of this type when it unparcels them.
            override fun newArray(size:Int): Array<TMPurchaseWebsiteConfiguration?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest:Parcel, flags: Int) {
        dest.apply {
            writeString(eventId)
            // The enum is stored by name; on read, enumValueOf throws IllegalArgumentException if
            // that name is not a constant of TMMarketDomain.
            writeString(hostType.name)
            // Each flag is written as 1 or 0 and read back as true for any value other than 0.
            writeInt(if (showNFLBranding) 1 else 0)
            writeInt(if (showResaleSoftLanding) 1 else 0)
            writeInt(if (showResaleMessageBanner) 1 else 0)
            writeInt(if (showInfoToolbarButton) 1 else 0)
            writeInt(if (showCalendarToolbarButton) 1 else 0)
            writeInt(if (showShareToolbarButton) 1 else 0)
            writeInt(if (watchListEnabled) 1 else 0)
            // Writes presence flag 1, the size, then key/value pairs; a null map writes only 0,
            // matching the run block that returns null.
            additionalURLParameters?.let {
                writeInt(1)
                writeInt(it.size)
                for (map in it.entries) {
                    writeString(map.key)
                    writeString(map.value)
                }
            } ?: writeInt(0)
            // Writes no presence flag here, since the reader reads the size directly.
            internalTestingKeys.also {
                writeInt(it.size)
                for (map in it.entries) {
                    writeString(map.key)
                    writeString(map.value)
                }
            }
            // writeString accepts null, and readString returns it again, so these ten optional
            // strings round-trip as long as their order matches the reader's.
            writeString(eventUrl)
            writeString(eventName)
            writeString(eventDateTime)
            writeString(attractionId)
            writeString(brandName)
            writeString(discreteId)
            writeString(originId)
            writeString(originIdParamName)
            writeString(subChannelId)
            writeString(cameFromCode)
        }
    }
}
