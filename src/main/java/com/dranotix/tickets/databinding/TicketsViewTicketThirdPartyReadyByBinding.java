/*
 * Collects five required children of one inflated ticket layout into final fields: a
 * RelativeLayout plus day, month, confirmed-state and caption texts. inflate builds the tree
 * detached, adds it to the parent when asked and then calls bind; bind can also wrap a tree built
 * elsewhere. Lookups run in field order, and the first absent id ends binding with a
 * NullPointerException naming it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_third_party_ready_by. Its 5 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketThirdPartyReadyByBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A RelativeLayout field, so the view under tickets_rl_calendar must be that class or a
   * subclass; the day and month texts are bound by their own ids.
   */
  public final RelativeLayout ticketsRlCalendar;

  public final TextView ticketsTvDay;

  public final TextView ticketsTvMonth;

  public final TextView ticketsTvThirdPartyConfirmedStateMessage;

  public final TextView ticketsViewCaptionBar;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private TicketsViewTicketThirdPartyReadyByBinding(ConstraintLayout rootView, RelativeLayout ticketsRlCalendar, TextView ticketsTvDay, TextView ticketsTvMonth, TextView ticketsTvThirdPartyConfirmedStateMessage, TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsRlCalendar = ticketsRlCalendar;
    this.ticketsTvDay = ticketsTvDay;
    this.ticketsTvMonth = ticketsTvMonth;
    this.ticketsTvThirdPartyConfirmedStateMessage = ticketsTvThirdPartyConfirmedStateMessage;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketThirdPartyReadyByBinding inflate(LayoutInflater inflater) {
    // The detached result needs layout params from whatever parent it is added to later, since
    // inflating with a null parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketThirdPartyReadyByBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_ready_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketThirdPartyReadyByBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_rl_calendar;
      RelativeLayout ticketsRlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCalendar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_day;
      // Matches the id at any depth below rootView, so nesting inside tickets_rl_calendar does not
      // affect the lookup.
      TextView ticketsTvDay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvDay == null) {
        break missingId;
      }

      id = R.id.tickets_tv_month;
      TextView ticketsTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMonth == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_confirmed_state_message;
      TextView ticketsTvThirdPartyConfirmedStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyConfirmedStateMessage == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // Casting last means a missing child is reported before a root of the wrong class.
      return new TicketsViewTicketThirdPartyReadyByBinding((ConstraintLayout) rootView, ticketsRlCalendar, ticketsTvDay, ticketsTvMonth, ticketsTvThirdPartyConfirmedStateMessage, ticketsViewCaptionBar);
    }
    // Example: with tickets_rl_calendar and tickets_tv_day found but tickets_tv_month missing, id
    // is tickets_tv_month here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
