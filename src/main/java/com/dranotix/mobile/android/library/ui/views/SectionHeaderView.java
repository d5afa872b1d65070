/*
 * Static builders for list section headers. The featured and favorites headers inflate a layout
 * whose root must be a TextView, because the result is cast, and show the given title. The
 * set-list header is a bold TextView on black with no text.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class SectionHeaderView {

    public static View createFeaturedSectionHeader(Context c, String title) {
        TextView headerText = (TextView) LayoutInflater.from(c).inflate(R.layout.sectionheader, null);
        headerText.setText(title);
        return headerText;
    }

    public static View createSetListSectionHeader(Context c) {
        TextView t = new TextView(c);
        t.setBackgroundColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        return t;
    }

    public static View createFavoriteListSectionHeader(Context c, String title) {
        TextView headerText = (TextView) LayoutInflater.from(c).inflate(R.layout.favorites_sectionheader, null);
        // toUpperCase uses the default locale, and a null title throws.
        headerText.setText(title.toUpperCase());
        return headerText;
    }
}
