/*
 * Gives typed access to tickets_fragment_ticketdetailsitem_list, a ConstraintLayout with an
 * androidx Toolbar and a RecyclerView: the inflate overloads build the tree and pass it to bind,
 * which finds the toolbar and then the list by id and returns both with the root. A missing view
 * makes bind throw NullPointerException with the resource name of the first id not found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_fragment_ticketdetailsitem_list. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsFragmentTicketdetailsitemListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar ticketsTbTicketDetails;

  public final RecyclerView ticketsTicketDetailsList;

  private TicketsFragmentTicketdetailsitemListBinding(ConstraintLayout rootView, Toolbar ticketsTbTicketDetails, RecyclerView ticketsTicketDetailsList) {
    this.rootView = rootView;
    this.ticketsTbTicketDetails = ticketsTbTicketDetails;
    this.ticketsTicketDetailsList = ticketsTicketDetailsList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes until
   * the caller attaches it.
   */
  public static TicketsFragmentTicketdetailsitemListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentTicketdetailsitemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root for bind; attaching, when asked
    // for, happens after, and then parent must not be null.
    View root = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsFragmentTicketdetailsitemListBinding bind(View rootView) {
    int id;
    missingId: {
      // The toolbar is checked before the list, so if both are absent the exception names
      // tickets_tb_ticket_details.
      id = R.id.tickets_tb_ticket_details;
      Toolbar ticketsTbTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbTicketDetails == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_details_list;
      RecyclerView ticketsTicketDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketDetailsList == null) {
        break missingId;
      }

      // Only reached with both views found; bind sets no adapter or layout manager on the list,
      // leaving that to the caller.
      return new TicketsFragmentTicketdetailsitemListBinding((ConstraintLayout) rootView, ticketsTbTicketDetails, ticketsTicketDetailsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
