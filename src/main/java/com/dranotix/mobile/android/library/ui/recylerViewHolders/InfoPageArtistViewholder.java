package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

/**
 * Holds one artist row of the info page; itemView is a recycler_artist_item.
 */
public class InfoPageArtistViewholder extends RecyclerView.ViewHolder {
    public TextView artistTitle;

    public InfoPageArtistViewholder(View itemView) {
        super(itemView);
        artistTitle = (TextView) itemView.findViewById(R.id.info_artist_title);
    }
}
