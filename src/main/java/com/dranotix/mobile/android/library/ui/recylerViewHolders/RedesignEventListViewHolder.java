/*
 * Caches the card, the three texts and the image of one event card, found once by id so that the
 * adapter can rebind a recycled card directly.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.RedesignCardView;

/**
 * Holds the views of one event card; itemView is a recycler_listitem_event_redesign.
 */
public class RedesignEventListViewHolder extends RecyclerView.ViewHolder {
    public RedesignCardView cardView;
    public TextView eventName;
    public TextView venueName;
    public TextView time;
    public PicassoImageView eventImage;

    /**
     * Each cast assumes the layout holds a view of that type under the id. A missing id leaves the
     * field null, and a wrong type throws ClassCastException at construction.
     */
    public RedesignEventListViewHolder(View itemView) {
        super(itemView);
        cardView = (RedesignCardView) itemView.findViewById(R.id.card_view);
        eventName = (TextView) itemView.findViewById(R.id.listview_eventname);
        venueName = (TextView) itemView.findViewById(R.id.listview_venuename);
        time = (TextView) itemView.findViewById(R.id.listview_eventtime);
        eventImage = (PicassoImageView) itemView.findViewById(R.id.picassoimageview);
    }
}
