/*
 * Gives callers typed references to the four text views of the claimed-transfer layout, so no
 * caller needs its own id lookups. Both inflate overloads end in bind, which checks each child
 * under the root in a fixed order. It throws at the first child that is absent, or else builds the
 * holder. No state is shared between instances: each inflate makes a new view tree, and each bind
 * makes a new holder over the tree it is given.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_transfer_completed. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketTransferCompletedBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final TextView ticketsTvClaimedDate;

  public final TextView ticketsTvClaimedRecipient;

  public final TextView ticketsTvClaimedTicketTitle;

  public final TextView ticketsTvOrderNumberCompletedTransfer;

  /**
   * Only bind calls this, and only after every view has passed its null check, so each final
   * public field is non-null for the life of the holder.
   */
  private TicketsViewTicketTransferCompletedBinding(ConstraintLayout rootView, TextView ticketsTvClaimedDate, TextView ticketsTvClaimedRecipient, TextView ticketsTvClaimedTicketTitle, TextView ticketsTvOrderNumberCompletedTransfer) {
    this.rootView = rootView;
    this.ticketsTvClaimedDate = ticketsTvClaimedDate;
    this.ticketsTvClaimedRecipient = ticketsTvClaimedRecipient;
    this.ticketsTvClaimedTicketTitle = ticketsTvClaimedTicketTitle;
    this.ticketsTvOrderNumberCompletedTransfer = ticketsTvOrderNumberCompletedTransfer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketTransferCompletedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketTransferCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_transfer_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketTransferCompletedBinding bind(View rootView) {
    int id;
    // A missing view jumps past the return to the throw below. The label and the later local
    // String are both named missingId, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.tickets_tv_claimed_date;
      TextView ticketsTvClaimedDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvClaimedDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_claimed_recipient;
      TextView ticketsTvClaimedRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvClaimedRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_tv_claimed_ticket_title;
      TextView ticketsTvClaimedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvClaimedTicketTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_order_number_completed_transfer;
      TextView ticketsTvOrderNumberCompletedTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvOrderNumberCompletedTransfer == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type fails with
      // ClassCastException rather than with the missing-view exception.
      return new TicketsViewTicketTransferCompletedBinding((ConstraintLayout) rootView, ticketsTvClaimedDate, ticketsTvClaimedRecipient, ticketsTvClaimedTicketTitle, ticketsTvOrderNumberCompletedTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
