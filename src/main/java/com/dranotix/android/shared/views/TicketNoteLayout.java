/*
 * Builds a vertical note in code: a title text view above a nested vertical layout that gets one
 * text view per information line. The title stays hidden until a non-null title is set.
 * addTicketInfo only appends lines, and removeAllTicketInfo clears the lines but leaves the title.
 * Both inner views are created once in the constructor and kept for the view's life.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A note in a ticket list: a title (with an optional icon before it) over lines of ticket
 * information.
 */
public class TicketNoteLayout extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout infoLayout;

    public TicketNoteLayout(Context context) {
        this(context, null);
    }

    public TicketNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The sides get 16dp and the top and bottom 8dp, and dp truncates, so at density 1.5 these
        // come to 24 and 12 pixels.
        int padding = dp(16);
        setPadding(padding, dp(8), padding, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setCompoundDrawablePadding(dp(8));
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** iconResId is a drawable shown before the title, 0 for none. */
    public void setTitle(String title, int iconResId) {
        titleView.setText(title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        // Visibility depends only on the title being null, so an empty title still shows the row,
        // and a null title hides the icon along with it.
        titleView.setVisibility(title == null ? GONE : VISIBLE);
    }

    /** Adds one line of information per text, under the lines already there. */
    public void addTicketInfo(String... lines) {
        if (lines == null) {
            return;
        }
        for (String line : lines) {
            TextView lineView = new TextView(getContext());
            lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A null element shows as an empty line rather than being skipped, so the line count
            // always equals the number of texts passed.
            lineView.setText(line);
            infoLayout.addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void removeAllTicketInfo() {
        infoLayout.removeAllViews();
    }

    protected int dp(int value) {
        // The dp value is scaled by the display density and cast down, so 8dp at density 2.625
        // gives 21 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
