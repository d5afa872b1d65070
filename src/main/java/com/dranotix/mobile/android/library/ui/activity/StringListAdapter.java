package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner entries of plain text (months, years).
 */
public class StringListAdapter extends ArrayAdapter<String> {

    public StringListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The position of the entry equal to the value, or 0 (the first entry) when there is none.
     */
    public int positionOf(String value) {
        int position = getPosition(value);
        return position < 0 ? 0 : position;
    }
}
