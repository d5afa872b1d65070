/*
 * Wraps an image that is given either as a content URI or as an already Base64-encoded string, and
 * turns it into a Bitmap or a Base64 PNG. For URIs, both getBase64Encoded and getBitmap go through
 * createBitmapFromUri. It reads the image bounds, derives a power-of-two sample size and a density
 * scale from the display size, decodes the image, fits it to the display's shorter side and rounds
 * its corners. The object is Parcelable and writes the source string, then the type ordinal.
 */
package com.lorrovia.sdk.ubform.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.WindowManager

import com.lorrovia.sdk.ubform.sdk.field.UBScreenshotType
import com.lorrovia.sdk.ubform.utils.LoggingUtils

import java.io.ByteArrayOutputStream

import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

open class UBScreenshot(private val imageSource: String, private val type: UBScreenshotType) : Parcelable {

    /**
     * Returns null when the URI image cannot be decoded or encoding throws. PNG is lossless, so
     * the quality value of 100 has no effect.
     */
    fun getBase64Encoded(context: Context): String? {
        return when (type) {
            UBScreenshotType.URI -> {
                try {
                    val uri = Uri.parse(imageSource)
                    val bitmap = createBitmapFromUri(context, uri) ?: return null
                    ByteArrayOutputStream().use { baos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    }
                } catch (e: Exception) {
                    LoggingUtils.logError("Error encoding screenshot to base64. Type:${type.name}, Value:$imageSource")
                    null
                }
            }

            // The stored string is returned as is, without checking or re-encoding it.
            UBScreenshotType.BASE64 -> imageSource
        }
    }

    fun getBitmap(context: Context): Bitmap? {
        return when (type) {
            UBScreenshotType.BASE64 -> {
                // This path skips createBitmapFromUri, so the bitmap gets no downsampling,
                // resizing or corner rounding.
                val decoded = Base64.decode(imageSource, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
            }

            UBScreenshotType.URI -> {
                val uri = Uri.parse(imageSource)
                createBitmapFromUri(context, uri)
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private fun createBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            context.contentResolver.openInputStream(uri).use {
                val point = getPointWithDisplaySize(context)
                // First pass only reads the image bounds
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                BitmapFactory.decodeStream(it, null, options)

                val scaledOptions = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                    inSampleSize = getSamplingScale(options, point)
                    inScaled = true
                    // Scales so the image's shorter side maps onto the display's shorter side. For
                    // example, a 4000x3000 image on a 1080x1920 display gives inDensity 3000 and,
                    // with a sample size of 4, inTargetDensity 4320.
                    inDensity = min(options.outWidth, options.outHeight)
                    inTargetDensity = min(point.x, point.y) * inSampleSize
                }

                // A second stream is opened because the bounds-only decode has already read the
                // first one.
                context.contentResolver.openInputStream(uri).use { inputStream ->
                    bitmap = BitmapFactory.decodeStream(inputStream, null, scaledOptions)
                    // If decoding returns null, the !! throws, the catch logs the exception, and
                    // the method returns null.
                    bitmap = resizeBitmap(bitmap!!, min(point.x, point.y))
                }
            }
        } catch (e: Exception) {
            LoggingUtils.logError("Create bitmap from URI exception ${Log.getStackTraceString(e)}")
        }
        return bitmap
    }

    /**
     * x receives the default display's width and y its height.
     */
    private fun getPointWithDisplaySize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        return Point().apply {
            defaultDisplay.getSize(this)
        }
    }

    /**
     * Gives the smallest power of two n for which the longer image side divided by n is at most
     * the display height (point.y). For a 4000-wide image and a 1920-high display, 1920/4000 =
     * 0.48, and log base 0.5 of that is about 1.06. Rounding up gives 2, so n is 2^2 = 4. Both
     * sides are tested against point.y, and an image within it returns 1.
     */
    @Suppress("MagicNumber")
    private fun getSamplingScale(options: BitmapFactory.Options, point: Point): Int {
        return if (options.outHeight > point.y || options.outWidth > point.y) {
            val samplingScale = ln(point.y.toDouble() / max(options.outHeight, options.outWidth)) / ln(0.5)
            2.0.pow(ceil(samplingScale).toInt()).toInt()
        } else {
            1
        }
    }

    /**
     * The height uses integer math to keep the aspect ratio, so a 2000x1500 bitmap at width 1080
     * becomes 1080x810 before the corners are rounded.
     */
    private fun resizeBitmap(bitmap: Bitmap, width: Int) = ThumbnailUtils.extractThumbnail(bitmap, width, bitmap.height * width / bitmap.width).run {
        applyRoundedCornersToBitmap(this)
    }

    /**
     * Draws an opaque rounded rectangle with a 20-pixel radius on a transparent canvas. It then
     * draws the bitmap with SRC_IN, so only pixels inside that shape keep the image and the
     * corners stay transparent.
     */
    @Suppress("MagicNumber")
    private fun applyRoundedCornersToBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = 0xFF424242.toInt()
        canvas.drawRoundRect(rectF, 20f, 20f, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    /**
     * The secondary constructor reads in this same order, string first and then the ordinal.
     * Reordering the UBScreenshotType constants would change which type a parceled value comes
     * back as.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageSource)
        dest.writeInt(type.ordinal)
    }

    override fun describeContents() = 0

    constructor(source: Parcel) : this(source.readString()!!, UBScreenshotType.values()[source.readInt()])

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UBScreenshot> = object : Parcelable.Creator<UBScreenshot> {
            override fun createFromParcel(source: Parcel) = UBScreenshot(source)

            override fun newArray(size: Int) = arrayOfNulls<UBScreenshot>(size)
        }
    }
}
