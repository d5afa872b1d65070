package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The options of a single-choice list (a checkable row per option, its text the option's text,
 * styled text kept); the list view marks the chosen one.
 */
public class OptionAdapter<T> extends ArrayAdapter<T> {

    public OptionAdapter(Context context, List<T> options) {
        super(context, android.R.layout.simple_list_item_single_choice, options);
    }
}
