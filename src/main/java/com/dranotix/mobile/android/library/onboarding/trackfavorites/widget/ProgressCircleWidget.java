/*
 * A ProgressBar that shows an indeterminate spinner drawable and can hand over from it to a
 * determinate sweep. start() runs the spinner while indeterminate, or otherwise sweeps from 0 to
 * the current progress; animateProgress ends the spinner and animates progress linearly. Once the
 * view has been laid out, the handover from a running spinner is deferred: resumeSpinner asks the
 * spinner to stop and call fadeToDeterminate, and meanwhile setProgress only records
 * targetProgress. fadeToDeterminate then fades the bar up to that target. The spinner follows
 * window attach and detach, and both animators are cancelled on detach.
 */
package com.dranotix.mobile.android.library.onboarding.trackfavorites.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.dranotix.mobile.android.library.R;

public class ProgressCircleWidget extends ProgressBar implements SpinnerDrawable.SpinnerCallback {
    private ValueAnimator progressAnimator;
    private ValueAnimator sweepAnimator;
    /**
     * The last value given to setProgress; fadeToDeterminate scales its fade up to this value, so
     * the fade ends at the newest progress.
     */
    private int targetProgress;
    /**
     * True between requestStop and the spinner's fadeToDeterminate callback; while set,
     * setProgress keeps values away from the bar unless the fade is running.
     */
    private boolean deferStop;
    /**
     * True while the spinner drawable is running; start sets it, and stopSpinner,
     * setIndeterminate(false) and fadeToDeterminate clear it.
     */
    private boolean indeterminateRunning;
    SpinnerDrawable spinner;
    /**
     * Stays true until the first onLayout; until then resumeSpinner switches modes at once instead
     * of waiting for the spinner.
     */
    private boolean firstLayout = true;

    public ProgressCircleWidget(Context context) {
        super(context);
        initSpinner();
    }

    public ProgressCircleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    public ProgressCircleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpinner();
    }

    private void initSpinner() {
        if (isInEditMode()) {
            return;
        }

        spinner = new SpinnerDrawable();
        spinner.setAlpha(255);
        setIndeterminateDrawable(spinner);
        setProgressDrawable(DrawableLoader.getDrawable(getContext(), R.drawable.bg_circular_progress_widget));
        // This max of 100 holds only until animateProgress replaces it with its target value.
        setMax(100);
        setIndeterminate(false);

        // nudge the progress value before switching back to indeterminate
        super.setProgress(1);
        super.setProgress(0);
        setIndeterminate(true);
    }

    public void setSpinnerColor(int color) {
        spinner.setColor(color);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }

        if (spinner != null) {
            spinner.detach();
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }

        spinner.attach();
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        firstLayout = false;
    }

    public void animateProgress(long fromValue, long toValue) {
        // The previous sweep is cancelled first so two animators never write progress at the same
        // time.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }

        // A running spinner is asked to hand over, possibly deferred; an idle indeterminate bar is
        // switched straight to determinate.
        if (indeterminateRunning) {
            resumeSpinner();
        } else if (isIndeterminate()) {
            setIndeterminate(false);
        }

        // The range and the duration come from the same values: from 2000 to 5000 sets max to 5000
        // and sweeps 2000 to 5000 over 3000 ms, one unit per millisecond. A negative start, or a
        // span of zero or less, starts no sweep.
        if (fromValue >= 0 && toValue > 0) {
            long duration = toValue - fromValue;
            if (duration > 0) {
                int val = (int) toValue;
                setMax(val);
                sweepAnimator = ValueAnimator.ofInt((int) fromValue, val);
                sweepAnimator.setDuration(duration);
                sweepAnimator.setInterpolator(new LinearInterpolator());
                sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setProgress((int) animation.getAnimatedValue());
                    }
                });
                sweepAnimator.start();
            }
        }
    }

    @Override public synchronized void setProgress(int progress) {
        // The value is always recorded, even while deferred, so a later fade ends at the latest
        // value.
        targetProgress = progress;

        // only pass progress to the super class when no stop is deferred
        // or while the fade animation is running
        if (!deferStop || (progressAnimator != null && progressAnimator.isStarted())) {
            super.setProgress(progress);
        }
    }

    @Override public synchronized void setIndeterminate(final boolean indeterminate) {
        super.setIndeterminate(indeterminate);
        // Going determinate marks the spinner as not running; going indeterminate stops the
        // spinner drawable, so start() must be called to run it again.
        if (!indeterminate) {
            indeterminateRunning = false;
        } else if (spinner != null) {
            spinner.stop();
        }
    }

    /**
     * Starts drawing: the spinner while indeterminate, else a sweep from 0 up to the current
     * progress.
     */
    public void start() {
        if (isIndeterminate()) {
            if (spinner != null && !indeterminateRunning) {
                spinner.start();
                indeterminateRunning = true;
            }
        } else {
            // The sweep duration equals the progress value in milliseconds, so progress 40 sweeps
            // over 40 ms, and progress 0 starts nothing.
            animateProgress(0, getProgress());
        }
    }

    /**
     * Stops the indeterminate spinner.
     */
    public void stopSpinner() {
        if (spinner != null && indeterminateRunning && isIndeterminate()) {
            spinner.stop();
            indeterminateRunning = false;
        }
    }

    /**
     * Switches from the indeterminate spinner back to determinate progress.
     */
    public void resumeSpinner() {
        if (spinner != null && indeterminateRunning) {
            // Before the first layout the switch happens at once, with no deferral and no fade.
            if (firstLayout) {
                stopSpinner();
                setIndeterminate(false);
            } else {
                // Register the callback for the spinner to put us back into determinate mode
                spinner.requestStop(this);
                // Defer progress updates until the spinner calls back
                deferStop = true;
            }
        }
    }

    /**
     * Called back by the spinner after requestStop(this). deferStop is cleared before the animator
     * starts, so setProgress calls reach the bar again.
     */
    @Override public void fadeToDeterminate() {
        deferStop = false;
        indeterminateRunning = false;
        setIndeterminate(false);
        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Calls super directly to bypass the override, which would overwrite
                // targetProgress; with a target of 60 the bar rises from 0 to 60 over the
                // animator's default duration.
                ProgressCircleWidget.super.setProgress((int) (animation.getAnimatedFraction() * targetProgress));
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setIndeterminate(false);
            }
        });
        progressAnimator.start();
    }
}
