/*
 * Holds the progress bar of a RecyclerView loading row, found once by the footer_progressbar id
 * when the holder is built.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public class RecyclerviewLoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public RecyclerviewLoadingViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressbar);
    }


}
