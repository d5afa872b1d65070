/*
 * Wraps a view tree so callers reach four text views through final fields instead of looking each
 * one up again. Either inflate overload produces the root and hands it to bind. bind resolves each
 * child by resource id in a fixed order, and only then casts the root and calls the private
 * constructor. A binding is therefore either fully populated or never created: the first
 * unresolved id ends binding with a NullPointerException that names that id.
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
 * Binding for tickets_view_section_row_seat. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewSectionRowSeatBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView ticketsDescRightBarSection;

  public final TextView ticketsDescCenterBarRow;

  public final TextView ticketsDescLeftBarSeat;

  public final TextView ticketsSeatType;

  /**
   * Private, so bind is the only way to create an instance, and each child argument it passes has
   * already passed a null check there.
   */
  private TicketsViewSectionRowSeatBinding(ConstraintLayout rootView, TextView ticketsDescRightBarSection, TextView ticketsDescCenterBarRow, TextView ticketsDescLeftBarSeat, TextView ticketsSeatType) {
    this.rootView = rootView;
    this.ticketsDescRightBarSection = ticketsDescRightBarSection;
    this.ticketsDescCenterBarRow = ticketsDescCenterBarRow;
    this.ticketsDescLeftBarSeat = ticketsDescLeftBarSeat;
    this.ticketsSeatType = ticketsSeatType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewSectionRowSeatBinding inflate(LayoutInflater inflater) {
    // A null parent means no parent-built layout params for the root, and false keeps the call
    // away from the addView branch.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewSectionRowSeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_section_row_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewSectionRowSeatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_desc_right_bar_section;
      // A null result sends control to the error path with id still set to this view's id. A view
      // of another class under this id throws ClassCastException at this assignment instead.
      TextView ticketsDescRightBarSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescRightBarSection == null) {
        break missingId;
      }

      id = R.id.tickets_desc_center_bar_row;
      TextView ticketsDescCenterBarRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescCenterBarRow == null) {
        break missingId;
      }

      id = R.id.tickets_desc_left_bar_seat;
      TextView ticketsDescLeftBarSeat = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescLeftBarSeat == null) {
        break missingId;
      }

      id = R.id.tickets_seat_type;
      TextView ticketsSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatType == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new TicketsViewSectionRowSeatBinding((ConstraintLayout) rootView, ticketsDescRightBarSection, ticketsDescCenterBarRow, ticketsDescLeftBarSeat, ticketsSeatType);
    }
    // Example: if only tickets_desc_center_bar_row is absent, the first lookup passes and id then
    // holds the row id, so the message ends with that resource's full name in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
