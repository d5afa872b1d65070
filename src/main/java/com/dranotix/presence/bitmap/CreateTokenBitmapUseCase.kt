/*
 * Turns a text message into a black-and-white barcode bitmap in PDF417, QR or Aztec form using
 * ZXing. The sealed BarcodeType picks the writer, the format and the hint map in three parallel
 * when blocks. The writer encodes into a BitMatrix, which is copied pixel by pixel into an
 * ARGB_8888 bitmap. PDF417 output with a customer key may then be mirrored top to bottom. Encoding
 * failures reported as WriterException give null rather than throwing.
 */
package com.dranotix.presence.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.pdf417.encoder.Dimensions
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.dranotix.presence.BarcodeType
import org.koin.core.annotation.Factory

@Factory
class CreateTokenBitmapUseCase {

    /**
     * Writers are built on first use and then reused by this instance, so only the writers that
     * requests actually need are ever created.
     */
    private val pdF417Writer: PDF417Writer by lazy { PDF417Writer() }
    private val qrCodeWriter: QRCodeWriter by lazy { QRCodeWriter() }
    private val aztecCodeWriter: AztecWriter by lazy { AztecWriter() }

    internal operator fun invoke(
        messageToEncode: String,
        barcodeType: BarcodeType,
        bitmapWidth: Int,
        bitmapHeight: Int,
        customerKey: String?,
        imageFlipped: Boolean
    ): Bitmap? {
        return try {
            val writer = when (barcodeType) {
                is BarcodeType.Pdf417 -> pdF417Writer
                is BarcodeType.QrCode -> qrCodeWriter
                is BarcodeType.Aztec -> aztecCodeWriter
            }

            val barcodeFormat = when (barcodeType) {
                is BarcodeType.Pdf417 -> BarcodeFormat.PDF_417
                is BarcodeType.QrCode -> BarcodeFormat.QR_CODE
                is BarcodeType.Aztec -> BarcodeFormat.AZTEC
            }

            // Signed-and-encrypted rotating PDF417 gets fixed dimensions, while the other PDF417
            // variants only drop the margin. Adding a BarcodeType subtype means extending all
            // three when blocks.
            val hints: Map<EncodeHintType, Any> = when (barcodeType) {
                BarcodeType.Pdf417.Rotating.Default,
                BarcodeType.Pdf417.Rotating.Encrypted,
                BarcodeType.Pdf417.Static -> PDF_HINTS
                is BarcodeType.Pdf417.Rotating.SignedAndEncrypted -> SIGNED_PDF_HINTS
                BarcodeType.QrCode -> QR_HINTS
                is BarcodeType.Aztec -> AZTEC_HINTS
            }

            val bitMatrix = writer.encode(
                messageToEncode,
                barcodeFormat,
                bitmapWidth,
                bitmapHeight,
                hints
            )

            // The bitmap takes the matrix's own size, which need not equal the requested width and
            // height. A null matrix leads to the null return below.
            val width = bitMatrix?.width
            val height = bitMatrix?.height

            if (width != null && height != null) {
                val bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        // Set bits become black and clear bits white, with one pixel call each, so
                        // a 300 by 100 matrix costs 30,000 calls.
                        bitmap[x, y] =
                            if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    }
                }
                // PDF417 barcodes rendered with a customer key are mirrored vertically unless already flipped
                return if (customerKey != null && writer is PDF417Writer) {
                    val matrix = Matrix()
                    if (!imageFlipped) {
                        // A y scale of -1 maps row 0 to the last row. createBitmap applies this
                        // matrix into a new bitmap with filtering turned on.
                        matrix.preScale(1.0f, -1.0f)
                        val flippedInVerticalBitmap =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        flippedInVerticalBitmap
                    } else {
                        bitmap
                    }
                } else {
                    bitmap
                }
            }
            // Reached only when the matrix size is null, because the pixel branch above returns
            // directly from the function.
            null
        } catch (exception: WriterException) {
            // Only WriterException is turned into null. Any other exception thrown by the writer
            // reaches the caller.
            null
        }
    }

    private companion object {
        /**
         * QR uses medium error correction and no quiet zone around the code.
         */
        val QR_HINTS: Map<EncodeHintType, Any> = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 0
        )

        /**
         * The map is typed Int, so the Aztec error-correction hint gets a percentage,
         * not the enum.
         */
        val AZTEC_HINTS: Map<EncodeHintType, Int> = mapOf(
            EncodeHintType.ERROR_CORRECTION to Encoder.DEFAULT_EC_PERCENT,
            EncodeHintType.MARGIN to 0
        )

        val PDF_HINTS: Map<EncodeHintType, Int> = mapOf(
            EncodeHintType.MARGIN to 0
        )

        const val SIGNED_RET_COLUMN_COUNT = 6
        const val SIGNED_RET_ROW_COUNT = 36

        /**
         * Dimensions takes min columns, max columns, min rows and max rows, so the equal pairs pin
         * the symbol to exactly 6 columns and 36 rows. The margin here is 2 instead of 0.
         */
        val SIGNED_PDF_HINTS: Map<EncodeHintType, Any> = mapOf(
            EncodeHintType.PDF417_DIMENSIONS to Dimensions(
                SIGNED_RET_COLUMN_COUNT,
                SIGNED_RET_COLUMN_COUNT,
                SIGNED_RET_ROW_COUNT,
                SIGNED_RET_ROW_COUNT
            ),
            EncodeHintType.MARGIN to 2
        )
    }
}
