package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the header row of a list page: a line of text (e.g. the artist's name).
 */
public final class HeaderViewFactory {

    private HeaderViewFactory() {
    }

    public static View createHeader(Context context, String title) {
        TextView header = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        header.setText(title);
        return header;
    }
}
