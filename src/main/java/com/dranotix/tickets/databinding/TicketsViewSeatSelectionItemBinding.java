/*
 * Inflates tickets_view_seat_selection_item and binds its CheckBox and seat-number TextView as
 * final fields. Control runs from inflate to bind, which checks the CheckBox first and the
 * TextView second. Only a fully found pair reaches the private constructor, so neither field is
 * ever null.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_seat_selection_item. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewSeatSelectionItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox; bind's assignment fails with ClassCastException if the view under this ID
   * is a different widget.
   */
  public final CheckBox ticketsSeatSelectedChb;

  public final TextView ticketsTvSpecificSeatNumber;

  private TicketsViewSeatSelectionItemBinding(ConstraintLayout rootView, CheckBox ticketsSeatSelectedChb, TextView ticketsTvSpecificSeatNumber) {
    this.rootView = rootView;
    this.ticketsSeatSelectedChb = ticketsSeatSelectedChb;
    this.ticketsTvSpecificSeatNumber = ticketsTvSpecificSeatNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewSeatSelectionItemBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static TicketsViewSeatSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_seat_selection_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewSeatSelectionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_seat_selected_chb;
      CheckBox ticketsSeatSelectedChb = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectedChb == null) {
        break missingId;
      }

      id = R.id.tickets_tv_specific_seat_number;
      TextView ticketsTvSpecificSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSpecificSeatNumber == null) {
        break missingId;
      }

      return new TicketsViewSeatSelectionItemBinding((ConstraintLayout) rootView, ticketsSeatSelectedChb, ticketsTvSpecificSeatNumber);
    }
    // The message uses the resource entry name rather than the raw int, so a missing CheckBox
    // reports tickets_seat_selected_chb by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
