/*
 * Holds the views of one ticket card, looked up once from the card layout, plus the list position
 * it was last bound to; TicketsAdapter writes these package-level fields directly.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

/** The views of one ticket card of {@link TicketsAdapter} and the position it shows. */
public class TicketItemHolder {

    final View itemView;
    final TextView title;
    final TextView subtitle;
    final TextView status;
    final CheckBox check;
    final Button action;
    final Button secondAction;
    /**
     * Stays -1 until TicketsAdapter.getView binds the holder, and is reassigned every time a
     * recycled card is bound to another row.
     */
    int position = -1;

    TicketItemHolder(View itemView) {
        this.itemView = itemView;
        title = itemView.findViewById(R.id.ticket_item_title);
        subtitle = itemView.findViewById(R.id.ticket_item_subtitle);
        status = itemView.findViewById(R.id.ticket_item_status);
        check = itemView.findViewById(R.id.ticket_item_check);
        action = itemView.findViewById(R.id.ticket_item_action);
        secondAction = itemView.findViewById(R.id.ticket_item_second_action);
    }

    /**
     * Both position getters return the same field.
     */
    public int getAdapterPosition() {
        return position;
    }

    public int getPosition() {
        return position;
    }

    public View getItemView() {
        return itemView;
    }
}
