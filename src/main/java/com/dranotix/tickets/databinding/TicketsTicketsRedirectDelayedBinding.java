/*
 * Inflates tickets_tickets_redirect_delayed and binds its subtitle and title TextViews to final
 * fields. The one-argument inflate delegates with no parent to the three-argument one, which in
 * turn calls bind. bind can also be used alone on a view tree inflated elsewhere, provided that
 * tree holds both IDs under a ConstraintLayout root.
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
 * Binding for tickets_tickets_redirect_delayed. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsTicketsRedirectDelayedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView ticketsTicketNotReadySubtitle;

  public final TextView ticketsTicketNotReadyTitle;

  /**
   * Stores references only; it does no lookups or checks of its own.
   */
  private TicketsTicketsRedirectDelayedBinding(ConstraintLayout rootView, TextView ticketsTicketNotReadySubtitle, TextView ticketsTicketNotReadyTitle) {
    this.rootView = rootView;
    this.ticketsTicketNotReadySubtitle = ticketsTicketNotReadySubtitle;
    this.ticketsTicketNotReadyTitle = ticketsTicketNotReadyTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no container to build params from, the root's layout_ attributes are not applied.
   */
  public static TicketsTicketsRedirectDelayedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsTicketsRedirectDelayedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_tickets_redirect_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsTicketsRedirectDelayedBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.tickets_ticket_not_ready_subtitle;
      TextView ticketsTicketNotReadySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadySubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_title;
      TextView ticketsTicketNotReadyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyTitle == null) {
        break missingId;
      }

      // The cast is only checked at run time; a root of another type throws ClassCastException.
      return new TicketsTicketsRedirectDelayedBinding((ConstraintLayout) rootView, ticketsTicketNotReadySubtitle, ticketsTicketNotReadyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
