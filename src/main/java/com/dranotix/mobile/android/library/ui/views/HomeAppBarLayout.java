/*
 * Extends AppBarLayout with its own ordered list of offset listeners, kept beside the parent's
 * registrations, so dispatchOffsetUpdates can push an offset to them by hand. Adding or removing a
 * listener here updates both the parent and the list. In the layout editor's edit mode neither
 * happens and the list is never created.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeAppBarLayout extends AppBarLayout {

    List<AppBarLayout.OnOffsetChangedListener> onOffsetChangedListeners;

    public HomeAppBarLayout(Context context) {
        super(context);
        init();
    }

    public HomeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Skipping setup in edit mode leaves the list null, which is why add and remove check edit
        // mode again before touching it.
        if (isInEditMode()) {
            return;
        }

        onOffsetChangedListeners = new ArrayList<>();
    }

    @Override
    public void addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (!isInEditMode()) {
            super.addOnOffsetChangedListener(listener);
            // Null and repeated listeners still reach the parent, but the list keeps each listener
            // at most once, so one dispatch calls it once.
            if( listener != null && !onOffsetChangedListeners.contains(listener))
                onOffsetChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener){
        if (!isInEditMode()) {
            super.removeOnOffsetChangedListener(listener);
            if (listener != null) {
                onOffsetChangedListeners.remove(listener);
            }
        }
    }

    public void dispatchOffsetUpdates(int verticalOffset) {
        // Forwards the given offset to every listener registered through this layout, in order of registration
        int size = onOffsetChangedListeners.size();
        for (int i = 0; i < size; i++) {
            AppBarLayout.OnOffsetChangedListener listener = onOffsetChangedListeners.get(i);

            if (listener != null) {
                listener.onOffsetChanged(this, verticalOffset);
            }
        }
    }
}
