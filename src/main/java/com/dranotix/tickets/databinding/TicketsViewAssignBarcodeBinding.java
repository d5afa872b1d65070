/*
 * Inflates tickets_view_assign_barcode and binds its entry-details Button and its message and
 * title TextViews. inflate produces the view tree and, if asked, adds it to a parent before
 * calling bind. bind resolves the three IDs in field order and keeps each in a local. It passes
 * them all to the private constructor only after every check passes.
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
 * Binding for tickets_view_assign_barcode. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewAssignBarcodeBinding implements ViewBinding {
  /**
   * Lets getRoot narrow ViewBinding's View return type to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button ticketsBtnAssignViewEntryDetails;

  public final TextView ticketsTvAssignBarcodeMessage;

  public final TextView ticketsTvAssignBarcodeTitle;

  private TicketsViewAssignBarcodeBinding(ConstraintLayout rootView, Button ticketsBtnAssignViewEntryDetails, TextView ticketsTvAssignBarcodeMessage, TextView ticketsTvAssignBarcodeTitle) {
    this.rootView = rootView;
    this.ticketsBtnAssignViewEntryDetails = ticketsBtnAssignViewEntryDetails;
    this.ticketsTvAssignBarcodeMessage = ticketsTvAssignBarcodeMessage;
    this.ticketsTvAssignBarcodeTitle = ticketsTvAssignBarcodeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewAssignBarcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewAssignBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, whatever attachToParent says. This keeps the returned
    // View the layout's root, which bind needs; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.tickets_view_assign_barcode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; inflate(inflater) never reaches this line because it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewAssignBarcodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_assign_view_entry_details;
      Button ticketsBtnAssignViewEntryDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewEntryDetails == null) {
        break missingId;
      }

      // Example: if the button exists but this message view does not, the break leaves id at
      // tickets_tv_assign_barcode_message and the title is never searched.
      id = R.id.tickets_tv_assign_barcode_message;
      TextView ticketsTvAssignBarcodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_barcode_title;
      TextView ticketsTvAssignBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeTitle == null) {
        break missingId;
      }

      return new TicketsViewAssignBarcodeBinding((ConstraintLayout) rootView, ticketsBtnAssignViewEntryDetails, ticketsTvAssignBarcodeMessage, ticketsTvAssignBarcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
