/*
 * Gives typed access to the layout tickets_action_buttons_events: either inflate overload builds
 * the view tree and passes it to bind, which finds the more-options button among the root's
 * descendants and wraps root and button in one instance, or throws NullPointerException naming the
 * missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_action_buttons_events. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActionButtonsEventsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button ticketsBtnMoreOptions;

  private TicketsActionButtonsEventsBinding(ConstraintLayout rootView, Button ticketsBtnMoreOptions) {
    this.rootView = rootView;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams; the caller
   * supplies them when it adds getRoot() to a container.
   */
  public static TicketsActionButtonsEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActionButtonsEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    // The tree was inflated detached and is added here by hand; parent must not be null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActionButtonsEventsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_more_options;
      Button ticketsBtnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast throws ClassCastException if the root is
      // some other view type.
      return new TicketsActionButtonsEventsBinding((ConstraintLayout) rootView, ticketsBtnMoreOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
