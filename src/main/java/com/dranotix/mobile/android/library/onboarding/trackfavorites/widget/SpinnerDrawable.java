package com.dranotix.mobile.android.library.onboarding.trackfavorites.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The indeterminate drawable of a circular progress bar: an arc of a quarter circle turning once
 * a second. It turns only while attached to a window ({@link #attach} / {@link #detach}) and
 * started. {@link #requestStop} lets the current turn finish, then stops and tells the callback,
 * which switches its bar to determinate progress.
 */
public class SpinnerDrawable extends Drawable implements Animatable {

    /** Told when a stop requested with {@link #requestStop} has happened. */
    public interface SpinnerCallback {
        void fadeToDeterminate();
    }

    private static final long TURN_DURATION_MS = 1000L;
    private static final float SWEEP_ANGLE = 90f;
    private static final float STROKE_FRACTION = 0.08f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    private float angle;
    private boolean attached;
    private boolean started;
    private SpinnerCallback stopCallback;

    public SpinnerDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        rotation.setDuration(TURN_DURATION_MS);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (stopCallback != null) {
                    SpinnerCallback callback = stopCallback;
                    stop();
                    callback.fadeToDeterminate();
                }
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void attach() {
        attached = true;
        if (started && !rotation.isStarted()) {
            rotation.start();
        }
    }

    public void detach() {
        attached = false;
        rotation.cancel();
    }

    /** Stops at the end of the current turn and then calls the callback (at once when not turning). */
    public void requestStop(SpinnerCallback callback) {
        if (!rotation.isRunning()) {
            stop();
            callback.fadeToDeterminate();
            return;
        }
        stopCallback = callback;
    }

    @Override
    public void start() {
        started = true;
        if (attached && !rotation.isStarted()) {
            rotation.start();
        }
    }

    @Override
    public void stop() {
        started = false;
        stopCallback = null;
        rotation.cancel();
        angle = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return rotation.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float stroke = Math.min(bounds.width(), bounds.height()) * STROKE_FRACTION;
        paint.setStrokeWidth(stroke);
        arcBounds.set(bounds);
        arcBounds.inset(stroke / 2f, stroke / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(arcBounds, angle - 90f, SWEEP_ANGLE, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
