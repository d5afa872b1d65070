/*
 * Wraps the inflated tickets_view_upcoming_text layout and exposes its single TextView. Both
 * inflate overloads end in bind. bind returns a binding only when that view is found and otherwise
 * throws NullPointerException with the resource name of R.id.upcoming_events.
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
 * Binding for tickets_view_upcoming_text. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewUpcomingTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled only by bind after a null check, so it is non-null on every binding that is returned.
   */
  public final TextView upcomingEvents;

  private TicketsViewUpcomingTextBinding(ConstraintLayout rootView, TextView upcomingEvents) {
    this.rootView = rootView;
    this.upcomingEvents = upcomingEvents;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewUpcomingTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewUpcomingTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_upcoming_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewUpcomingTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.upcoming_events;
      TextView upcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEvents == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that holds the view but is not a ConstraintLayout
      // throws ClassCastException.
      return new TicketsViewUpcomingTextBinding((ConstraintLayout) rootView, upcomingEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
