/*
 * Maps the four required children of one inflated ticket layout onto final fields: a button, a
 * location text with its label, and a caption bar. inflate creates the tree detached, attaches it
 * only when asked and passes the root to bind, which also serves callers holding an existing tree.
 * A missing child ends bind with a NullPointerException naming the first absent id in field order.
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
 * Binding for tickets_view_ticket_third_party_superbowl. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketThirdPartySuperbowlBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Must be a Button or subclass in the layout; another class under this id makes the assignment
   * in bind throw ClassCastException.
   */
  public final Button ticketsTicketViewSuperbowlBtn;

  public final TextView ticketsTvThirdPartyLocation;

  public final TextView ticketsTvThirdPartyLocationLabel;

  public final TextView ticketsViewCaptionBar;

  /**
   * Private; only bind constructs, after confirming every view is non-null.
   */
  private TicketsViewTicketThirdPartySuperbowlBinding(ConstraintLayout rootView, Button ticketsTicketViewSuperbowlBtn, TextView ticketsTvThirdPartyLocation, TextView ticketsTvThirdPartyLocationLabel, TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsTicketViewSuperbowlBtn = ticketsTicketViewSuperbowlBtn;
    this.ticketsTvThirdPartyLocation = ticketsTvThirdPartyLocation;
    this.ticketsTvThirdPartyLocationLabel = ticketsTvThirdPartyLocationLabel;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketThirdPartySuperbowlBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); with no parent the root's layout_ attributes are
    // dropped, so the caller's container supplies layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketThirdPartySuperbowlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_superbowl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketThirdPartySuperbowlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_ticket_view_superbowl_btn;
      // Returns null if rootView is not a ViewGroup or no view below it has this id; the search
      // does not match rootView itself.
      Button ticketsTicketViewSuperbowlBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlBtn == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_location;
      TextView ticketsTvThirdPartyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyLocation == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_location_label;
      TextView ticketsTvThirdPartyLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyLocationLabel == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, only after all
      // four children were found.
      return new TicketsViewTicketThirdPartySuperbowlBinding((ConstraintLayout) rootView, ticketsTicketViewSuperbowlBtn, ticketsTvThirdPartyLocation, ticketsTvThirdPartyLocationLabel, ticketsViewCaptionBar);
    }
    // Example: with the button found but tickets_tv_third_party_location missing, the second break
    // leaves id at that id, so the message names it rather than the label or caption bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
