/*
 * Inflates tickets_view_streaming_ticket_with_timer and binds its details Button and a
 * TmxCountdownTimerView. inflate passes the new root to bind, which finds the button and then the
 * timer view and constructs the binding. Otherwise it throws NullPointerException naming the first
 * missing ID.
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
import com.dranotix.tickets.customui.TmxCountdownTimerView;

/**
 * Binding for tickets_view_streaming_ticket_with_timer. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewStreamingTicketWithTimerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button ticketsBtnDetails;

  /**
   * A view class from the app's customui package; bind requires the view with this ID to be an
   * instance of it.
   */
  public final TmxCountdownTimerView ticketsCdtWatchOn;

  private TicketsViewStreamingTicketWithTimerBinding(ConstraintLayout rootView, Button ticketsBtnDetails, TmxCountdownTimerView ticketsCdtWatchOn) {
    this.rootView = rootView;
    this.ticketsBtnDetails = ticketsBtnDetails;
    this.ticketsCdtWatchOn = ticketsCdtWatchOn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewStreamingTicketWithTimerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewStreamingTicketWithTimerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout params even though attachToRoot is false. The root is
    // attached by hand below, and only if requested.
    View root = inflater.inflate(R.layout.tickets_view_streaming_ticket_with_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewStreamingTicketWithTimerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_details;
      Button ticketsBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDetails == null) {
        break missingId;
      }

      id = R.id.tickets_cdt_watch_on;
      // Example: if the layout puts this ID on a plain View, the generic cast on this assignment
      // throws ClassCastException rather than the NullPointerException below.
      TmxCountdownTimerView ticketsCdtWatchOn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCdtWatchOn == null) {
        break missingId;
      }

      // Casts the root only after both children were found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new TicketsViewStreamingTicketWithTimerBinding((ConstraintLayout) rootView, ticketsBtnDetails, ticketsCdtWatchOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
