/*
 * Draws two translucent vertical bars that sweep back and forth across a host view's barcode area,
 * or across its whole background area. The host must call init once, then forward onMeasure,
 * onDraw, onVisibilityChanged and onDetachedFromWindow. onMeasure posts a task that sizes both bar
 * rectangles from the host's barcodeRectF and backgroundRectF and marks the animator as measured.
 * Only after that can the two ObjectAnimators start. Their update listeners rewrite the rectangles
 * and invalidate the host, so onDraw repaints the bars each frame. Hiding or detaching the host
 * cancels both animators.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class LaserAnimator {

    /**
     * Exists so ObjectAnimator can animate the property named "left": it looks up a setLeft setter
     * by name, and RectF itself only has public fields.
     */
    private static class AnimationRectF extends RectF {

        AnimationRectF() {
            super();
        }

        public void setRight(float value) {
            right = value;
        }

        public void setLeft(float value) {
            left = value;
        }
    }

    /**
     * Length of one sweep in one direction. With REVERSE repeat mode, a full
     * left-to-right-and-back cycle takes 3000 ms.
     */
    private final int BAR_ANIMATION_DURATION = 1500; // ms
    /**
     * The background bar waits 100 + 300 = 400 ms and the foreground bar waits 300 ms, so the
     * background bar trails the foreground bar by 100 ms.
     */
    private final int BACKGROUND_ANIMATION_DELAY = 100; // ms
    private final int FOREGROUND_ANIMATION_DELAY = 300; // ms
    /**
     * One interpolator instance is shared by both animators; it eases the motion at each end of a
     * sweep.
     */
    private final AccelerateDecelerateInterpolator ANIMATION_BAR_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * When false, onMeasure returns at once, onDraw draws nothing and visibility changes are
     * ignored.
     */
    private boolean isAnimationEnabled = true;
    /**
     * Chooses the sweep range: barcodeRectF when true, backgroundRectF when false. Both the sizing
     * code and the animation code read it.
     */
    private boolean clipToBarcodeBounds = true;
    /**
     * Null whenever no animation is running, because cancelAnimations clears both fields.
     */
    private ObjectAnimator foregroundAnimator;
    private ObjectAnimator backgroundAnimator;
    /**
     * Source of barcodeRectF, backgroundRectF and resources, and the view invalidated on every
     * animation frame.
     */
    private BaseEntryView parentView;
    private AnimationRectF animationBackgroundRect;
    private AnimationRectF animationForegroundRect;
    private Paint backgroundAnimationPaint;
    private Paint foregroundAnimationPaint;

    public LaserAnimator(BaseEntryView parentView) {
        this.parentView = parentView;
    }

    /**
     * Disabling cancels running bars. Enabling while visible replays the visibility logic, which
     * starts the bars if they are already measured and otherwise requests a layout so onMeasure
     * sizes them first.
     */
    protected void enableAnimation(boolean enabled) {
        this.isAnimationEnabled = enabled;

        if (!isAnimationEnabled) {
            cancelAnimations();
        } else if (parentView.getVisibility() == View.VISIBLE) {
            onVisibilityChanged(parentView, View.VISIBLE);
        }
    }

    /**
     * Initializes the animation bars
     * Parent should call this method first in its own init() method
     *
     * @param foregroundAlpha  - alpha value must be between 0.0 to 1.0
     * @param backgroundAlpha  - alpha value must be between 0.0 to 1.0
     * @param clipToBarcodeBounds - If true, the animation bars will fit into the bounds of the
     *                            barcode image. Otherwise, the bars will fit into the total
     *                            internal padding region of the View. Defaults to true.
     */
    protected void init(float foregroundAlpha, float backgroundAlpha, boolean clipToBarcodeBounds) {
        // Both rectangles start empty. They get real bounds only in the task posted by onMeasure.
        animationBackgroundRect = new AnimationRectF();
        animationForegroundRect = new AnimationRectF();

        backgroundAnimationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundAnimationPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
        // Alpha must be set after setColor, because setColor replaces the whole ARGB value.
        // Example: 0.7 * 255 = 178.5, which truncates to 178.
        backgroundAnimationPaint.setAlpha((int) (backgroundAlpha * 255));

        foregroundAnimationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundAnimationPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
        foregroundAnimationPaint.setAlpha((int) (foregroundAlpha * 255));

        // Forces the next onMeasure to size the rectangles before anything is drawn or animated.
        hasBeenMeasuredAndInitializedCorrectly = false;
        this.clipToBarcodeBounds = clipToBarcodeBounds;
    }


    protected void onDraw(Canvas canvas) {
        // The background bar is drawn first, so the foreground bar paints over it where they
        // overlap.
        if (isAnimationEnabled && hasBeenMeasuredAndInitializedCorrectly
                && animationBackgroundRect != null && animationForegroundRect != null) {
            canvas.drawRect(animationBackgroundRect, backgroundAnimationPaint);
            canvas.drawRect(animationForegroundRect, foregroundAnimationPaint);
        }
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        if (isAnimationEnabled) {
            if (visibility == View.VISIBLE) {
                // Bars that are not yet sized cannot start. requestLayout makes the host run
                // onMeasure again, and its posted task starts them once they are sized.
                if (hasBeenMeasuredAndInitializedCorrectly) {
                    startAnimations();
                } else {
                    // re-trigger measurement and init
                    parentView.requestLayout();
                }
            } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                cancelAnimations();
            }
        }
    }

    protected void onDetachedFromWindow() {
        if (isAnimationEnabled) {
            cancelAnimations();
        }
        // Cleared even when animation is disabled, so a re-attached view must be measured again
        // before it draws bars.
        hasBeenMeasuredAndInitializedCorrectly = false;
    }

    protected void onMeasure() {
        if (!isAnimationEnabled) {
            return;
        } else {
            // While this is true, startAnimations refuses to run, so no animator can start from
            // rectangles that are about to be rewritten.
            isMeasurePending = true;
        }
        // This block of code should be post()ed so it will be the last
        // piece of code to execute in the UI thread when the View is measured.
        parentView.post(() -> {
            // If the view was detached or animation was disabled before this task ran, only the
            // pending flag is cleared.
            if (parentView.isAttachedToWindow() && isAnimationEnabled) {
                // An empty or missing barcode area leaves the animator unmeasured, so onDraw keeps
                // drawing nothing.
                if (parentView.barcodeRectF == null || parentView.backgroundRectF == null
                        || parentView.barcodeRectF.width() <= 0 || parentView.barcodeRectF.height() <= 0) {
                    isMeasurePending = false;
                    hasBeenMeasuredAndInitializedCorrectly = false;
                    return;
                }

                // Both bars always span the barcode's height, even when sweeping the background
                // width. Each bar starts at the left edge of the range with a width taken from its
                // dimension; for example, left 24 with width 8 gives a rectangle from 24 to 32.
                animationBackgroundRect.top = parentView.barcodeRectF.top;
                animationBackgroundRect.bottom = parentView.barcodeRectF.bottom;

                if (clipToBarcodeBounds) {
                    animationBackgroundRect.left = parentView.barcodeRectF.left;
                } else {
                    animationBackgroundRect.left = parentView.backgroundRectF.left;
                }
                animationBackgroundRect.right = animationBackgroundRect.left +
                        parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width);

                animationForegroundRect.top = parentView.barcodeRectF.top;
                animationForegroundRect.bottom = parentView.barcodeRectF.bottom;
                if (clipToBarcodeBounds) {
                    animationForegroundRect.left = parentView.barcodeRectF.left;
                } else {
                    animationForegroundRect.left = parentView.backgroundRectF.left;
                }
                animationForegroundRect.right = animationForegroundRect.left +
                        parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width);

                // Both flags must be set before startAnimations, which checks them.
                hasBeenMeasuredAndInitializedCorrectly = true;
                isMeasurePending = false;

                // Perform animations if currently visible
                if (parentView.getVisibility() == View.VISIBLE) {
                    startAnimations();
                }

                // Repaints so the bars appear at their start position right away.
                parentView.invalidate();
            } else {
                isMeasurePending = false;
            }
        });
    }

    private void startAnimations() {
        // Re-checks every precondition, because this method is reached both from visibility
        // changes and from the posted measure task.
        if (isAnimationEnabled && hasBeenMeasuredAndInitializedCorrectly && !isMeasurePending
                && parentView != null && parentView.barcodeRectF != null && parentView.barcodeRectF.width() > 0.0f) {
            runBackgroundBarAnimation();
            runForegroundBarAnimation();
        }
    }

    private void cancelAnimations() {
        if (backgroundAnimator != null) {
            // cancel() runs bgCancelListener before the field is nulled, so the listener's
            // identity check still matches and the repeat count is dropped to 0.
            backgroundAnimator.cancel();
            backgroundAnimator = null;
        }
        if (foregroundAnimator != null) {
            foregroundAnimator.cancel();
            foregroundAnimator = null;
        }
    }

    private void runBackgroundBarAnimation() {
        // The guard reads barcodeRectF even when clipToBarcodeBounds is false.
        if (parentView.barcodeRectF.width() <= 0.0f) {
            return;
        }
        // Cancels any running bar so two animators never drive the same rectangle.
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        float startValue, stopValue;
        if (clipToBarcodeBounds) {
            startValue = parentView.barcodeRectF.left;
            stopValue = parentView.barcodeRectF.right;
        } else {
            startValue = parentView.backgroundRectF.left;
            stopValue = parentView.backgroundRectF.right;
        }

        // The end value subtracts the bar width so the bar's right edge stops at the range edge.
        // Example: a range of 0 to 500 with a bar 20 wide animates left from 0 to 480, then back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animationBackgroundRect, "left", startValue,
                stopValue - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
        animator.setDuration(BAR_ANIMATION_DURATION);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setStartDelay(BACKGROUND_ANIMATION_DELAY + FOREGROUND_ANIMATION_DELAY);
        animator.setInterpolator(ANIMATION_BAR_INTERPOLATOR);
        backgroundAnimator = animator;

        // The setter only moves left, so this listener is needed to recompute right and keep the
        // bar's width.
        backgroundAnimator.addUpdateListener(bgUpdateListener);
        backgroundAnimator.addListener(bgCancelListener);

        backgroundAnimator.start();
    }

    private void runForegroundBarAnimation() {
        if (parentView.barcodeRectF.width() <= 0.0f) {
            return;
        }
        if (foregroundAnimator != null) {
            foregroundAnimator.cancel();
        }
        float startValue, stopValue;
        if (clipToBarcodeBounds) {
            startValue = parentView.barcodeRectF.left;
            stopValue = parentView.barcodeRectF.right;
        } else {
            startValue = parentView.backgroundRectF.left;
            stopValue = parentView.backgroundRectF.right;
        }

        // Same setup as the background bar, with the foreground width and a start delay of 300 ms
        // instead of 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animationForegroundRect, "left", startValue,
                stopValue - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
        animator.setDuration(BAR_ANIMATION_DURATION);
        animator.setStartDelay(FOREGROUND_ANIMATION_DELAY);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(ANIMATION_BAR_INTERPOLATOR);
        foregroundAnimator = animator;

        foregroundAnimator.addUpdateListener(fgUpdateListener);
        foregroundAnimator.addListener(fgCancelListener);

        foregroundAnimator.start();
    }

    /**
     * Clamps left to (range right minus width) and right to the range's right edge, then
     * invalidates the host. Example: right edge 500, width 20, animated value 490 gives left 480
     * and right 500.
     */
    private final ValueAnimator.AnimatorUpdateListener bgUpdateListener = (ValueAnimator animation) -> {
        if (parentView == null || parentView.barcodeRectF == null) {
            return;
        }
        float maxValue;
        if (clipToBarcodeBounds) {
            maxValue = parentView.barcodeRectF.right;
        } else {
            maxValue = parentView.backgroundRectF.right;
        }
        animationBackgroundRect.left =
                Math.min((float) animation.getAnimatedValue(), maxValue
                        - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));

        animationBackgroundRect.right =
                Math.min(maxValue, animationBackgroundRect.left
                        + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
        parentView.invalidate();
    };
    /**
     * Foreground counterpart of bgUpdateListener, using the foreground bar width.
     */
    private final ValueAnimator.AnimatorUpdateListener fgUpdateListener = (ValueAnimator animation) -> {
        if (parentView == null || parentView.barcodeRectF == null) {
            return;
        }
        float maxValue;
        if (clipToBarcodeBounds) {
            maxValue = parentView.barcodeRectF.right;
        } else {
            maxValue = parentView.backgroundRectF.right;
        }
        animationForegroundRect.left =
                Math.min((float) animation.getAnimatedValue(), maxValue
                        - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));

        animationForegroundRect.right =
                Math.min(maxValue, animationForegroundRect.left
                        + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
        parentView.invalidate();
    };

    // catch cancellation and set repeat count to 0 so the animation ends gracefully
    private final AnimatorListenerAdapter fgCancelListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            if (animation == foregroundAnimator) {
                foregroundAnimator.setRepeatCount(0);
            }
        }
    };

    /**
     * Background counterpart of fgCancelListener: it drops the repeat count to 0 only if the
     * cancelled animator is still the current one.
     */
    private final AnimatorListenerAdapter bgCancelListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            if (animation == backgroundAnimator) {
                backgroundAnimator.setRepeatCount(0);
            }
        }
    };

    /*
     * Internal state flags
     */
    private boolean hasBeenMeasuredAndInitializedCorrectly = false;
    /**
     * True from onMeasure until its posted task runs, whichever way that task ends.
     */
    private boolean isMeasurePending = false;
}
