package com.dranotix.mobile.android.library.checkout.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * A spinner adapter over a list of items, each shown as one line of text (getTextAtPosition).
 * Rows are the given layout's TextView (the layout's root, or its android.R.id.text1); the
 * drop-down rows use the platform's spinner drop-down row. The adapter remembers the item last
 * selected through setSelection.
 */
public abstract class TmAbstractSpinnerAdapter<T> extends BaseAdapter {

    protected final Context ctx;
    protected List<T> data;
    protected T selection;

    public TmAbstractSpinnerAdapter(Context ctx, List<T> data) {
        this.ctx = ctx;
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * Replaces the items; call notifyDataSetChanged afterwards to redraw.
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ListIterator<T> listIterator() {
        return data.listIterator();
    }

    public void setSelection(int position) {
        selection = position >= 0 && position < data.size() ? data.get(position) : null;
    }

    protected abstract String getTextAtPosition(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, android.R.layout.simple_spinner_item, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, android.R.layout.simple_spinner_dropdown_item, parent);
    }

    /**
     * A row of the given layout showing the item's text; convertView is reused when given.
     */
    protected View getView(int position, View convertView, int layoutResId, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(layoutResId, parent, false);
        }
        TextView textView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
        if (textView != null) {
            textView.setText(getTextAtPosition(position));
        }
        return view;
    }
}
