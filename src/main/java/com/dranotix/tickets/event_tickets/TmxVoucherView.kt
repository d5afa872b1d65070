/*
 * Builds one voucher page as a vertical, centered LinearLayout whose five children are added once,
 * in a fixed top-to-bottom order, and all start gone. Each setter fills in and shows its own part,
 * so a page shows only what its caller set. setBarcode turns the barcode string into a QR bitmap
 * through ZXing's MultiFormatWriter, sized to the same dp square as its ImageView.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * One voucher page: its title, the barcode to scan with its caption, the description and the
 * amount. Parts that are not set stay gone.
 */
class TmxVoucherView(context: Context) : LinearLayout(context) {

    /**
     * Each view built by textView() starts gone, so a part that no setter fills takes no space on
     * the page.
     */
    private val titleView = textView(20f)
    /**
     * This view stays gone until setBarcode has a bitmap to show.
     */
    private val barcodeView = ImageView(context).apply { visibility = View.GONE }
    private val barcodeCaptionView = textView(14f)
    private val descriptionView = textView(14f)
    private val amountView = textView(16f)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        // The barcode gets a fixed square slot of BARCODE_SIZE_DP on each side; the text views use
        // the default LinearLayout params.
        addView(barcodeView, LayoutParams(dp(BARCODE_SIZE_DP), dp(BARCODE_SIZE_DP)))
        addView(barcodeCaptionView)
        addView(descriptionView)
        addView(amountView)
    }

    fun setTitle(title: String) {
        titleView.text = title
        // The title is shown even when it is blank, unlike the description and the amount.
        titleView.visibility = View.VISIBLE
    }

    /** Draws [barcode] as a QR code with [caption] below it; nothing shows when it cannot be encoded. */
    @Suppress("UNUSED_PARAMETER")
    fun setBarcode(fragmentManager: FragmentManager, barcode: String, caption: String) {
        // When encoding fails, the method returns before it touches any view, so any earlier
        // barcode and caption stay as they were.
        val bitmap = encode(barcode) ?: return
        barcodeView.setImageBitmap(bitmap)
        barcodeView.visibility = View.VISIBLE
        barcodeCaptionView.text = caption
        barcodeCaptionView.visibility = View.VISIBLE
    }

    fun addDescriptionOrGone(description: String) {
        descriptionView.text = description
        // A blank string such as "  " hides the view, while its text is still set.
        descriptionView.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
    }

    fun addAmountOrGone(amount: String) {
        amountView.text = amount
        amountView.visibility = if (amount.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * The matrix size is dp(200) in pixels: at density 2.0 that gives 400 by 400. Each set module
     * becomes a black pixel and every other pixel is white. Both exceptions become null, so the
     * caller shows nothing.
     */
    private fun encode(value: String): Bitmap? = try {
        val size = dp(BARCODE_SIZE_DP)
        val matrix = MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, size, size)
        Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until matrix.width) {
                for (y in 0 until matrix.height) {
                    setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        }
    } catch (e: WriterException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun textView(sizeSp: Float) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /**
     * applyDimension multiplies the value by the screen density and toInt truncates it: 16 dp at
     * density 2.625 is 42.0, which gives 42 px.
     */
    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
    ).toInt()

    private companion object {
        const val BARCODE_SIZE_DP = 200
    }
}
