/*
 * Gives callers typed access to the pending-transfer layout: five text views and a cancel button.
 * Both inflate overloads lead to bind, which runs six id lookups in a fixed order. It either
 * throws for the first child that is missing or constructs the holder. Beyond the final view
 * references it was built with, the binding keeps no state.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_transfer_pending. Its 6 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketTransferPendingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView ticketsTvTransferDate;

  public final TextView ticketsTvOrderNumber;

  public final TextView ticketsTvTransferredTicketDesc;

  public final TextView ticketsTvTransferredTicketTitle;

  public final TextView ticketsTvTransferredTicketRecipient;

  public final Button ticketsBtnCancelTransfer;

  /**
   * Only bind calls this, after checking every argument against null, so a caller can read each
   * public field without a null check.
   */
  private TicketsViewTicketTransferPendingBinding(ConstraintLayout rootView, TextView ticketsTvTransferDate, TextView ticketsTvOrderNumber, TextView ticketsTvTransferredTicketDesc, TextView ticketsTvTransferredTicketTitle, TextView ticketsTvTransferredTicketRecipient, Button ticketsBtnCancelTransfer) {
    this.rootView = rootView;
    this.ticketsTvTransferDate = ticketsTvTransferDate;
    this.ticketsTvOrderNumber = ticketsTvOrderNumber;
    this.ticketsTvTransferredTicketDesc = ticketsTvTransferredTicketDesc;
    this.ticketsTvTransferredTicketTitle = ticketsTvTransferredTicketTitle;
    this.ticketsTvTransferredTicketRecipient = ticketsTvTransferredTicketRecipient;
    this.ticketsBtnCancelTransfer = ticketsBtnCancelTransfer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketTransferPendingBinding inflate(LayoutInflater inflater) {
    // Leaves the view detached and without layout params from a parent; a caller that adds it to a
    // container later must supply them.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketTransferPendingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_transfer_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketTransferPendingBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which view the message reports. If both tickets_tv_transfer_date and
      // tickets_tv_order_number are absent, the block stops here and the message ends in
      // id/tickets_tv_transfer_date. Only after that view exists can a later run report
      // tickets_tv_order_number.
      id = R.id.tickets_tv_transfer_date;
      TextView ticketsTvTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_order_number;
      TextView ticketsTvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transferred_ticket_desc;
      TextView ticketsTvTransferredTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferredTicketDesc == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transferred_ticket_title;
      TextView ticketsTvTransferredTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferredTicketTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transferred_ticket_recipient;
      TextView ticketsTvTransferredTicketRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferredTicketRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_btn_cancel_transfer;
      // The Button type is checked when the result is assigned. A view with this id that is only a
      // TextView therefore throws ClassCastException here, instead of taking the missing-view
      // path.
      Button ticketsBtnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelTransfer == null) {
        break missingId;
      }

      return new TicketsViewTicketTransferPendingBinding((ConstraintLayout) rootView, ticketsTvTransferDate, ticketsTvOrderNumber, ticketsTvTransferredTicketDesc, ticketsTvTransferredTicketTitle, ticketsTvTransferredTicketRecipient, ticketsBtnCancelTransfer);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view by its layout id rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
