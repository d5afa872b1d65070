/*
 * Provides the shared drawing for barcode views: a white rounded background, a bitmap scaled into
 * barcodeRectF, and an optional bold subtitle centred near the bottom. Subclasses supply the
 * padding, corner radius, default subtitle and edit-mode bitmap, and must fill backgroundRectF and
 * barcodeRectF during measuring. Nothing is drawn until setImageBitmap provides a bitmap, except
 * in edit mode, where a placeholder is used. setSubtitleText fits new text to the measured width,
 * cutting it and adding an ellipsis when it is too wide.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base-class for views which display barcodes. Encapsulates the drawing logic they share.
 */
abstract class BaseEntryView extends View {
    Bitmap imageBitmap;
    RectF backgroundRectF;
    RectF barcodeRectF;
    Paint barcodePaint;
    Paint subtitlePaint;
    private Paint backgroundPaint;
    String subtitleText;

    abstract Bitmap getEditModeBitmap();

    abstract float getInternalPadding();

    abstract String getDefaultSubtitleText();

    abstract int getBackgroundRadius();

    public BaseEntryView(Context context) {
        this(context, null);
    }

    public BaseEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init is called from the constructor, so subclass overrides run before the subclass
        // constructor body and field initializers. The abstract getters called from init must not
        // depend on subclass fields.
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // In the layout editor no real bitmap is set, so the subclass placeholder is drawn
        // instead.
        if (isInEditMode()) {
            imageBitmap = getEditModeBitmap();
        }
        backgroundRectF = new RectF();
        barcodeRectF = new RectF();
        barcodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.se_sdk_white));
        subtitleText = getDefaultSubtitleText();
        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setTextSize(
                (float) getResources().getDimensionPixelSize(R.dimen.se_sdk_text_size_screenshot));
        subtitlePaint.setColor(getResources().getColor(R.color.se_sdk_text_color));
        subtitlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a bitmap nothing is drawn, including the background.
        if (imageBitmap == null) {
            return;
        }
        drawRoundRect(canvas);
        canvas.drawBitmap(imageBitmap, null, barcodeRectF, barcodePaint);

        if(!TextUtils.isEmpty(subtitleText)) {
            // x centres the text horizontally, and the baseline sits one text size above the
            // measured bottom. For example, a height of 300 and a text size of 40 put the baseline
            // at 260.
            canvas.drawText(subtitleText,
                    (getWidth() / 2f) - (subtitlePaint.measureText(subtitleText) / 2),
                    ((float)getMeasuredHeight() - subtitlePaint.getTextSize()),
                    subtitlePaint);
        }
    }

    protected void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(backgroundRectF,
                getBackgroundRadius(), getBackgroundRadius(), backgroundPaint);
    }

    String getSubtitleText() {
        return subtitleText;
    }

    /**
     * Set and display the subtitle text on the view. The base-class will validate that the
     * supplied String is not too long.
     *
     * @param newSubtitle - The subtitle to display. Will be truncated if its width goes off the
     *                    right side.
     */
    final void setSubtitleText(String newSubtitle) {
        if (TextUtils.isEmpty(newSubtitle)) {
            subtitleText = "";
        } else {
            // maxWidth is the measured width minus one padding, clamped at 0. For example, a width
            // of 400 and padding of 24 give 376; before the view is measured it is 0.
            final float maxWidth = Math.max(0, getMeasuredWidth() - getInternalPadding());
            // A maxWidth of 0 means no usable width is known yet, so the text is accepted whole
            // rather than cut.
            if (subtitlePaint.measureText(newSubtitle) < maxWidth || maxWidth == 0) {
                // set the new subtitle if it falls within acceptable widths
                subtitleText = newSubtitle;
            } else if (!newSubtitle.trim().isEmpty() && maxWidth > 0) {
                // if the subtitle width exceeds the allotted space, then find where we can truncate it
                // and add an ellipsis
                int truncatedIndex = newSubtitle.length();
                // Characters are dropped from the end until the prefix measures no wider than
                // maxWidth. The loop stops by an empty prefix at the latest, since that measures 0
                // and maxWidth is positive here.
                while (maxWidth < subtitlePaint.measureText(newSubtitle.substring(0, truncatedIndex))) {
                    --truncatedIndex;
                }
                subtitleText = newSubtitle.substring(0, truncatedIndex).trim().concat("...");
            } else {
                // Whitespace-only text that is still too wide becomes empty instead of an ellipsis
                // alone.
                subtitleText = "";
            }
        }
        // The subtitle may change the view's content, so both a new layout and a redraw are
        // requested.
        requestLayout();
        invalidate();
    }

    final void setImageBitmap(Bitmap bmp) {
        // The bitmap is drawn on the next onDraw, scaled into barcodeRectF, and setting null stops
        // all drawing.
        imageBitmap = bmp;
        invalidate();
        requestLayout();
    }
}
