package com.dranotix.mobile.android.library.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.MyOrderEventLayout;
import com.dranotix.mobile.android.library.ui.views.MyOrderLayout;

/**
 * An order row of the order list (R.layout.order_list_row). A swipe moves only contentView,
 * uncovering actionView behind it; directionView's tag (an Integer) tells the swipe callback what
 * the row does: positive opens the event, negative means the row only shows its tickets.
 * contentView's tag holds the adapter position.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {

    public final View contentView;
    public final View actionView;
    public final View directionView;
    public final MyOrderEventLayout eventLayout;
    public final MyOrderLayout orderLayout;

    public OrderViewHolder(@NonNull View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.order_row_content);
        actionView = itemView.findViewById(R.id.order_row_action);
        directionView = itemView.findViewById(R.id.order_row_direction);
        eventLayout = itemView.findViewById(R.id.event_layout);
        orderLayout = itemView.findViewById(R.id.order_row_order);
    }
}
