/*
 * Keeps the data-bound views of one inbox row so the adapter can fill them without looking each
 * view up again, and sends clicks on the whole row to a single listener.
 */
package com.dranotix.mobile.android.library.inbox.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.databinding.InboxItemBinding;

public class InboxItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The binding is kept so that every getter returns an already inflated view from the
     * inbox_item layout.
     */
    protected final InboxItemBinding binding;

    //----------------------------------------------------------------------------------------------
    InboxItemViewHolder(InboxItemBinding binding) {
        // The binding's root becomes the RecyclerView item view, so clicks and animations on
        // itemView act on the whole row.
        super(binding.getRoot());
        this.binding = binding;
    }

    //----------------------------------------------------------------------------------------------
    public ConstraintLayout getLayout() {
        return binding.inboxItemLayout;
    }

    //----------------------------------------------------------------------------------------------
    public TextView getTitle() {
        return binding.inboxItemTitle;
    }

    //----------------------------------------------------------------------------------------------
    public ImageView getInboxMessageImage() {
        return binding.inboxMessageImage;
    }

    //----------------------------------------------------------------------------------------------
    public TextView getCreatedAt() {
        return binding.inboxItemCreatedAt;
    }

    //----------------------------------------------------------------------------------------------
    public TextView getType() {
        return binding.inboxItemType;
    }

    //----------------------------------------------------------------------------------------------
    public TextView getSubTitle() {
        return binding.inboxItemSubtitle;
    }

    //----------------------------------------------------------------------------------------------
    public Button getCTAbutton() {
        return binding.inboxItemCTAButton;
    }

    //----------------------------------------------------------------------------------------------
    public void setOnClickListener(View.OnClickListener clickListener) {
        // The listener is placed on the root view, so a tap anywhere on the row triggers it.
        binding.getRoot().setOnClickListener(clickListener);
    }
}
//--------------------------------------------------------------------------------------------------
