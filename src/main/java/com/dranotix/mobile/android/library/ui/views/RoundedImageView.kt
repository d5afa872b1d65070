/*
 * Reads a corner radius once at construction, rebuilds a rounded-rectangle path whenever the view
 * is resized, and clips the canvas to that path before the image view draws its content, so the
 * picture's corners are cut off.
 */
package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dranotix.mobile.android.library.R

/**
 * An image view that clips its drawing to a rounded rectangle of the view's size; the corner
 * radius is read from the roundedBorderRadius attribute.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val path = Path()
    private var radius = 0.0f

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.roundedImageView, 0, 0)
        try {
            radius = typedArray.getDimension(R.styleable.roundedImageView_roundedBorderRadius, 0.0f)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without the reset each resize would add one more rectangle to the path instead of
        // replacing the old one.
        path.reset()
        path.addRoundRect(RectF(0.0f, 0.0f, w.toFloat(), h.toFloat()), radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // The path stays empty until the first size change; clipping to an empty path then would
        // hide the whole image.
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
