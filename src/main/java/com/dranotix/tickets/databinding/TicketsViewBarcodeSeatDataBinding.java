/*
 * Inflates tickets_view_barcode_seat_data and keeps its label and value TextViews. inflate feeds
 * the new root into bind, which finds the label and then the value and builds the binding.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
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
 * Binding for tickets_view_barcode_seat_data. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewBarcodeSeatDataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers reach the view directly but cannot replace it after construction.
   */
  public final TextView ticketsSeatDataLabel;

  public final TextView ticketsSeatDataValue;

  private TicketsViewBarcodeSeatDataBinding(ConstraintLayout rootView, TextView ticketsSeatDataLabel, TextView ticketsSeatDataValue) {
    this.rootView = rootView;
    this.ticketsSeatDataLabel = ticketsSeatDataLabel;
    this.ticketsSeatDataValue = ticketsSeatDataValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the field set in the constructor, so every call yields the same object.
    return rootView;
  }

  public static TicketsViewBarcodeSeatDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewBarcodeSeatDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root from that parent.
    View root = inflater.inflate(R.layout.tickets_view_barcode_seat_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewBarcodeSeatDataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_seat_data_label;
      // A view with this ID that is not a TextView fails here with ClassCastException, since the
      // generic return type is cast on assignment.
      TextView ticketsSeatDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataLabel == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data_value;
      TextView ticketsSeatDataValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataValue == null) {
        break missingId;
      }

      return new TicketsViewBarcodeSeatDataBinding((ConstraintLayout) rootView, ticketsSeatDataLabel, ticketsSeatDataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
