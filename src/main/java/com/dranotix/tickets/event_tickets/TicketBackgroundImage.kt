package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketBackgroundImage(
    @SerializedName("url") val url: String? = null,
    @SerialName("ratio") @SerializedName("ratio") val rawRatio: String? =
        null,
    @SerialName("width") @SerializedName("width") val widthPx: Int? = null,
    @SerialName("height") @SerializedName("height") val heightPx: Int? = null
) : Parcelable, java.io.Serializable {

    /**
     * Recomputed from rawRatio on every access, never stored.
     */
    val aspectRatio: AspectRatio? get() = AspectRatio.parseOrNull(rawRatio)

    /**
     * Reads must follow the write order exactly: url, ratio, then a presence flag before each
     * optional dimension.
     */
    private constructor(parcel: Parcel) : this(
        url = parcel.readString(),
        rawRatio = parcel.readString(),
        widthPx = if (parcel.readInt() == 0) null else parcel.readInt(),
        heightPx = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(rawRatio)
        // Flag 0 marks null, and 1 is followed by the value, so a real width of 0 still
        // round-trips.
        if (widthPx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(widthPx)
        }
        if (heightPx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(heightPx)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Changing this breaks Java deserialization of previously serialized instances.
         */
        private const val serialVersionUID: Long = 1L

        @JvmField
        val CREATOR: Parcelable.Creator<TicketBackgroundImage> =
            object : Parcelable.Creator<TicketBackgroundImage> {
                override fun createFromParcel(parcel: Parcel): TicketBackgroundImage {
                    return TicketBackgroundImage(parcel)
                }

                override fun newArray(size: Int): Array<TicketBackgroundImage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
