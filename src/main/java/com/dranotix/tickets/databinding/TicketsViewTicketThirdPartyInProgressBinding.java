/*
 * Wraps the inflated tickets_view_ticket_third_party_in_progress layout and exposes only its
 * caption-bar TextView. inflate builds the tree and defers to bind. bind either returns a binding
 * holding that view or throws NullPointerException naming its id.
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
 * Binding for tickets_view_ticket_third_party_in_progress. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketThirdPartyInProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.tickets_view_caption_bar, the same id that several sibling ticket layouts
   * bind, so each binding searches only under its own root.
   */
  public final TextView ticketsViewCaptionBar;

  private TicketsViewTicketThirdPartyInProgressBinding(ConstraintLayout rootView, TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketThirdPartyInProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewTicketThirdPartyInProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketThirdPartyInProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that has the caption bar but is not a
      // ConstraintLayout throws ClassCastException.
      return new TicketsViewTicketThirdPartyInProgressBinding((ConstraintLayout) rootView, ticketsViewCaptionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
