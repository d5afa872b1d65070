/*
 * Encodes the header barcode with ZXing into a black-and-white bitmap, once per barcode value, and
 * lays it out as a fixed-size image.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Matrix size in pixels requested from the writer; the image is then scaled to 120dp.
 */
private const val BARCODE_SIZE_PX = 400

/**
 * Draws the header's barcode on a white square in the middle of the header. An unknown format is
 * drawn as a QR code; a value the writer rejects draws nothing.
 */
@Composable
fun LoadBarcodeView(barcode: Foreground.Barcode) {
    // Keyed on the barcode, so encoding reruns only when its value or format changes. A null
    // bitmap returns before any layout.
    val bitmap = remember(barcode) { barcode.toBitmap() } ?: return
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Background comes before padding, so the white square is 136dp: an 8dp margin around the
        // 120dp code.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .background(Color.White)
                .padding(8.dp)
                .size(120.dp)
        )
    }
}

private fun Foreground.Barcode.toBitmap(): Bitmap? {
    // Matches enum names without regard to case, so "qr_code" finds QR_CODE, while "code128" or a
    // null format falls back.
    val barcodeFormat = BarcodeFormat.entries.firstOrNull { it.name.equals(format, ignoreCase = true) }
        ?: BarcodeFormat.QR_CODE
    return try {
        val matrix = MultiFormatWriter().encode(value, barcodeFormat, BARCODE_SIZE_PX, BARCODE_SIZE_PX)
        // The matrix can differ from the requested size, so the bitmap takes the matrix's own
        // width and height.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            }
        }
        bitmap
    } catch (e: Exception) {
        null
    }
}
