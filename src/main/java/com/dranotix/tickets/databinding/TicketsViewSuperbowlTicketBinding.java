/*
 * Binds a ConstraintLayout whose children include two text views and an included subtree that is
 * itself bound by TicketsViewSectionRowSeatBinding. bind locates the subtree's root by id and
 * delegates to that class's bind to resolve its four text views. It stores the resulting binding
 * rather than the raw view, so callers reach the nested fields through sectionRowSeatView.
 * Inflating follows the same path as the other bindings, and failures inside the nested bind
 * surface from this bind unchanged.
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
 * Binding for tickets_view_superbowl_ticket. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewSuperbowlTicketBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a whole nested binding; its getRoot is the view found under section_row_seat_view in
   * this tree.
   */
  public final TicketsViewSectionRowSeatBinding sectionRowSeatView;

  public final TextView ticketsTicketViewSuperbowlLocationLabel;

  public final TextView ticketsTicketViewSuperbowlLocation;

  private TicketsViewSuperbowlTicketBinding(ConstraintLayout rootView, TicketsViewSectionRowSeatBinding sectionRowSeatView, TextView ticketsTicketViewSuperbowlLocationLabel, TextView ticketsTicketViewSuperbowlLocation) {
    this.rootView = rootView;
    this.sectionRowSeatView = sectionRowSeatView;
    this.ticketsTicketViewSuperbowlLocationLabel = ticketsTicketViewSuperbowlLocationLabel;
    this.ticketsTicketViewSuperbowlLocation = ticketsTicketViewSuperbowlLocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewSuperbowlTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewSuperbowlTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_superbowl_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewSuperbowlTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.section_row_seat_view;
      View sectionRowSeatViewView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRowSeatViewView == null) {
        break missingId;
      }
      // No null check follows, because the nested bind either returns a complete binding or
      // throws. A missing nested child raises that class's own NullPointerException naming the
      // child and skips this method's missingId block. A nested root that is not a
      // ConstraintLayout raises ClassCastException.
      TicketsViewSectionRowSeatBinding sectionRowSeatView = TicketsViewSectionRowSeatBinding.bind(sectionRowSeatViewView);

      // Runs only after the nested bind succeeds, so when both a nested child and a location view
      // are absent, the nested child is the one reported.
      id = R.id.tickets_ticket_view_superbowl_location_label;
      TextView ticketsTicketViewSuperbowlLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocationLabel == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_view_superbowl_location;
      TextView ticketsTicketViewSuperbowlLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocation == null) {
        break missingId;
      }

      // The outer root is cast last, after every nested and direct lookup has passed, so a wrong
      // root type is reported only for a tree whose children are all present.
      return new TicketsViewSuperbowlTicketBinding((ConstraintLayout) rootView, sectionRowSeatView, ticketsTicketViewSuperbowlLocationLabel, ticketsTicketViewSuperbowlLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
