/*
 * Inflates tickets_tickets_delayed and exposes its two Buttons through one holder whose root is a
 * ConstraintLayout. Data flows one way: inflate builds the views, bind resolves the barcode button
 * and then the details button by ID, and the constructor stores them. The fields never change
 * afterwards.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_tickets_delayed. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsTicketsDelayedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast rather than copied.
   */
  private final ConstraintLayout rootView;

  public final Button ticketsTicketNotReadyButtonBarcode;

  public final Button ticketsTicketNotReadyButtonDetails;

  private TicketsTicketsDelayedBinding(ConstraintLayout rootView, Button ticketsTicketNotReadyButtonBarcode, Button ticketsTicketNotReadyButtonDetails) {
    this.rootView = rootView;
    this.ticketsTicketNotReadyButtonBarcode = ticketsTicketNotReadyButtonBarcode;
    this.ticketsTicketNotReadyButtonDetails = ticketsTicketNotReadyButtonDetails;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsTicketsDelayedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsTicketsDelayedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_tickets_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsTicketsDelayedBinding bind(View rootView) {
    int id;
    missingId: {
      // When both buttons are absent, this ID is the one reported, since the block breaks on the
      // first failed check.
      id = R.id.tickets_ticket_not_ready_button_barcode;
      Button ticketsTicketNotReadyButtonBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_button_details;
      Button ticketsTicketNotReadyButtonDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonDetails == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; any early break skips it and falls through to
      // the throw below.
      return new TicketsTicketsDelayedBinding((ConstraintLayout) rootView, ticketsTicketNotReadyButtonBarcode, ticketsTicketNotReadyButtonDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name. For example, a missing details button gives a message
    // ending in its entry name, tickets_ticket_not_ready_button_details.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
