/*
 * Builds a card whose only content is an indeterminate progress bar, created in code and centred
 * inside 16dp of content padding on each side. The class has no methods to stop or replace the
 * spinner.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

/**
 * The placeholder card of a ticket list while the event's tickets are reloaded (at on-sale): a
 * progress spinner.
 */
public class TicketRefreshingPresaleCardviewLayout extends CardView {

    public TicketRefreshingPresaleCardviewLayout(Context context) {
        this(context, null);
    }

    public TicketRefreshingPresaleCardviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setContentPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // CardView is a FrameLayout, so these layout params carry the gravity that centres the
        // spinner.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
