/*
 * Keeps a widget's bottom edge lined up with the y position of the view it depends on, moving it
 * only by translation and never below the bottom it had at the first change. That first bottom is
 * saved as the behavior tag on the view; each later change works out the shift and passes it on to
 * views depending on this widget.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetWidgetBehavior extends CoordinatorLayout.Behavior<View> {

    public OffsetWidgetBehavior() {
        super();
    }

    public OffsetWidgetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public abstract boolean layoutDependsOn(CoordinatorLayout parent, View view, View dependency);

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View current, View dependency) {
        if (getTag(current) == null) {
            saveInitialBottomPosition(current);
        }
        int y = findOffset(current, dependency);
        // A zero shift returns false, telling CoordinatorLayout nothing changed.
        if (y != 0) {
            current.setTranslationY(y + current.getTranslationY());
            parent.dispatchDependentViewsChanged(current);
            return true;
        }

        return false;
    }

    /**
     * Saved bottom 500, current bottom 500 and dependency y 400 give -100; a later dependency y of
     * 600 exceeds 500 and gives 500 - 400 = +100, back to the start.
     */
    private int findOffset(View current, View dependency) {
        int toolbarBottomPosition = (int) dependency.getY();
        int searchBottomPosition = current.getBottom() + (int) current.getTranslationY();
        if (toolbarBottomPosition > getInitialBottomPosition(current)) {
            return getInitialBottomPosition(current) - searchBottomPosition;
        } else if (toolbarBottomPosition > searchBottomPosition) {
            return toolbarBottomPosition - searchBottomPosition;
        } else if (toolbarBottomPosition <= searchBottomPosition) {
            return toolbarBottomPosition - searchBottomPosition;
        }
        return 0;
    }

    protected void saveInitialBottomPosition(View view) {
        setTag(view, view.getBottom());
    }

    /**
     * The cast fails if no bottom was saved; onDependentViewChanged always saves one first.
     */
    protected int getInitialBottomPosition(View view) {
        return (int) getTag(view);
    }

}
