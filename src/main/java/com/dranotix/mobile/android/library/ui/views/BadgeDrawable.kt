package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.dranotix.android.shared.R
import com.dranotix.mobile.android.library.util.DisplayUtils
import kotlin.math.min

class BadgeDrawable(private val paramContext: Context) : Drawable() {

    private val mBadgePaint = Paint()
    private val mBadgeStrokePaint = Paint()
    private val mTextPaint = Paint()
    private val mTxtRect = Rect()
    private var mCount = ""

    private var localRect: Rect? = null
    private var mWillDraw = false
    private val mTextSize: Float =
        DisplayUtils.convertToSP(TEXT_SIZE_IN_PIXELS, paramContext)

    private val LIMIT_TEXT_PATTERN = "%d+"

    init {
        mBadgePaint.color = paramContext.resources.getColor(R.color.tm_adu_red)
        mBadgePaint.isAntiAlias = true
        mBadgePaint.style = Paint.Style.FILL
        mBadgeStrokePaint.style = Paint.Style.STROKE
        mBadgeStrokePaint.color =
            paramContext.resources.getColor(com.dranotix.mobile.android.library.R.color.white)
        mBadgeStrokePaint.strokeWidth = STROKE_WIDTH
        mTextPaint.color = paramContext.resources.getColor(com.dranotix.mobile.android.library.R.color.white)
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        mTextPaint.textSize = mTextSize
        mTextPaint.isAntiAlias = true
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    var badgeAmountLimit = 5

    private val LIMIT_TEXT = String.format(LIMIT_TEXT_PATTERN, badgeAmountLimit)

    override fun draw(canvas: Canvas) {
        if (!mWillDraw || mCount == "0") return

        if (localRect == null) {
            localRect = copyBounds()
        }
        val badgeRadius: Float =
            min(
                (localRect!!.right - localRect!!.left).toFloat(),
                (localRect!!.bottom - localRect!!.top).toFloat()
            ) / 9

        val xPosition = getDimension(com.dranotix.mobile.android.library.R.dimen.livechat_icon_padding_left) +
                getDimension(com.dranotix.mobile.android.library.R.dimen.livechat_icon_padding_left) +
                getDimension(com.dranotix.mobile.android.library.R.dimen.livechat_icon_image_width) +
                DisplayUtils.dpToPx(5, paramContext) //position of badge on canvas x axis

        val yPosition =
            getDimension(com.dranotix.mobile.android.library.R.dimen.livechat_icon_image_padding_top)
        canvas.drawCircle(xPosition, yPosition, badgeRadius, mBadgePaint)
        canvas.drawCircle(xPosition, yPosition, badgeRadius, mBadgeStrokePaint)
        mTextPaint.getTextBounds(mCount, 0, mCount.length, mTxtRect)
        canvas.drawText(
            mCount, xPosition,
            yPosition + (mTxtRect.bottom - mTxtRect.top) / 2f, mTextPaint
        )
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    private fun getDimension(dimension: Int): Float {
        return paramContext.resources.getDimension(dimension)
    }

    fun setCount(badgeCount: Int) {
        mCount = if (badgeCount > badgeAmountLimit) LIMIT_TEXT else badgeCount.toString()
        if (badgeCount > 0) {
            mWillDraw = true
        }
        invalidateSelf()
    }

    companion object {
        private const val TEXT_SIZE_IN_PIXELS = 14f
        private const val STROKE_WIDTH = 5f
    }
}
