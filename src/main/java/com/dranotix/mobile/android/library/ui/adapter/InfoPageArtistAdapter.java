/*
 * RecyclerView adapter that shows a list of artist names, one inflated row per name.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.InfoPageArtistViewholder;

import java.util.List;

public class InfoPageArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> artists;

    /**
     * Keeps a reference to the caller's list without copying it, so later changes to that list
     * show up after the adapter is notified.
     */
    public InfoPageArtistAdapter(List<String> artistNames){
        artists = artistNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_artist_item,parent,false);
        return new InfoPageArtistViewholder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only creates InfoPageArtistViewholder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((InfoPageArtistViewholder)holder).artistTitle.setText(artists.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports 0 whenever TmUtil.isEmpty says the list is empty, so no bind reads from it.
        return !TmUtil.isEmpty(artists) ? artists.size() : 0;
    }

}
