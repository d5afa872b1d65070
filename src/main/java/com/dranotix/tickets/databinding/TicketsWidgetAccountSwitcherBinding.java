/*
 * Wraps the account-switcher widget's inflated layout in a holder of typed view references: two
 * text views, a wrapper view, a TmxMaxHeightListView and three image views. inflate creates the
 * tree and hands it to bind. bind alone checks that all seven children exist before the private
 * constructor runs, so every public field is non-null once an instance exists. Each call yields a
 * new holder, and instances share nothing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxMaxHeightListView;

/**
 * Binding for tickets_widget_account_switcher. Its 7 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsWidgetAccountSwitcherBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as ConstraintLayout rather than as
   * ViewBinding's plain View.
   */
  private final ConstraintLayout rootView;

  public final TextView ticketsAccountSelectorId;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast.
   */
  public final View ticketsAccountSelectorWrapper;

  /**
   * Declared with its own type rather than ListView, so bind throws ClassCastException when the
   * view under this id is not a TmxMaxHeightListView or a subclass of it.
   */
  public final TmxMaxHeightListView ticketsSwitchAccountList;

  /**
   * Declared as ImageView, so the layout may put an ImageView or any subclass under this id.
   */
  public final ImageView ticketsSwitchAccountSelectorButton;

  public final ImageView ticketsSwitchAccountSelectorImageLeft;

  public final ImageView ticketsSwitchAccountSelectorImageRight;

  public final TextView ticketsSwitchAccountSelectorText;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views, in the same order
   * as the parameters here.
   */
  private TicketsWidgetAccountSwitcherBinding(ConstraintLayout rootView, TextView ticketsAccountSelectorId, View ticketsAccountSelectorWrapper, TmxMaxHeightListView ticketsSwitchAccountList, ImageView ticketsSwitchAccountSelectorButton, ImageView ticketsSwitchAccountSelectorImageLeft, ImageView ticketsSwitchAccountSelectorImageRight, TextView ticketsSwitchAccountSelectorText) {
    this.rootView = rootView;
    this.ticketsAccountSelectorId = ticketsAccountSelectorId;
    this.ticketsAccountSelectorWrapper = ticketsAccountSelectorWrapper;
    this.ticketsSwitchAccountList = ticketsSwitchAccountList;
    this.ticketsSwitchAccountSelectorButton = ticketsSwitchAccountSelectorButton;
    this.ticketsSwitchAccountSelectorImageLeft = ticketsSwitchAccountSelectorImageLeft;
    this.ticketsSwitchAccountSelectorImageRight = ticketsSwitchAccountSelectorImageRight;
    this.ticketsSwitchAccountSelectorText = ticketsSwitchAccountSelectorText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsWidgetAccountSwitcherBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing attaches it;
    // the caller must add it and supply params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsWidgetAccountSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_widget_account_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsWidgetAccountSwitcherBinding bind(View rootView) {
    int id;
    // The seven lookups run top to bottom. If tickets_account_selector_wrapper and
    // tickets_switch_account_list are both absent, the break happens at the wrapper, and the
    // exception names id/tickets_account_selector_wrapper.
    missingId: {
      id = R.id.tickets_account_selector_id;
      TextView ticketsAccountSelectorId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSelectorId == null) {
        break missingId;
      }

      id = R.id.tickets_account_selector_wrapper;
      View ticketsAccountSelectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSelectorWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_list;
      TmxMaxHeightListView ticketsSwitchAccountList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountList == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_button;
      ImageView ticketsSwitchAccountSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorButton == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_left;
      ImageView ticketsSwitchAccountSelectorImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageLeft == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_right;
      ImageView ticketsSwitchAccountSelectorImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageRight == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_text;
      TextView ticketsSwitchAccountSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every child is found, so a root of
      // another type surfaces as ClassCastException and not as the missing-view exception.
      return new TicketsWidgetAccountSwitcherBinding((ConstraintLayout) rootView, ticketsAccountSelectorId, ticketsAccountSelectorWrapper, ticketsSwitchAccountList, ticketsSwitchAccountSelectorButton, ticketsSwitchAccountSelectorImageLeft, ticketsSwitchAccountSelectorImageRight, ticketsSwitchAccountSelectorText);
    }
    // Resolving the id to its resource name makes the exception message readable; the int alone
    // would not say which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
