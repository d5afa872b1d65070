/*
 * Wraps one inflated ticket layout in a typed holder: the inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up each required child by id and
 * hands them all to the private constructor. A caller that already has the view can call bind
 * directly and skip inflation. After construction the instance holds only final references, so
 * reading a field never repeats a lookup.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_available. Its 8 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketAvailableBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ticketsScannedIndicatorImage;

  public final TextView ticketsScannedIndicatorText;

  public final TextView ticketsTvEntryDescription;

  /**
   * Declared as plain View, so the layout may use any widget class under this id without the
   * assignment in bind failing.
   */
  public final View ticketsViewBarcodeId;

  public final TextView ticketsViewCaptionBar;

  public final ImageView viewBarcodeVectorId;

  public final TextView tvViewBarcodeId;

  public final ProgressBar progressViewTicketId;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed a null check
   * before it is set.
   */
  private TicketsViewTicketAvailableBinding(ConstraintLayout rootView, ImageView ticketsScannedIndicatorImage, TextView ticketsScannedIndicatorText, TextView ticketsTvEntryDescription, View ticketsViewBarcodeId, TextView ticketsViewCaptionBar, ImageView viewBarcodeVectorId, TextView tvViewBarcodeId, ProgressBar progressViewTicketId) {
    this.rootView = rootView;
    this.ticketsScannedIndicatorImage = ticketsScannedIndicatorImage;
    this.ticketsScannedIndicatorText = ticketsScannedIndicatorText;
    this.ticketsTvEntryDescription = ticketsTvEntryDescription;
    this.ticketsViewBarcodeId = ticketsViewBarcodeId;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.viewBarcodeVectorId = viewBarcodeVectorId;
    this.tvViewBarcodeId = tvViewBarcodeId;
    this.progressViewTicketId = progressViewTicketId;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type to build LayoutParams from, so the root's
   * own layout size attributes are dropped until some parent adds the view.
   */
  public static TicketsViewTicketAvailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater turn the root's XML layout
    // attributes into LayoutParams for that parent's type.
    View root = inflater.inflate(R.layout.tickets_view_ticket_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketAvailableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_scanned_indicator_image;
      // findChildViewById searches the root's descendants and is generic, so its result is cast at
      // this assignment; a view of another class under this id throws ClassCastException here
      // instead of returning null.
      ImageView ticketsScannedIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScannedIndicatorImage == null) {
        break missingId;
      }

      id = R.id.tickets_scanned_indicator_text;
      TextView ticketsScannedIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScannedIndicatorText == null) {
        break missingId;
      }

      id = R.id.tickets_tv_entry_description;
      TextView ticketsTvEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEntryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode_id;
      View ticketsViewBarcodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcodeId == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.view_barcode_vector_id;
      ImageView viewBarcodeVectorId = ViewBindings.findChildViewById(rootView, id);
      if (viewBarcodeVectorId == null) {
        break missingId;
      }

      id = R.id.tv_view_barcode_id;
      TextView tvViewBarcodeId = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBarcodeId == null) {
        break missingId;
      }

      // Checked last, so if both the caption bar and this progress bar were absent, the message
      // names the caption bar, whose lookup runs first.
      id = R.id.progress_view_ticket_id;
      ProgressBar progressViewTicketId = ViewBindings.findChildViewById(rootView, id);
      if (progressViewTicketId == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root of another class that
      // still holds every child throws ClassCastException here, not the missing-view error.
      return new TicketsViewTicketAvailableBinding((ConstraintLayout) rootView, ticketsScannedIndicatorImage, ticketsScannedIndicatorText, ticketsTvEntryDescription, ticketsViewBarcodeId, ticketsViewCaptionBar, viewBarcodeVectorId, tvViewBarcodeId, progressViewTicketId);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
