/*
 * Places the search bar container centered on half the tab layout's bottom before its first
 * layout, then, through OffsetWidgetBehavior, keeps its bottom following the tab layout's y.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;

public class SearchWidgetBehavior extends OffsetWidgetBehavior {

    public SearchWidgetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Runs only before the first layout, so the margin is set once and later layouts keep it.
        if (!ViewCompat.isLaidOut(child)) {
            setViewMargins(parent, child);
        }
        // The base call returns false, so CoordinatorLayout lays the child out normally with the
        // new margin.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Tab bottom 400 and height 100 give a top margin of 200 - 50 = 150, so the widget spans 150
     * to 250.
     */
    private void setViewMargins(CoordinatorLayout parent, View child) {
        int tabLayoutPosition = parent.findViewById(R.id.tab_layout).getBottom() / 2;
        int viewHeight = child.getMeasuredHeight() / 2;
        CoordinatorLayout.LayoutParams constraintLayout = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        constraintLayout.setMargins(0, tabLayoutPosition - viewHeight, 0, 0);
        child.setLayoutParams(constraintLayout);
    }

    /**
     * Links only the padded_search_bar_container to the TabLayout with id tab_layout; any other
     * pair gets no offsets.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof TabLayout
                && dependency.getId() == R.id.tab_layout
                && child.getId() == R.id.padded_search_bar_container;
    }

}
