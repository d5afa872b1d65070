package com.dranotix.android.shared.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; subclasses build the rows in getView. A null list counts as
 * empty.
 */
public abstract class TmAbstractListAdapter<T> extends BaseAdapter {

    protected List<T> data;

    /**
     * @param context the context the rows are built in (subclasses keep their own)
     */
    public TmAbstractListAdapter(Context context, List<T> data) {
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
