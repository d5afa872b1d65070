package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import java.io.File
import java.io.FileOutputStream

/**
 * Helper object for handling share attendance image operations.
 *
 * Provides utilities for:
 * - Processing bitmaps for sharing (scaling, format conversion)
 * - Saving bitmaps to cache directory
 * - Creating shareable URIs via FileProvider
 * - Initiating share intents with proper formatting
 *
 * @see ShareAttendanceFileProvider
 */
internal object ShareAttendanceHelper {

    // Query parameter appended to the event URL
    private const val CAMEFROM_PARAM = "camefrom"
    private const val CAMEFROM_VALUE = "sdkgotin"

    // JPEG compression quality (0-100, where 100 is best quality)
    private const val QUALITY = 85
    private const val IMAGE_MIME_TYPE = "image/jpeg"
    private const val MAX_WIDTH_PX = 1080
    private const val MAX_HEIGHT_PX = 1350

    private const val TAG = "ShareAttendanceHelper"

    /**
     * Shares an image through the system share sheet.
     *
     * This method handles the complete share flow:
     * 1. Process bitmap for optimal sharing
     * 2. Save to cache directory
     * 3. Generate shareable URI via FileProvider
     * 4. Create and launch share intent chooser
     *
     * @param context Context for accessing resources and starting activity
     * @param bitmap Bitmap to share
     * @param eventInfo Information to include in share text
     * @return true if share was initiated successfully, false if an error occurred
     */
    fun shareImage(context: Context, bitmap: Bitmap, eventInfo: ShareAttendanceEventInfo): Boolean {
        // Every failure is logged and reported as false; no exception reaches the caller.
        return try {
            val processedBitmap = processBitmapForSharing(bitmap)

            val imageFile = saveBitmapToCache(context, processedBitmap)
            // Recycle only a bitmap created here. The JPEG is already written, so its pixels are
            // no longer needed.
            if (processedBitmap != bitmap) {
                processedBitmap.recycle()
            }

            // Throws IllegalArgumentException if the file is outside the paths configured for this
            // authority; the first catch handles it.
            val imageUri = FileProvider.getUriForFile(
                context,
                ShareAttendanceFileProvider.authority(context),
                imageFile
            )!!

            val shareIntent = createShareIntent(context, imageUri, eventInfo)
            // Falls back to the plain intent when no chooser resolves. If that also has no
            // handler, the general catch returns false.
            val chooserIntent = Intent.createChooser(shareIntent, null)

            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooserIntent)
            } else {
                context.startActivity(shareIntent)
            }
            true
        } catch (e: IllegalArgumentException) {
            TMLog.e(TAG, "FileProvider configuration error", e)
            false
        } catch (e: Exception) {
            TMLog.e(TAG, "Failed to share image", e)
            false
        }
    }

    /**
     * Processes a bitmap for optimal sharing.
     *
     * - Converts hardware bitmaps to software format
     * - Scales down large images to max 1080x1350 (preserving aspect ratio)
     * - Returns original bitmap if no processing is needed
     */
    private fun processBitmapForSharing(bitmap: Bitmap): Bitmap {
        // A copy is made only for HARDWARE config; any other bitmap flows on as the same instance.
        val softwareBitmap = convertToSoftwareBitmap(bitmap)
        return try {
            scaleBitmapToFit(softwareBitmap, MAX_WIDTH_PX, MAX_HEIGHT_PX).also {
                // Recycle intermediate bitmap once a scaled copy has replaced it
                if (softwareBitmap != bitmap && it != softwareBitmap) {
                    softwareBitmap.recycle()
                }
            }
        } catch (e: Exception) {
            // Recycle intermediate bitmap if it's different from the original
            if (softwareBitmap != bitmap) {
                softwareBitmap.recycle()
            }
            throw e
        }
    }

    private fun convertToSoftwareBitmap(bitmap: Bitmap): Bitmap {
        if (bitmap.config != Bitmap.Config.HARDWARE) return bitmap
        return bitmap.copy(Bitmap.Config.ARGB_8888, false)
            ?: error("Failed to convert hardware bitmap")
    }

    private fun scaleBitmapToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // Images already within both bounds are returned unchanged, so nothing is ever upscaled.
        if (width <= maxWidth && height <= maxHeight) return bitmap

        // The smaller ratio keeps the aspect ratio with both sides in bounds. For example,
        // 3000x1000 gives min(0.36, 1.35) = 0.36, so the result is 1080x360. toInt truncates.
        val scale = minOf(maxWidth / width.toFloat(), maxHeight / height.toFloat())

        val scaledWidth = (width * scale).toInt()
        val scaledHeight = (height * scale).toInt()

        // The input is left untouched; the caller decides whether it can be recycled.
        return bitmap.scale(scaledWidth, scaledHeight)
    }

    /**
     * Saves a bitmap to the app's cache directory as a JPEG file.
     *
     * @param context Context for accessing cache directory
     * @param bitmap Bitmap to save
     * @return File reference to the saved image
     * @throws IllegalStateException if directory creation or compression fails
     */
    private fun saveBitmapToCache(context: Context, bitmap: Bitmap): File {
        val imagesFolder = File(context.cacheDir, "images")
        // Checks exists first because mkdirs returns false for a folder that is already there.
        if (!imagesFolder.exists() && !imagesFolder.mkdirs()) {
            error("Failed to create cache directory")
        }

        // Fixed name, so each share overwrites the previous image and only one file stays in
        // cache.
        return File(imagesFolder, "share_attendance.jpg").also { file ->
            FileOutputStream(file).use { stream ->
                val success = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)
                // Throwing inside use still closes the stream; shareImage catches the error.
                check(success) { "Failed to compress bitmap" }
            }
        }
    }

    /**
     * Creates an Intent for sharing an image with a text message.
     *
     * The intent includes:
     * - Image URI with read permission
     * - Formatted text with event details
     * - ClipData carrying the image URI
     */
    private fun createShareIntent(context: Context, imageUri: Uri, eventInfo: ShareAttendanceEventInfo): Intent {
        // A null eventUrl becomes an empty string, leaving the link slot in the share text blank.
        val eventUrlWithParams = eventInfo.eventUrl?.let { url ->
            val separator = if (url.contains('?')) '&' else '?'
            "$url$separator$CAMEFROM_PARAM=$CAMEFROM_VALUE"
        }.orEmpty()

        val shareText = context.getString(
            R.string.tickets_share_attendance_share_text,
            eventInfo.eventName,
            eventInfo.venueName,
            eventInfo.eventDate,
            eventUrlWithParams
        )
        val clipDataLabel = context.getString(R.string.tickets_share_attendance_clip_data_label)

        return Intent(Intent.ACTION_SEND).apply {
            type = IMAGE_MIME_TYPE
            putExtra(Intent.EXTRA_STREAM, imageUri)
            putExtra(Intent.EXTRA_TEXT, shareText)
            // ClipData lets the read permission flag apply to the image URI
            clipData = ClipData.newUri(context.contentResolver, clipDataLabel, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
