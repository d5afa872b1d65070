/*
 * Keeps a view pinned to the bottom edge of an AppBarLayout inside a CoordinatorLayout. On the
 * first layout pass the child gets a top margin that lines its bottom up with the app bar's
 * bottom. After that, each app bar change shifts the child through translationY so its bottom
 * follows the app bar's bottom, but never below the child's first recorded bottom. That recorded
 * bottom is stored in the child's behavior tag on the first dependency change, before any offset
 * is computed.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

/** Custom behavior for the tab layout to listen for changes in the app bar layout */
public class TabLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public TabLayoutBehavior() { }

    public TabLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Margins are set only before the child has been laid out, so later passes keep the
        // translation-based position.
        if (!ViewCompat.isLaidOut(child)) {
            setViewMargins(parent, child);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void setViewMargins(CoordinatorLayout parent, View child) {
        View appBarLayout = parent.findViewById(R.id.appbar);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // For example, an app bar bottom of 200 and a child height of 48 give a top margin of 152,
        // so the child spans 152 to 200.
        lp.setMargins(0, appBarLayout.getBottom() - child.getMeasuredHeight(), 0, 0);
        child.setLayoutParams(lp);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependant) {
        if (getTag(child) == null) {
            saveInitialBottomPosition(child);
        }
        int offset = findOffset(child, dependant);

        if (offset != 0) {
            child.setTranslationY(offset + child.getTranslationY());
            // The child has moved, so views that depend on it are told to update too.
            parent.dispatchDependentViewsChanged(child);
            return true;
        }

        return false;
    }

    private int findOffset(View child, View dependant) {
        int dependantBottom = (int) dependant.getY() + dependant.getMeasuredHeight();
        int childBottom = child.getBottom() + (int) child.getTranslationY();
        int offset = 0;

        // Example with an initial bottom of 300 and a current child bottom of 250: an app bar
        // bottom of 320 gives 300 - 250 = 50, returning the child to 300. An app bar bottom of 200
        // gives 200 - 250 = -50.
        if (dependantBottom > getInitialBottomPosition(child)) {
            offset = getInitialBottomPosition(child) - childBottom;
        } else if (dependantBottom > childBottom) {
            offset = dependantBottom - childBottom;
        } else if(dependantBottom <= childBottom) {
            offset = dependantBottom - childBottom;
        }

        return offset;
    }

    protected void saveInitialBottomPosition(View child) {
        setTag(child, child.getBottom());
    }

    protected int getInitialBottomPosition(View child) {
        return (Integer) getTag(child);
    }
}
