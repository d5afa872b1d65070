/*
 * A Drawable that paints its fixed text with one white, bold, anti-aliased Paint; setAlpha and
 * setColorFilter change that same paint, so they take effect on the next draw.
 */
package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * Draws one line of text centred on x, with its baseline at y, in the drawable's canvas.
 */
class TextDrawable(
    private val text: String,
    private val x: Float,
    private val y: Float,
    context: Context
) : Drawable() {

    private val paint = Paint().apply {
        color = context.resources.getColor(com.dranotix.mobile.android.library.R.color.white, null)
        isAntiAlias = true
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        // Ten sp is turned into pixels with the display metrics, so the text size follows the
        // user's font scale.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, context.resources.displayMetrics
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.drawText(text, x, y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the text covers only part of the bounds and leaves the rest
     * transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val TEXT_SIZE_SP = 10f
    }
}
