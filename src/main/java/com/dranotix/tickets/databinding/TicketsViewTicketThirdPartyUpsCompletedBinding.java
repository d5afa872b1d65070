/*
 * Wraps the inflated tickets_view_ticket_third_party_ups_completed layout and exposes its
 * track-package button, caption bar and tracking-info view. Both inflate overloads feed the new
 * root into bind. bind checks the button, the caption bar and the tracking-info view in that order
 * and throws at the first one absent. The private constructor runs only once all three are found.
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
 * Binding for tickets_view_ticket_third_party_ups_completed. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketThirdPartyUpsCompletedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button ticketsTicketTrackPackageBtn;

  public final TextView ticketsViewCaptionBar;

  /**
   * Held as a plain View, so bind accepts any view type under this id, and callers get only View
   * methods unless they cast.
   */
  public final View ticketsViewTrackingInfo;

  private TicketsViewTicketThirdPartyUpsCompletedBinding(ConstraintLayout rootView, Button ticketsTicketTrackPackageBtn, TextView ticketsViewCaptionBar, View ticketsViewTrackingInfo) {
    this.rootView = rootView;
    this.ticketsTicketTrackPackageBtn = ticketsTicketTrackPackageBtn;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewTrackingInfo = ticketsViewTrackingInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketThirdPartyUpsCompletedBinding inflate(LayoutInflater inflater) {
    // Gives a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  public static TicketsViewTicketThirdPartyUpsCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_ups_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketThirdPartyUpsCompletedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_ticket_track_package_btn;
      Button ticketsTicketTrackPackageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketTrackPackageBtn == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_tracking_info;
      View ticketsViewTrackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTrackingInfo == null) {
        break missingId;
      }

      return new TicketsViewTicketThirdPartyUpsCompletedBinding((ConstraintLayout) rootView, ticketsTicketTrackPackageBtn, ticketsViewCaptionBar, ticketsViewTrackingInfo);
    }
    // Example: if the button and caption bar are found but the tracking-info view is not, id ends
    // as R.id.tickets_view_tracking_info and the message ends in id/tickets_view_tracking_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
