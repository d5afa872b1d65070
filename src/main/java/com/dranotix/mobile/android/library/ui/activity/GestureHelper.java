package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds a screen's touches to a GestureDetector, so the listener hears the gestures (flings,
 * taps, scrolls) made anywhere on the screen.
 */
public class GestureHelper {

    private final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    /**
     * @return whether the listener consumed the touch
     */
    public boolean handleTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
