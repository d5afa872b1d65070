/*
 * Inflates or adopts the layout with four text views, a LinearLayout, a FrameLayout, three buttons
 * and a progress bar, all exposed as typed fields. Both inflate overloads end in bind, which
 * resolves the ten children one by one and passes them to the private constructor. Lookups stop at
 * the first missing child, and the thrown NullPointerException names its resource id. Once built,
 * the holder never changes, and it keeps no state besides these references.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_resale_posted. Its 10 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketResalePostedBinding implements ViewBinding {
  /**
   * Returned by getRoot, with ConstraintLayout as the covariant return type, so callers need no
   * cast.
   */
  private final ConstraintLayout rootView;

  public final TextView ticketsTvPostedTicketDescr;

  public final TextView ticketsTvPostedTicketDate;

  public final TextView ticketsTvPostedTicketOrderNumber;

  public final TextView ticketsTvPostedTicketTitle;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass.
   */
  public final LinearLayout ticketsLlButtonWrapperPostedResale;

  public final Button ticketsBtnEditPosting;

  /**
   * Bound as a FrameLayout; a widget of another class under this id throws ClassCastException in
   * bind.
   */
  public final FrameLayout ticketsFlEditListing;

  public final Button ticketsBtnCancelPosting;

  public final Button ticketsBtnManagePosting;

  public final ProgressBar ticketsProgressbarForEditPosting;

  /**
   * Eleven arguments in a fixed order; bind passes its locals in the same order, so reordering
   * parameters here means updating that call too.
   */
  private TicketsViewTicketResalePostedBinding(ConstraintLayout rootView, TextView ticketsTvPostedTicketDescr, TextView ticketsTvPostedTicketDate, TextView ticketsTvPostedTicketOrderNumber, TextView ticketsTvPostedTicketTitle, LinearLayout ticketsLlButtonWrapperPostedResale, Button ticketsBtnEditPosting, FrameLayout ticketsFlEditListing, Button ticketsBtnCancelPosting, Button ticketsBtnManagePosting, ProgressBar ticketsProgressbarForEditPosting) {
    this.rootView = rootView;
    this.ticketsTvPostedTicketDescr = ticketsTvPostedTicketDescr;
    this.ticketsTvPostedTicketDate = ticketsTvPostedTicketDate;
    this.ticketsTvPostedTicketOrderNumber = ticketsTvPostedTicketOrderNumber;
    this.ticketsTvPostedTicketTitle = ticketsTvPostedTicketTitle;
    this.ticketsLlButtonWrapperPostedResale = ticketsLlButtonWrapperPostedResale;
    this.ticketsBtnEditPosting = ticketsBtnEditPosting;
    this.ticketsFlEditListing = ticketsFlEditListing;
    this.ticketsBtnCancelPosting = ticketsBtnCancelPosting;
    this.ticketsBtnManagePosting = ticketsBtnManagePosting;
    this.ticketsProgressbarForEditPosting = ticketsProgressbarForEditPosting;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached binding; getRoot() still has to be added to a parent by the caller.
   */
  public static TicketsViewTicketResalePostedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketResalePostedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so the addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.tickets_view_ticket_resale_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketResalePostedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_posted_ticket_descr;
      // findChildViewById searches the whole tree below rootView, so each child is found however
      // deeply it sits under the wrapper views.
      TextView ticketsTvPostedTicketDescr = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketDescr == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_date;
      TextView ticketsTvPostedTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_order_number;
      TextView ticketsTvPostedTicketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_title;
      TextView ticketsTvPostedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketTitle == null) {
        break missingId;
      }

      // Looked up before the buttons; if this wrapper is absent, the error names it even when the
      // buttons are missing too.
      id = R.id.tickets_ll_button_wrapper_posted_resale;
      LinearLayout ticketsLlButtonWrapperPostedResale = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlButtonWrapperPostedResale == null) {
        break missingId;
      }

      id = R.id.tickets_btn_edit_posting;
      Button ticketsBtnEditPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnEditPosting == null) {
        break missingId;
      }

      id = R.id.tickets_fl_edit_listing;
      FrameLayout ticketsFlEditListing = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlEditListing == null) {
        break missingId;
      }

      id = R.id.tickets_btn_cancel_posting;
      Button ticketsBtnCancelPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelPosting == null) {
        break missingId;
      }

      id = R.id.tickets_btn_manage_posting;
      Button ticketsBtnManagePosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnManagePosting == null) {
        break missingId;
      }

      // Tenth and last lookup: with only this progress bar absent, nine views are found and
      // discarded before the exception.
      id = R.id.tickets_progressbar_for_edit_posting;
      ProgressBar ticketsProgressbarForEditPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProgressbarForEditPosting == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only here, after all ten lookups, so a root of another
      // class that has every child throws ClassCastException.
      return new TicketsViewTicketResalePostedBinding((ConstraintLayout) rootView, ticketsTvPostedTicketDescr, ticketsTvPostedTicketDate, ticketsTvPostedTicketOrderNumber, ticketsTvPostedTicketTitle, ticketsLlButtonWrapperPostedResale, ticketsBtnEditPosting, ticketsFlEditListing, ticketsBtnCancelPosting, ticketsBtnManagePosting, ticketsProgressbarForEditPosting);
    }
    // getResourceName resolves the id held at the break into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
