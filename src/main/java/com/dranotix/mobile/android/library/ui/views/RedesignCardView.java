/*
 * A CardView subclass that adds nothing: each constructor passes its arguments straight to the
 * matching CardView constructor, so drawing, elevation and corners all come from CardView and its
 * attributes.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card of an event in the redesigned event lists (recycler_listitem_event_redesign).
 */
public class RedesignCardView extends CardView {

    public RedesignCardView(Context context) {
        super(context);
    }

    public RedesignCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedesignCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
