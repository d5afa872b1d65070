/*
 * Shows a PDF417 barcode on the shared entry-view base, using a wide shape whose height follows
 * the measured width and the ratio of its minimum-size dimensions. onMeasure fills backgroundRectF
 * and barcodeRectF and then calls laserAnimator.onMeasure, which reads those rectangles in a
 * posted task. Drawing, visibility and detach events are forwarded to the same LaserAnimator so it
 * can paint and control its sweeping bars.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Widget to display PDF417 barcodes
 */
public final class Pdf417View extends BaseEntryView {

    /**
     * Read from a dimension in init. It serves as the suggested minimum height, and through that
     * as the divisor of the aspect ratio in computeHeight.
     */
    private int minHeight;
    private LaserAnimator laserAnimator;

    public Pdf417View(final Context context) {
        this(context, null);
    }

    public Pdf417View(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pdf417View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(final Context context, final AttributeSet attrs, final int defStyle) {
        super.init(context, attrs, defStyle);
        minHeight = getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height);
        laserAnimator = new LaserAnimator(this);
        // Foreground alpha 1.0 gives a paint alpha of 255 and background 0.7 gives 178; the bars
        // are clipped to the barcode area.
        laserAnimator.init(1.0F, 0.7F, true);
    }

    @Override
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(this.getResources(), R.drawable.se_sdk_pdf417_placeholder);
    }

    @Override
    String getDefaultSubtitleText() {
        return this.getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    public float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
    }

    @Override
    int getBackgroundRadius() {
        return 16;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return minHeight;
    }

    /**
     * Does not request a layout, so a new value takes effect at the next measure pass.
     */
    public void setMinHeight(final int minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        laserAnimator.onDraw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        laserAnimator.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        laserAnimator.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = computeWidth(widthMeasureSpec);
        int height = computeHeight(width);
        setMeasuredDimension(width, height);

        // Set background dimensions
        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();

        // Set barcode dimensions
        barcodeRectF.left = backgroundRectF.left + getInternalPadding();
        barcodeRectF.top = backgroundRectF.top + getInternalPadding();
        // With a subtitle, the barcode bottom is raised by textSize - (ascent + descent). Ascent
        // is negative, so, for example, size 40 with ascent -37 and descent 10 raises it by 40 +
        // 27 = 67 px.
        if (TextUtils.isEmpty(subtitleText)) {
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding();
        } else {
            // Subtract the title height so we can center the entire barcodeRect with the text at the
            // bottom of the view.
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding()
                    - (int) (subtitlePaint.getTextSize() - (subtitlePaint.ascent() + subtitlePaint.descent()));
        }
        barcodeRectF.right = backgroundRectF.right - getInternalPadding();

        // Must come after both rectangles are set, because the animator's posted task reads them.
        laserAnimator.onMeasure();
    }

    /**
     * Returns width of Pdf417View based on widthMeasureSpec
     */
    private int computeWidth(final int widthMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        // Any mode other than EXACTLY, including AT_MOST, uses the minimum width plus horizontal
        // padding and does not look at the parent's size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            // The width of the view has been specified exactly in the layout.
            return widthSize;
        } else {
            return getSuggestedMinimumWidth() + getPaddingRight() + getPaddingLeft();
        }
    }

    /**
     * Returns height of Pdf417View based on provided width (assuming barcode is correct width).
     */
    private int computeHeight(int width) {
        // we will assume the barcode width == our measured width and assume the barcode
        // height will be determined by its scaling algorithm.
        int extraSpace = 0;
        int widthMeasureSpecAtMost = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpecAtMost);

        // Example: a minimum size of 600 by 200 gives a ratio of 3, so a width of 900 yields a
        // height of 300 plus any subtitle space.
        float ratio = (float) getSuggestedMinimumWidth() / (float) getSuggestedMinimumHeight();

        if (!TextUtils.isEmpty(subtitleText)) {
            extraSpace += (int) (subtitlePaint.getTextSize() - (subtitlePaint.ascent() + subtitlePaint.descent()));
        }
        return (int) (width / ratio) + extraSpace;
    }
}
