/*
 * Wraps the inflated tickets_view_ticket_delayed layout; because no child view is bound, bind only
 * checks the root for null and casts it, and both inflate overloads end in bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_delayed. The layout binds no child views; the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketDelayedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private TicketsViewTicketDelayedBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketDelayedBinding inflate(LayoutInflater inflater) {
    // A null parent with no attach gives a detached root.
    return inflate(inflater, null, false);
  }

  public static TicketsViewTicketDelayedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is added by addView below, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_ticket_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ConstraintLayout, the cast throws ClassCastException.
   */
  public static TicketsViewTicketDelayedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TicketsViewTicketDelayedBinding((ConstraintLayout) rootView);
  }
}
