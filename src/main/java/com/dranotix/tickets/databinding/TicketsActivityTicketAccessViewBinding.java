/*
 * Inflates or wraps the ticket access layout and resolves its nine required children by id into
 * public final fields. Control runs from inflate to bind to the private constructor. inflate
 * builds the view tree, and bind looks up every child in a fixed order before it builds the
 * instance, so a returned binding has no null field. An instance holds only these references and
 * never changes them.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxTabNavigationView;
import com.dranotix.tickets.customui.TmxViewPager;

/**
 * Binding for tickets_activity_ticket_access_view. Its 9 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActivityTicketAccessViewBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null, because bind throws
   * before construction when any lookup returns null.
   */
  public final View ticketsAlphaBackgroundView;

  public final ConstraintLayout ticketsClEventTicketsBarcode;

  public final ImageView ticketsIvEventImageBarcode;

  public final TmxPageNavigationView ticketsPageNavigationView;

  public final TmxTabNavigationView ticketsTabNavigationView;

  public final Toolbar ticketsTicketAccessToolbar;

  public final TextView ticketsTicketAccessToolbarDate;

  public final TextView ticketsTicketAccessToolbarEvent;

  public final TmxViewPager ticketsTicketAccessViewPager;

  /**
   * Private, so bind is the only way to get an instance, and every instance keeps the all-non-null
   * rule.
   */
  private TicketsActivityTicketAccessViewBinding(ConstraintLayout rootView, View ticketsAlphaBackgroundView, ConstraintLayout ticketsClEventTicketsBarcode, ImageView ticketsIvEventImageBarcode, TmxPageNavigationView ticketsPageNavigationView, TmxTabNavigationView ticketsTabNavigationView, Toolbar ticketsTicketAccessToolbar, TextView ticketsTicketAccessToolbarDate, TextView ticketsTicketAccessToolbarEvent, TmxViewPager ticketsTicketAccessViewPager) {
    this.rootView = rootView;
    this.ticketsAlphaBackgroundView = ticketsAlphaBackgroundView;
    this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
    this.ticketsIvEventImageBarcode = ticketsIvEventImageBarcode;
    this.ticketsPageNavigationView = ticketsPageNavigationView;
    this.ticketsTabNavigationView = ticketsTabNavigationView;
    this.ticketsTicketAccessToolbar = ticketsTicketAccessToolbar;
    this.ticketsTicketAccessToolbarDate = ticketsTicketAccessToolbarDate;
    this.ticketsTicketAccessToolbarEvent = ticketsTicketAccessToolbarEvent;
    this.ticketsTicketAccessViewPager = ticketsTicketAccessViewPager;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the layout
   * type without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityTicketAccessViewBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the root do not become layout params, and the
    // caller must add the view itself.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsActivityTicketAccessViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_ticket_access_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so with attachToParent true a missing child throws while root
    // stays inside parent.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActivityTicketAccessViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field declaration order. If both tickets_tab_navigation_view and
      // tickets_ticket_access_view_pager were absent, only the first is reported, because it is
      // checked fifth and the break skips the rest.
      id = R.id.tickets_alpha_background_view;
      View ticketsAlphaBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAlphaBackgroundView == null) {
        break missingId;
      }

      id = R.id.tickets_cl_event_tickets_barcode;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout ticketsClEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClEventTicketsBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_iv_event_image_barcode;
      ImageView ticketsIvEventImageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImageBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_page_navigation_view;
      TmxPageNavigationView ticketsPageNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPageNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_tab_navigation_view;
      TmxTabNavigationView ticketsTabNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar;
      Toolbar ticketsTicketAccessToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_date;
      TextView ticketsTicketAccessToolbarDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarDate == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_event;
      TextView ticketsTicketAccessToolbarEvent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarEvent == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_view_pager;
      TmxViewPager ticketsTicketAccessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessViewPager == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a root that is not a ConstraintLayout fails
      // here only when every child exists.
      return new TicketsActivityTicketAccessViewBinding((ConstraintLayout) rootView, ticketsAlphaBackgroundView, ticketsClEventTicketsBarcode, ticketsIvEventImageBarcode, ticketsPageNavigationView, ticketsTabNavigationView, ticketsTicketAccessToolbar, ticketsTicketAccessToolbarDate, ticketsTicketAccessToolbarEvent, ticketsTicketAccessViewPager);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ plus the
    // entry name of the missing view. The label and this local can share the name missingId
    // because labels have their own namespace in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
