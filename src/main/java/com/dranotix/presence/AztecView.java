/*
 * Shows an Aztec barcode on a card drawn by BaseEntryView and runs a laser animation over it
 * through a LaserAnimator. The view forwards its draw, visibility, detach and measure events to
 * that animator. The view's size comes from dimension resources, whatever measure specs the parent
 * passes. onMeasure fills the background and barcode rectangles that BaseEntryView.onDraw draws
 * into, then lets the animator recompute its own geometry. The default subtitle is empty, so no
 * text is drawn until setSubtitleText supplies some.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * View containing an Aztec barcode.
 */
public final class AztecView extends BaseEntryView {
    private LaserAnimator laserAnimator;

    public AztecView(Context context) {
        this(context, null);
    }

    public AztecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AztecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        // init runs from the BaseEntryView constructor, before this class's field initializers.
        // laserAnimator must therefore stay without an initializer, because one would run after
        // super() and overwrite the animator created here.
        laserAnimator = new LaserAnimator(this);
        laserAnimator.init(0.30f, 0.30f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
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
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_qr_placeholder);
    }

    @Override
    float getInternalPadding() {
        // The pixel size is returned as an int resource value widened to float.
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
    }

    @Override
    String getDefaultSubtitleText() {
        return "";
    }

    @Override
    int getBackgroundRadius() {
        return 16;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize((R.dimen.se_sdk_aztec_min_height));
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize((R.dimen.se_sdk_aztec_min_width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always takes the fixed width and height from
        // resources.
        setMeasuredDimension(getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_view_width),
                getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_view_height));
        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();

        // The barcode is inset by the padding on the left, top and right, and its height is a
        // fixed dimension instead of the remaining space. For width W and padding p, it spans p to
        // W - p horizontally, leaving room below for the subtitle.
        barcodeRectF.left = backgroundRectF.left + getInternalPadding();
        barcodeRectF.top = backgroundRectF.top + getInternalPadding();
        barcodeRectF.bottom = barcodeRectF.top +
                getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_barcode_dimension);
        barcodeRectF.right = backgroundRectF.right - getInternalPadding();

        // This is called last so the animator sees the rectangles already updated for this measure
        // pass.
        laserAnimator.onMeasure();
    }
}
