/*
 * Wraps the inflated tickets_view_ticket_voided layout and exposes its order-number TextView. Each
 * inflate overload ends in bind, which returns a binding only when that one child is found and
 * otherwise throws NullPointerException with its resource name.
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
 * Binding for tickets_view_ticket_voided. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketVoidedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set once from bind after its null check, so it is never null on a returned binding.
   */
  public final TextView ticketsTvVoidedOrderNumber;

  private TicketsViewTicketVoidedBinding(ConstraintLayout rootView, TextView ticketsTvVoidedOrderNumber) {
    this.rootView = rootView;
    this.ticketsTvVoidedOrderNumber = ticketsTvVoidedOrderNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketVoidedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewTicketVoidedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.tickets_view_ticket_voided, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketVoidedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_voided_order_number;
      TextView ticketsTvVoidedOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVoidedOrderNumber == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that holds the child but is not a
      // ConstraintLayout throws ClassCastException.
      return new TicketsViewTicketVoidedBinding((ConstraintLayout) rootView, ticketsTvVoidedOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
