/*
 * Draws a dashed stroke that runs around a rounded rectangle filling the parent view.
 * resetAnimation builds the border path for the view's size and starts a repeating 0-to-1
 * ValueAnimator. Each tick of that animator stores the phase and invalidates the parent, whose
 * draw pass calls drawRoundRect to paint the dash at that phase. The visibility and detach
 * callbacks start, cancel or drop the animator, and while the animator is null nothing is drawn.
 */
package com.dranotix.presence;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Runs a dash around the QR code's rounded border: the dash covers 5/8 of the outline and makes
 * one lap per cycle, as the Compose qrCodeAnimation modifier does.
 */
class QRCodeAnimator {
    private static final int ANIMATION_DURATION = 1000; // ms
    private static final float BORDER_WIDTH_DP = 2f;
    private static final float CORNER_RADIUS_DP = 8f;
    /**
     * The dash and the gap add up to exactly one path length, so one dash and one gap cover the
     * whole outline.
     */
    private static final float DASH_FRACTION = 5f / 8f;

    private final BaseEntryView parentView;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    private final RectF borderRect = new RectF();
    private ValueAnimator phaseAnimator;
    private float phase;
    private float pathLength;

    QRCodeAnimator(BaseEntryView parentView) {
        this.parentView = parentView;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(BORDER_WIDTH_DP));
        borderPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
    }

    /**
     * Lays the border out for a view of w x h pixels and (re)starts the dash.
     */
    void resetAnimation(int w, int h) {
        // A previous animator is stopped before the new layout. For a zero or negative size the
        // method returns with the animator null, so drawRoundRect draws nothing.
        cancelAnimation();
        if (w <= 0 || h <= 0) {
            return;
        }
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view. For example, a 4 px stroke on a 100x100 view gives a rect from 2 to 98.
        float inset = borderPaint.getStrokeWidth() / 2f;
        borderRect.set(inset, inset, w - inset, h - inset);
        borderPath.reset();
        float radius = dpToPx(CORNER_RADIUS_DP);
        borderPath.addRoundRect(borderRect, radius, radius, Path.Direction.CW);
        // The length is measured once per layout, and drawRoundRect derives the dash and gap sizes
        // from it on every frame.
        pathLength = new PathMeasure(borderPath, false).getLength();

        phaseAnimator = ValueAnimator.ofFloat(0f, 1f);
        phaseAnimator.setDuration(ANIMATION_DURATION);
        phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        phaseAnimator.setRepeatMode(ValueAnimator.RESTART);
        phaseAnimator.setInterpolator(new LinearInterpolator());
        phaseAnimator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            parentView.invalidate();
        });
        // A hidden view gets a built but unstarted animator, which onVisibilityChanged starts once
        // the view becomes visible.
        if (parentView.getVisibility() == View.VISIBLE) {
            phaseAnimator.start();
        }
    }

    void drawRoundRect(Canvas canvas) {
        if (phaseAnimator == null || pathLength <= 0f) {
            return;
        }
        float dash = pathLength * DASH_FRACTION;
        // DashPathEffect is immutable, so a new one is made for each frame with the current phase.
        // With pathLength 400, the dash is 250 and the gap 150. At phase 0.5 the offset is -200,
        // half a lap, and phases 0 and 1 give the same picture, so the restart does not jump.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{dash, pathLength - dash}, -pathLength * phase));
        canvas.drawPath(borderPath, borderPaint);
    }

    void onVisibilityChanged(int visibility) {
        if (phaseAnimator == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // The isStarted check keeps a running animator from being restarted from phase 0.
            if (!phaseAnimator.isStarted()) {
                phaseAnimator.start();
            }
        } else {
            // The animator is kept rather than nulled, so it can start again when the view is
            // shown.
            phaseAnimator.cancel();
        }
    }

    void onDetachedFromWindow() {
        cancelAnimation();
    }

    /**
     * Nulling the animator makes drawRoundRect return early, and the invalidate redraws the view
     * without the border.
     */
    void cancelAnimation() {
        if (phaseAnimator != null) {
            phaseAnimator.cancel();
            phaseAnimator = null;
        }
        parentView.invalidate();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                parentView.getResources().getDisplayMetrics());
    }
}
