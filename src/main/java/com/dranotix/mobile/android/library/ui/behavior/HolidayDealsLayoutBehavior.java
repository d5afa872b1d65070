/*
 * Fades a RelativeLayout header as a TabLayout sibling in the same CoordinatorLayout moves. The
 * coordinator asks layoutDependsOn which views to track, then calls onDependentViewChanged
 * whenever one of them moves. The first change stores the gap between the tab's top and the
 * header's bottom in the header's behavior tag. Each later change sets the header's alpha to the
 * current gap divided by that stored gap.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

public class HolidayDealsLayoutBehavior extends CoordinatorLayout.Behavior {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child must be a RelativeLayout, or this cast throws ClassCastException.
        return isTabLayoutDependency(parent, (RelativeLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAlphaFromDependency(parent, (RelativeLayout) child, dependency);
    }

    public HolidayDealsLayoutBehavior() {
        super();
    }

    public HolidayDealsLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTabLayoutDependency(CoordinatorLayout parent, RelativeLayout header, View dependency) {
        return dependency instanceof TabLayout;
    }

    public boolean updateAlphaFromDependency(CoordinatorLayout parent, RelativeLayout header, View dependency) {
        // remember the initial distance between the tabs and the header the first time through
        if(getTag(header) == null) {
            storeBottomOffset(header, dependency);
        }
        float targetOffset = dependency.getY() - header.getBottom();
        // Example: a stored gap of 200 and a current gap of 100 give alpha 0.5, and a gap of 0
        // makes the header fully transparent.
        float alpha = (targetOffset) / getStoredOffset(header);
        header.setAlpha(alpha);
        return true;
    }

    private void storeBottomOffset(View header, View dependency) {
        // The float gap is truncated to int, so a gap of 200.7 is stored as 200.
        setTag(header, Integer.valueOf((int) (dependency.getY() - header.getBottom())));
    }

    private int getStoredOffset(View header) {
        return (Integer) getTag(header);
    }
}
