/*
 * Inflates or adopts a ticket layout that carries a delivery button, an image and three text
 * views. The two inflate overloads funnel into bind, which resolves six children in a fixed order
 * and builds the holder through the private constructor. bind fails fast: the first absent child
 * ends the search, and a NullPointerException names its resource. The holder is immutable once
 * built and keeps no other state.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_available_with_delivery. Its 6 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketAvailableWithDeliveryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view under this id must be a Button or a subclass; another class fails
   * with ClassCastException inside bind.
   */
  public final Button ticketsBtnCombinedViewDeliveryButton;

  public final ImageView ticketsBtnCombinedViewDeliveryImage;

  public final TextView ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure;

  public final TextView ticketsBtnCombinedViewNonMobileDeliveryTextType;

  public final TextView ticketsTvEntryDescription;

  public final TextView ticketsViewCaptionBar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private TicketsViewTicketAvailableWithDeliveryBinding(ConstraintLayout rootView, Button ticketsBtnCombinedViewDeliveryButton, ImageView ticketsBtnCombinedViewDeliveryImage, TextView ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure, TextView ticketsBtnCombinedViewNonMobileDeliveryTextType, TextView ticketsTvEntryDescription, TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsBtnCombinedViewDeliveryButton = ticketsBtnCombinedViewDeliveryButton;
    this.ticketsBtnCombinedViewDeliveryImage = ticketsBtnCombinedViewDeliveryImage;
    this.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure = ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure;
    this.ticketsBtnCombinedViewNonMobileDeliveryTextType = ticketsBtnCombinedViewNonMobileDeliveryTextType;
    this.ticketsTvEntryDescription = ticketsTvEntryDescription;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate; the caller must add getRoot() to a parent itself.
   */
  public static TicketsViewTicketAvailableWithDeliveryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketAvailableWithDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout id is fixed here, so this class only ever binds this one resource.
    View root = inflater.inflate(R.layout.tickets_view_ticket_available_with_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketAvailableWithDeliveryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_combined_view_delivery_button;
      // The first lookup; if rootView has no child with this id, the break skips all later lookups
      // and the error names this button's resource.
      Button ticketsBtnCombinedViewDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewDeliveryButton == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_delivery_image;
      ImageView ticketsBtnCombinedViewDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewDeliveryImage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_non_mobile_delivery_text_disclosure;
      TextView ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_non_mobile_delivery_text_type;
      TextView ticketsBtnCombinedViewNonMobileDeliveryTextType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewNonMobileDeliveryTextType == null) {
        break missingId;
      }

      // This id is also looked up by other ticket bindings, and each lookup searches only the tree
      // under the rootView given to this call, so the views never mix.
      id = R.id.tickets_tv_entry_description;
      TextView ticketsTvEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEntryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the six lookups; a root of another class that has
      // all six children throws ClassCastException here.
      return new TicketsViewTicketAvailableWithDeliveryBinding((ConstraintLayout) rootView, ticketsBtnCombinedViewDeliveryButton, ticketsBtnCombinedViewDeliveryImage, ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure, ticketsBtnCombinedViewNonMobileDeliveryTextType, ticketsTvEntryDescription, ticketsViewCaptionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and inflate are not forced to catch it;
    // the text ends with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
