/*
 * Lists Artist objects by name in a plain BaseAdapter. setList stores the list. getView reuses a
 * recycled view or inflates listitem_recentlocation with a ViewHolder, then updateView writes the
 * artist's name into its label.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrenor.app.model.Artist;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class ArtistListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Artist> list;

    public ArtistListAdapter(android.content.Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the list view asks getItem for no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced or reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }
        updateView(convertView, (Artist) getItem(position));
        return convertView;
    }

    public void updateView(View convertView, Artist artist) {
        // Keeps the row from consuming clicks itself, leaving item clicks to the list view.
        convertView.setClickable(false);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.headerView.setText(artist.getArtistName());
    }

    public View createView() {
        View vw = this.mLayoutInflater.inflate(R.layout.listitem_recentlocation, null);
        ViewHolder vh = new ViewHolder();

        vh.headerView = (TextView) vw
                .findViewById(R.id.listview_label);

        vw.setTag(vh);
        return vw;
    }

    /**
     * Stores the reference only and does not call notifyDataSetChanged, so the view refreshes only
     * when the caller triggers it.
     */
    public void setList(List<Artist> list) {
        this.list = list;
    }

    private static class ViewHolder {
        TextView headerView;
    }

}
