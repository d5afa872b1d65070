package com.dranotix.android.shared.animation;

import android.view.View;

/**
 * Slides a panel (e.g. the seating chart) up into view from the bottom, or down out of view with
 * its opening button shown again.
 */
public final class CustomAnimation {

    private static final long DURATION_MILLIS = 300L;

    private CustomAnimation() {
    }

    /** Shows the view, sliding it up from below the bottom edge of its parent. */
    public static void dragUpAndShowView(final View view) {
        View parent = (View) view.getParent();
        float from = parent != null ? parent.getHeight() : view.getHeight();
        view.setTranslationY(from);
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DURATION_MILLIS).setListener(null);
    }

    /** Slides the view down out of sight, then hides it and shows the button that opens it. */
    public static void dropDownViewAndShowFab(final View view, final View fab) {
        View parent = (View) view.getParent();
        float to = parent != null ? parent.getHeight() : view.getHeight();
        view.animate().translationY(to).setDuration(DURATION_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                view.setTranslationY(0);
                fab.setVisibility(View.VISIBLE);
            }
        });
    }
}
