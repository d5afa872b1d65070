package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.math.abs
import kotlin.math.ln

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

/** Target width/height ratio for ticket images: 366 × 489 px. */
internal const val TICKET_IMAGE_TARGET_RATIO: Double = 366.0 / 489.0

/**
 * Two-phase image selection. Phase 1: pick the crop bucket whose aspect is in
 * log-distance closest to [targetRatio]. Phase 2: among that bucket's files, pick the
 * smallest that is still ≥ [targetWidthPx]; fall back to the bucket's largest when every
 * file in the bucket is narrower than the target.
 *
 * Images without an aspect ratio are ignored; returns null when no image has one.
 */
internal fun List<TicketBackgroundImage>.pickBestFor(
    targetWidthPx: Int,
    targetRatio: Double = TICKET_IMAGE_TARGET_RATIO,
): TicketBackgroundImage? {
    // Returns null only when no image has an aspect ratio; a chosen bucket is never empty.
    val bucket = pickRatioBucket(targetRatio) ?: return null
    return bucket.pickBestSize(targetWidthPx)
}

/** Group by aspect ratio, return the bucket in log-distance closest to [targetRatio]. */
private fun List<TicketBackgroundImage>.pickRatioBucket(
    targetRatio: Double,
): List<TicketBackgroundImage>? {
    // groupBy only builds non-empty groups, and the !! cannot throw because null keys are filtered
    // out first.
    val buckets = groupBy { it.aspectRatio }.filterKeys { it != null }.mapKeys { it.key!! }
    if (buckets.isEmpty()) return null
    val target = ln(targetRatio)
    // Log distance treats 2× wider and 2× narrower as equally far. The target 366/489 ≈ 0.748
    // gives ln ≈ -0.29. Ties go to the first bucket met.
    return buckets.minByOrNull { (ar, _) -> abs(ln(ar.ratio) - target) }?.value
}

/**
 * Within a bucket, pick the smallest width that is still ≥ [targetWidthPx].
 * If every file is narrower than the target, fall back to the widest; if no file has a
 * width, return the first one.
 */
private fun List<TicketBackgroundImage>.pickBestSize(
    targetWidthPx: Int,
): TicketBackgroundImage {
    val withWidth = filter { it.widthPx != null }
    if (withWidth.isEmpty()) return first()
    val suitable = withWidth.filter { (it.widthPx ?: 0) >= targetWidthPx }
    // Widths 300, 600 and 1200 with a target of 500 give 600; a target of 1500 gives 1200.
    return if (suitable.isNotEmpty()) suitable.minByOrNull { it.widthPx ?: 0 }!!
    else withWidth.maxByOrNull { it.widthPx ?: 0 }!!
}

/**
 * Width/height of the image, or [fallback] when the size is missing, non-positive,
 * or not taller than it is wide.
 */
internal fun TicketBackgroundImage.slotAspectRatio(fallback: Float): Float {
    val w = widthPx
    val h = heightPx
    // Requiring h > w rejects square and landscape sizes; w > 0 with h > w also keeps h positive.
    // 366×489 gives ≈ 0.748.
    return if (w != null && h != null && w > 0 && h > w) w.toFloat() / h else fallback
}
