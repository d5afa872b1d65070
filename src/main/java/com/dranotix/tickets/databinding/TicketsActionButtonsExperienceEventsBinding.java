/*
 * Holds the views of the tickets_action_buttons_experience_events layout: its ConstraintLayout
 * root and four buttons. inflate builds the layout and hands it to bind, which looks up each
 * button by id in a fixed order and either returns a binding with all four or throws, naming the
 * first id not found. Once inflate or bind returns, every public button field is set.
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
 * Binding for tickets_action_buttons_experience_events. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActionButtonsExperienceEventsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button ticketsExperienceActionCancel;

  public final Button ticketsExperienceActionNotgoingTickets;

  public final Button ticketsExperienceActionSitwithfriendsTickets;

  public final Button ticketsExperienceActionUpgradeTickets;

  private TicketsActionButtonsExperienceEventsBinding(ConstraintLayout rootView, Button ticketsExperienceActionCancel, Button ticketsExperienceActionNotgoingTickets, Button ticketsExperienceActionSitwithfriendsTickets, Button ticketsExperienceActionUpgradeTickets) {
    this.rootView = rootView;
    this.ticketsExperienceActionCancel = ticketsExperienceActionCancel;
    this.ticketsExperienceActionNotgoingTickets = ticketsExperienceActionNotgoingTickets;
    this.ticketsExperienceActionSitwithfriendsTickets = ticketsExperienceActionSitwithfriendsTickets;
    this.ticketsExperienceActionUpgradeTickets = ticketsExperienceActionUpgradeTickets;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsActionButtonsExperienceEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsActionButtonsExperienceEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_action_buttons_experience_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout lacking one of the four ids fails here
    // rather than at first use of a field.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActionButtonsExperienceEventsBinding bind(View rootView) {
    int id;
    missingId: {
      // If both tickets_experience_action_notgoing_tickets and
      // tickets_experience_action_upgrade_tickets are absent, the lookups stop at the notgoing id,
      // and that name is the one in the exception.
      id = R.id.tickets_experience_action_cancel;
      Button ticketsExperienceActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionCancel == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_notgoing_tickets;
      Button ticketsExperienceActionNotgoingTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionNotgoingTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_sitwithfriends_tickets;
      Button ticketsExperienceActionSitwithfriendsTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionSitwithfriendsTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_upgrade_tickets;
      Button ticketsExperienceActionUpgradeTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionUpgradeTickets == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast comes after the lookups, so a
      // missing button is reported before a wrong root type.
      return new TicketsActionButtonsExperienceEventsBinding((ConstraintLayout) rootView, ticketsExperienceActionCancel, ticketsExperienceActionNotgoingTickets, ticketsExperienceActionSitwithfriendsTickets, ticketsExperienceActionUpgradeTickets);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of null being returned, so callers never get a binding with
    // an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
