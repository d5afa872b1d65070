/*
 * Wraps the inflated tickets_view_ticket_fake layout and exposes its order-number TextView.
 * Inflation always goes through bind, which throws NullPointerException carrying the resource name
 * if that single child is absent. A binding that is returned therefore always holds a non-null
 * field.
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
 * Binding for tickets_view_ticket_fake. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketFakeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView ticketsTvFakeTicketOrderNumber;

  private TicketsViewTicketFakeBinding(ConstraintLayout rootView, TextView ticketsTvFakeTicketOrderNumber) {
    this.rootView = rootView;
    this.ticketsTvFakeTicketOrderNumber = ticketsTvFakeTicketOrderNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketFakeBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached root that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static TicketsViewTicketFakeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_ticket_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketFakeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_fake_ticket_order_number;
      TextView ticketsTvFakeTicketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvFakeTicketOrderNumber == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that holds the child but is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new TicketsViewTicketFakeBinding((ConstraintLayout) rootView, ticketsTvFakeTicketOrderNumber);
    }
    // With a single lookup, id can only be R.id.tickets_tv_fake_ticket_order_number here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
