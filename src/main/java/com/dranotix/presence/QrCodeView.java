/*
 * Shows a QR-style square barcode on the shared entry-view base. Its height comes straight from
 * the height spec, and its width equals the height or is widened to fit the subtitle text. When
 * widened, the barcode area is inset by half the extra width on each side to stay centered.
 * Animation is delegated to a QRCodeAnimator, but only while isAnimationEnabled is true.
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
 * Widget to display 2D barcode formats (i.e. QR code)
 */
public final class QrCodeView extends BaseEntryView {

    /**
     * Starts false, so no animator call is made until toggleAnimation(true) is called.
     */
    private boolean isAnimationEnabled;
    private QRCodeAnimator animator;

    public QrCodeView(final Context context) {
        this(context, null);
    }

    public QrCodeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(final Context context, final AttributeSet attrs, final int defStyle) {
        super.init(context, attrs, defStyle);

        animator = new QRCodeAnimator(this);
    }

    @Override
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(this.getResources(), R.drawable.se_sdk_qr_placeholder);
    }

    @Override
    float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
    }

    @Override
    String getDefaultSubtitleText() {
        return this.getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    int getBackgroundRadius() {
        return 24;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_min_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec size whatever its mode, and widthMeasureSpec is not read at all.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width;

        if (TextUtils.isEmpty(subtitleText)) {
            width = height;
        } else {
            // Example: a subtitle 300 px wide with padding 20 and height 200 gives max(340, 200) =
            // 340.
            width = (int) Math.max((subtitlePaint.measureText(subtitleText) + (getInternalPadding() * 2)), height);
        }

        setMeasuredDimension(width, height);

        // Set background dimensions
        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();

        // Set barcode dimensions
        barcodeRectF.top = backgroundRectF.top + getInternalPadding();

        if (TextUtils.isEmpty(subtitleText)) {
            barcodeRectF.left = backgroundRectF.left + getInternalPadding();
            barcodeRectF.right = backgroundRectF.right - getInternalPadding();
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding();
        } else {

            float extraSpace = 0;

            // Continuing the example: extraSpace is 140, split 70 per side, so the barcode area is
            // 340 - 40 - 140 = 160 wide, centered above the subtitle.
            if (width > height) {
                extraSpace = width - height;
            }

            barcodeRectF.left = backgroundRectF.left + getInternalPadding() + (extraSpace / 2);
            barcodeRectF.right = backgroundRectF.right - getInternalPadding() - (extraSpace / 2);
            // Here the subtitle space is the raw text size, unlike Pdf417View, which uses a
            // size-minus-metrics formula.
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding() - subtitlePaint.getTextSize();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isAnimationEnabled) {
            animator.resetAnimation(w, h);
        }
    }

    @Override
    protected void drawRoundRect(final Canvas canvas) {
        super.drawRoundRect(canvas);

        if (isAnimationEnabled) {
            animator.drawRoundRect(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isAnimationEnabled) {
            animator.onDetachedFromWindow();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (isAnimationEnabled) {
            animator.onVisibilityChanged(visibility);
        }
    }

    /**
     * Like toggleAnimation(false), it clears the flag and cancels the animator.
     */
    public void disableAnimation() {
        isAnimationEnabled = false;
        animator.cancelAnimation();
    }

    public void toggleAnimation(Boolean enabled) {
        isAnimationEnabled = enabled;

        if (enabled) {
            // Uses the current view size, which is 0 by 0 before the first layout.
            animator.resetAnimation(getWidth(), getHeight());
        } else {
            animator.cancelAnimation();
        }
    }
}
