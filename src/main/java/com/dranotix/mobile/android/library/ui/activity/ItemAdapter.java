/*
 * A BaseAdapter over a list of strings that inflates the platform's one-line list item, reuses
 * recycled rows, and sets each row's trailing drawable from the showDisclosure flag fixed at
 * construction. setData does not notify observers, so callers call notifyDataSetChanged after it.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list of text rows (the about screen's entries). When showDisclosure is set each row
 * carries a trailing arrow telling that it opens another screen.
 */
public class ItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final boolean showDisclosure;
    private List<String> data = new ArrayList<>();

    public ItemAdapter(Context context, boolean showDisclosure) {
        this.inflater = LayoutInflater.from(context);
        this.showDisclosure = showDisclosure;
    }

    public void setData(List<String> items) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing. The given
        // list is stored without copying, so later changes to it show through.
        data = items != null ? items : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = row.findViewById(android.R.id.text1);
        text.setText(getItem(position));
        // A resource id of 0 in the right slot means no drawable, so rows show no arrow when
        // showDisclosure is false.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                showDisclosure ? android.R.drawable.ic_media_play : 0, 0);
        return row;
    }
}
