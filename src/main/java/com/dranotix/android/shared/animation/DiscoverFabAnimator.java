package com.dranotix.android.shared.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * The animations that open a screen from the discover filter button: a circular reveal that grows
 * from the button's corner (bottom end) over the whole view, and a colour change from the button's
 * colour to the screen's, both over the same time.
 */
public class DiscoverFabAnimator {

    private static final long DURATION_MILLIS = 400L;
    /**
     * Distance of the button's centre from the bottom and end edges.
     */
    private static final float FAB_CENTRE_OFFSET_DP = 44f;

    private final float fabCentreOffset;
    private int startColor;
    private int endColor;

    public DiscoverFabAnimator(Context context) {
        fabCentreOffset = FAB_CENTRE_OFFSET_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * Animates a colour (an int) from the start to the end colour; the caller applies it.
     */
    public ValueAnimator getValueAnimator() {
        ValueAnimator animator = ValueAnimator.ofArgb(startColor, endColor);
        animator.setDuration(DURATION_MILLIS);
        return animator;
    }

    /**
     * The reveal of the view with its new bounds (as a layout change listener receives them).
     */
    public Animator getRevealAnimator(View view, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        int centreX = (int) Math.max(0, width - fabCentreOffset);
        int centreY = (int) Math.max(0, height - fabCentreOffset);
        float endRadius = (float) Math.hypot(centreX, centreY);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centreX, centreY, 0, endRadius);
        animator.setDuration(DURATION_MILLIS);
        return animator;
    }
}
