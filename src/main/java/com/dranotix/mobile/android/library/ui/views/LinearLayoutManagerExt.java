package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical layout manager of the order list.
 */
public class LinearLayoutManagerExt extends LinearLayoutManager {

    public LinearLayoutManagerExt(Context context) {
        super(context);
    }
}
