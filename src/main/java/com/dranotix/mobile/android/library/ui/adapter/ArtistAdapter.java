/*
 * Supplies one row per Artist to a list view, each a simple_list_item_1 showing the artist's name.
 * setItems swaps the backing list without redrawing, and a row's id is its position.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrenor.app.model.Artist;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the artists of an event, one name a row. The items are given through setItems.
 */
public class ArtistAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before setItems is called.
     */
    private List<Artist> items = new ArrayList<Artist>();

    public ArtistAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list; callers call notifyDataSetChanged to redraw.
     */
    public void setItems(List<Artist> items) {
        // A null list becomes an empty one; a non-null list is kept as given, not copied.
        this.items = items != null ? items : new ArrayList<Artist>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is the position, ids change when setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; only a new row is inflated.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(((Artist) getItem(position)).getArtistName());
        return view;
    }
}
