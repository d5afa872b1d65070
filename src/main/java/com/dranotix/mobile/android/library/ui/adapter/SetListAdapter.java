/*
 * Backs a list with SetList items stored by ArrayAdapter and shown in two-line platform rows.
 * setData replaces the whole contents with a single change notification. getView builds the second
 * line from the date and the city, so either part may be absent.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.SetList;

import java.util.List;

/**
 * Rows of an artist's set lists: the venue on the first line, the date and the venue's city on the
 * second.
 */
public class SetListAdapter extends ArrayAdapter<SetList> {

    private final LayoutInflater inflater;

    public SetListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows with the given set lists.
     */
    public void setData(List<SetList> setLists) {
        // Turning notify off stops clear and addAll from each triggering a redraw; the closing
        // notifyDataSetChanged redraws once and switches notify back on.
        setNotifyOnChange(false);
        clear();
        // A null list leaves the adapter empty.
        if (setLists != null) {
            addAll(setLists);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SetList setList = getItem(position);
        TextView venue = (TextView) view.findViewById(android.R.id.text1);
        TextView details = (TextView) view.findViewById(android.R.id.text2);
        venue.setText(setList.getVenueName());

        // With both date and city the line reads "date, city"; with only the city there is no
        // comma; with neither the line is empty.
        StringBuilder line = new StringBuilder();
        if (setList.getPerformanceDate() != null) {
            line.append(Utils.getDateFormat().format(setList.getPerformanceDate()));
        }
        if (setList.getVenueCityState() != null) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(setList.getVenueCityState());
        }
        details.setText(line);
        return view;
    }
}
