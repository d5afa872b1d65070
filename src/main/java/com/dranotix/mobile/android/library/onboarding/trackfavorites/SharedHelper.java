package com.dranotix.mobile.android.library.onboarding.trackfavorites;

import android.app.Activity;
import android.view.View;

/**
 * Leaves an onboarding screen: its content fades out, then the activity finishes (with its exit
 * transition), handing back to the screen that started it.
 */
public class SharedHelper {

    static final long FADE_OUT_MS = 300;

    private final Activity activity;

    public SharedHelper(Activity activity) {
        this.activity = activity;
    }

    public void bind(View rootView) {
        rootView.animate().alpha(0f).setDuration(FADE_OUT_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.finishAfterTransition();
                }
            }
        });
    }
}
