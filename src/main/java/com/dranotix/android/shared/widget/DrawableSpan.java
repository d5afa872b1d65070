package com.dranotix.android.shared.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Shows a drawable (with its bounds already set) in place of the spanned text, with space before
 * and after it, centred on the line.
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;
    private final int paddingStart;
    private final int paddingEnd;

    /**
     * @param drawable     the drawable to show; null shows only the padding
     * @param paddingStart pixels before the drawable
     * @param paddingEnd   pixels after the drawable
     */
    public DrawableSpan(Drawable drawable, int paddingStart, int paddingEnd) {
        this.drawable = drawable;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int width = drawable != null ? drawable.getBounds().width() : 0;
        return paddingStart + width + paddingEnd;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        if (drawable == null) {
            return;
        }
        int height = drawable.getBounds().height();
        canvas.save();
        canvas.translate(x + paddingStart, top + (bottom - top - height) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
