/*
 * Inflates or adopts a layout with a button, two text views and one plain view, then exposes them
 * as typed fields. inflate builds the tree from a fixed resource and bind resolves the four
 * children in order before calling the private constructor. The first child not found ends the
 * search, and a NullPointerException names its resource.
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
 * Binding for tickets_view_ticket_third_party_completed_flash_seats. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketThirdPartyCompletedFlashSeatsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Button under this id; another class there throws ClassCastException during bind.
   */
  public final Button ticketsTicketViewFlashSeatsBtn;

  public final TextView ticketsTvThirdPartyGate;

  public final TextView ticketsViewCaptionBar;

  /**
   * Kept as plain View, so any widget class may carry this id.
   */
  public final View ticketsViewMoreInfo;

  /**
   * Only bind calls this, after checking each child for null.
   */
  private TicketsViewTicketThirdPartyCompletedFlashSeatsBinding(ConstraintLayout rootView, Button ticketsTicketViewFlashSeatsBtn, TextView ticketsTvThirdPartyGate, TextView ticketsViewCaptionBar, View ticketsViewMoreInfo) {
    this.rootView = rootView;
    this.ticketsTicketViewFlashSeatsBtn = ticketsTicketViewFlashSeatsBtn;
    this.ticketsTvThirdPartyGate = ticketsTvThirdPartyGate;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewMoreInfo = ticketsViewMoreInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root is detached.
   */
  public static TicketsViewTicketThirdPartyCompletedFlashSeatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketThirdPartyCompletedFlashSeatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, supplies LayoutParams; the root is not attached by this call.
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_completed_flash_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketThirdPartyCompletedFlashSeatsBinding bind(View rootView) {
    int id;
    missingId: {
      // The first lookup; a missing button stops binding at once and the message names this id.
      id = R.id.tickets_ticket_view_flash_seats_btn;
      Button ticketsTicketViewFlashSeatsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewFlashSeatsBtn == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_gate;
      TextView ticketsTvThirdPartyGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyGate == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // The last check: if it fails, the button and both text views have already been found.
      id = R.id.tickets_view_more_info;
      View ticketsViewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewMoreInfo == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new TicketsViewTicketThirdPartyCompletedFlashSeatsBinding((ConstraintLayout) rootView, ticketsTicketViewFlashSeatsBtn, ticketsTvThirdPartyGate, ticketsViewCaptionBar, ticketsViewMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
