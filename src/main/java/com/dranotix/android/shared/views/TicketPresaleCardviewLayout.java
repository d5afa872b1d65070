package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

/**
 * A card that lists the presales of an event; the presale notes go in its linear layout.
 */
public class TicketPresaleCardviewLayout extends CardView {

    private final LinearLayout linearLayout;

    public TicketPresaleCardviewLayout(Context context) {
        this(context, null);
    }

    public TicketPresaleCardviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }
}
