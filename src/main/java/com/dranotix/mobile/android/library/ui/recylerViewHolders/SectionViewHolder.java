package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a section header row; its title is the TextView of the id given by the adapter.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public SectionViewHolder(View itemView, int textResourceId) {
        super(itemView);
        title = (TextView) itemView.findViewById(textResourceId);
    }
}
