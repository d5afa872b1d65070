package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The ticket quantities a spinner offers; each item is the quantity itself (getSelectedItem gives
 * the Integer), shown as its number.
 */
public class QuantityAdapter extends ArrayAdapter<Integer> {

    public QuantityAdapter(Context context, List<Integer> quantities) {
        super(context, android.R.layout.simple_spinner_item, quantities);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
