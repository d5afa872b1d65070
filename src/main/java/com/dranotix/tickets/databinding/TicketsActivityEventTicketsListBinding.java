package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_activity_event_tickets_list. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActivityEventTicketsListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout ticketsClActivityTicketsRoot;

  private TicketsActivityEventTicketsListBinding(ConstraintLayout rootView, ConstraintLayout ticketsClActivityTicketsRoot) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityEventTicketsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsActivityEventTicketsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ConstraintLayout, the cast throws ClassCastException.
   */
  public static TicketsActivityEventTicketsListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself carries this id, so it is cast rather than looked up.
    ConstraintLayout ticketsClActivityTicketsRoot = (ConstraintLayout) rootView;
    return new TicketsActivityEventTicketsListBinding((ConstraintLayout) rootView, ticketsClActivityTicketsRoot);
  }
}
