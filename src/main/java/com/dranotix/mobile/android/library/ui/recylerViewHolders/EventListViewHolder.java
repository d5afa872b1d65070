/*
 * Caches the six views of one event row, each looked up once by id, so a recycled row is rebound
 * without searching its view tree again.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

/**
 * Holds the views of one event row; itemView is a recycler_listitem_event.
 */
public class EventListViewHolder extends RecyclerView.ViewHolder {
    public TextView eventName;
    public TextView venueName;
    public TextView eventLocation;
    public TextView time;
    public TextView distance;
    public PicassoImageView eventImage;

    /**
     * Each cast assumes the row holds a view of that type under the id. A missing id leaves the
     * field null, and a wrong type throws ClassCastException here.
     */
    public EventListViewHolder(View itemView) {
        super(itemView);
        eventName = (TextView) itemView.findViewById(R.id.listview_eventname);
        venueName = (TextView) itemView.findViewById(R.id.listview_venuename);
        eventLocation = (TextView) itemView.findViewById(R.id.listview_eventlocation);
        time = (TextView) itemView.findViewById(R.id.listview_eventtime);
        distance = (TextView) itemView.findViewById(R.id.listview_distance);
        eventImage = (PicassoImageView) itemView.findViewById(R.id.picassoimageview);
    }
}
