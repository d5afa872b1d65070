package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.util.Pair;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the ticket card: the slide of the card's back in and out, and the flip
 * (a horizontal squeeze around the centre) between its sides.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    /**
     * first: the back slides up out of view; second: the back slides down into view. Both last
     * durationMillis.
     */
    public static Pair<Animation, Animation> createSlidePair(int durationMillis) {
        Animation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        slideUp.setDuration(durationMillis);
        slideUp.setInterpolator(new AccelerateInterpolator());

        Animation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        slideDown.setDuration(durationMillis);
        slideDown.setInterpolator(new DecelerateInterpolator());
        return new Pair<Animation, Animation>(slideUp, slideDown);
    }

    /** The side that leaves: squeezed to nothing around its vertical centre line. */
    public static Animation createFlipOut(int durationMillis, Context context) {
        Animation flipOut = new ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipOut.setDuration(durationMillis);
        flipOut.setInterpolator(context, android.R.anim.accelerate_interpolator);
        return flipOut;
    }

    /** The side that comes: opened from nothing around its vertical centre line. */
    public static Animation createFlipIn(int durationMillis, Context context) {
        Animation flipIn = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipIn.setDuration(durationMillis);
        flipIn.setInterpolator(context, android.R.anim.decelerate_interpolator);
        return flipIn;
    }
}
