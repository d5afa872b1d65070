/*
 * List adapter that shows each CharSequence item as plain text in a single-TextView row, reusing
 * recycled rows where it can.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class InfoListAdapter <T extends CharSequence> extends TmAbstractListAdapter<T>  {
    private LayoutInflater mLayoutInflater;
    private String version = "";

    public InfoListAdapter(Context ctx, List<T> items) {
        super(ctx, items);
        mLayoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.listitem_text, parent, false);
            text = (TextView) convertView.findViewById(R.id.text);
            // The TextView itself serves as the view tag, so a recycled row gets its text view
            // back without a findViewById lookup.
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        // Item type T is bounded by CharSequence, so the item is passed straight to setText with
        // no conversion.
        text.setText(getItem(position));
        return convertView;
    }
}
