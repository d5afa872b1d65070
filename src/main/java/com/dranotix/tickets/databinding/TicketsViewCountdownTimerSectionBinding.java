/*
 * Inflates tickets_view_countdown_timer_section and binds its name and value TextViews, with a
 * LinearLayout rather than a ConstraintLayout as root. inflate hands the root to bind, which finds
 * the name view and then the value view. It either constructs the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_countdown_timer_section. Its 2 child views are required, and the root must be a LinearLayout.
 */
public final class TicketsViewCountdownTimerSectionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind casts to it.
   */
  private final LinearLayout rootView;

  public final TextView ticketsTimerSectionName;

  public final TextView ticketsTimerSectionValue;

  private TicketsViewCountdownTimerSectionBinding(LinearLayout rootView, TextView ticketsTimerSectionName, TextView ticketsTimerSectionValue) {
    this.rootView = rootView;
    this.ticketsTimerSectionName = ticketsTimerSectionName;
    this.ticketsTimerSectionValue = ticketsTimerSectionValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewCountdownTimerSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewCountdownTimerSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which is what bind must
    // receive. Attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.tickets_view_countdown_timer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewCountdownTimerSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_timer_section_name;
      TextView ticketsTimerSectionName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionName == null) {
        break missingId;
      }

      // Example: if the name view is present but the value view is absent, id is left at
      // tickets_timer_section_value and the message names it.
      id = R.id.tickets_timer_section_value;
      TextView ticketsTimerSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionValue == null) {
        break missingId;
      }

      // If the layout's root is another ViewGroup, this cast throws ClassCastException even when
      // both children were found.
      return new TicketsViewCountdownTimerSectionBinding((LinearLayout) rootView, ticketsTimerSectionName, ticketsTimerSectionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
