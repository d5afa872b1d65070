/*
 * Clips the drawn image to a circle whose path is rebuilt on every size change and applied before
 * the image draws.
 */
package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that clips its drawing to the largest circle centred in the view.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val path = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // The radius is half the shorter side: a 200 by 100 view gets radius 50, centred at (100,
        // 50).
        path.addCircle(w / 2.0f, h / 2.0f, minOf(w, h) / 2.0f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first size change the path is empty, and the image draws unclipped.
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
