/*
 * Inflates or adopts a layout of four text views and exposes them as typed fields. inflate builds
 * the tree from the fixed layout resource, and bind searches it for each child in declaration
 * order before calling the private constructor. The first missing child aborts binding with a
 * NullPointerException naming that id.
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
 * Binding for tickets_view_ticket_resale_completed. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketResaleCompletedBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to ConstraintLayout by the cast that builds this instance.
   */
  private final ConstraintLayout rootView;

  public final TextView ticketsTvSoldDate;

  public final TextView ticketsTvSoldTicketDesc;

  public final TextView ticketsTvSoldTicketOrderNumber;

  public final TextView ticketsTvSoldTicketTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private TicketsViewTicketResaleCompletedBinding(ConstraintLayout rootView, TextView ticketsTvSoldDate, TextView ticketsTvSoldTicketDesc, TextView ticketsTvSoldTicketOrderNumber, TextView ticketsTvSoldTicketTitle) {
    this.rootView = rootView;
    this.ticketsTvSoldDate = ticketsTvSoldDate;
    this.ticketsTvSoldTicketDesc = ticketsTvSoldTicketDesc;
    this.ticketsTvSoldTicketOrderNumber = ticketsTvSoldTicketOrderNumber;
    this.ticketsTvSoldTicketTitle = ticketsTvSoldTicketTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketResaleCompletedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketResaleCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, possibly null, is used only to derive LayoutParams; attaching is left to the
    // following branch.
    View root = inflater.inflate(R.layout.tickets_view_ticket_resale_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketResaleCompletedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_sold_date;
      // A view under this id that is not a TextView throws ClassCastException at this assignment,
      // since the generic lookup casts to the declared type.
      TextView ticketsTvSoldDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sold_ticket_desc;
      TextView ticketsTvSoldTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldTicketDesc == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sold_ticket_order_number;
      TextView ticketsTvSoldTicketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldTicketOrderNumber == null) {
        break missingId;
      }

      // The last lookup: with only this title missing, the three earlier text views are found and
      // the message names this id.
      id = R.id.tickets_tv_sold_ticket_title;
      TextView ticketsTvSoldTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldTicketTitle == null) {
        break missingId;
      }

      // The root cast sits after the lookups, so a wrong root type surfaces as ClassCastException
      // only once every child is present.
      return new TicketsViewTicketResaleCompletedBinding((ConstraintLayout) rootView, ticketsTvSoldDate, ticketsTvSoldTicketDesc, ticketsTvSoldTicketOrderNumber, ticketsTvSoldTicketTitle);
    }
    // Only a break reaches here; id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
