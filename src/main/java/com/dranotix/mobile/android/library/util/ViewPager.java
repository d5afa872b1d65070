package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager that the app's layouts declare (artist / venue info pages, event tickets); it pages
 * as the AndroidX pager does.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
