package com.dranotix.mobile.android.library.util;

import android.content.Context;

/**
 * The list layout manager of the app's screens; it lays out as the AndroidX linear layout
 * manager does.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
