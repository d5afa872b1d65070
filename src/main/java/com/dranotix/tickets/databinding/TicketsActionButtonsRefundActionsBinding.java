/*
 * Holds the views of the tickets_action_buttons_refund_actions layout: a ConstraintLayout root,
 * two buttons, a progress bar and a LinearLayout. inflate builds the layout, adds it to a parent
 * when asked and passes it to bind, which finds the four children by id in order and returns them
 * together or throws on the first one missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_action_buttons_refund_actions. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActionButtonsRefundActionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button ticketsBtnSellAction;

  /**
   * Typed as ProgressBar, so the view under tickets_btn_sell_action_progress must be a ProgressBar
   * or a subclass, or bind fails with a ClassCastException at the assignment.
   */
  public final ProgressBar ticketsBtnSellActionProgress;

  /**
   * A LinearLayout child found by tickets_ll_dynamic_actions; the binding only exposes it and adds
   * no views to it.
   */
  public final LinearLayout ticketsLlDynamicActions;

  public final Button ticketsRefundActionCancel;

  private TicketsActionButtonsRefundActionsBinding(ConstraintLayout rootView, Button ticketsBtnSellAction, ProgressBar ticketsBtnSellActionProgress, LinearLayout ticketsLlDynamicActions, Button ticketsRefundActionCancel) {
    this.rootView = rootView;
    this.ticketsBtnSellAction = ticketsBtnSellAction;
    this.ticketsBtnSellActionProgress = ticketsBtnSellActionProgress;
    this.ticketsLlDynamicActions = ticketsLlDynamicActions;
    this.ticketsRefundActionCancel = ticketsRefundActionCancel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsActionButtonsRefundActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsActionButtonsRefundActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_action_buttons_refund_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActionButtonsRefundActionsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups go sell button, its progress bar, the LinearLayout, then the cancel button; id
      // keeps the last one tried, so a layout lacking both the progress bar and the cancel button
      // reports tickets_btn_sell_action_progress.
      id = R.id.tickets_btn_sell_action;
      Button ticketsBtnSellAction = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellAction == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_action_progress;
      ProgressBar ticketsBtnSellActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellActionProgress == null) {
        break missingId;
      }

      id = R.id.tickets_ll_dynamic_actions;
      LinearLayout ticketsLlDynamicActions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlDynamicActions == null) {
        break missingId;
      }

      id = R.id.tickets_refund_action_cancel;
      Button ticketsRefundActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRefundActionCancel == null) {
        break missingId;
      }

      // All four children were found; they are passed in lookup order, matching the constructor's
      // parameters.
      return new TicketsActionButtonsRefundActionsBinding((ConstraintLayout) rootView, ticketsBtnSellAction, ticketsBtnSellActionProgress, ticketsLlDynamicActions, ticketsRefundActionCancel);
    }
    // The resource name, in package:type/entry form, is appended to "Missing required view with
    // ID: " to make the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
