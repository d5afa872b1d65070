/*
 * Draws an image clipped to a rounded rectangle whose corner radius comes from a styled attribute.
 * Each constructor reads the radius once, onSizeChanged rebuilds the clip path for the current
 * bounds, and onDraw clips the canvas to that path before the parent draws the image. loadImage
 * fills the view through Picasso.
 */
package com.dranotix.mobile.fansell.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import com.dranotix.mobile.fansell.R

class RoundedImageView : AppCompatImageView {

    private lateinit var rectF: RectF
    private lateinit var path: Path
    /**
     * Every constructor replaces this value whenever the theme yields styled attributes, and the
     * attribute default there is 0, which gives square corners.
     */
    private var radius = 2.0f

    constructor(context: Context) : super(context) {
        setUpRadius(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpRadius(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setUpRadius(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setClipPath()
    }

    private fun setUpRadius(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.theme?.obtainStyledAttributes(
            attrs, R.styleable.roundedImageView, 0, 0
        )
        typedArray?.let {
            // getDimension returns pixels, so 8dp on a density-2 screen gives a radius of 16.
            radius = typedArray.getDimension(R.styleable.roundedImageView_roundedBorderRadius, 0.0f)
            typedArray.recycle()
        }
    }

    private fun setClipPath() {
        path = Path()
        // The rectangle spans the whole view: at 200 by 100 pixels with radius 16, each corner is
        // rounded by 16 pixels.
        rectF = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
    }

    fun loadImage(url: String?){
        // A null or empty URL leaves the current drawable as it is.
        if(!url.isNullOrEmpty()) {
            val picasso = Picasso.get().load(url)
            picasso.into(this)
        }
    }
}
