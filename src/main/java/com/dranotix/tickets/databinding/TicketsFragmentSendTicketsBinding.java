/*
 * Binds the send-tickets form layout and resolves its twenty-two required children into public
 * final fields. These are text inputs, reset images, error and label texts, a ScrollView and a
 * ComposeView. inflate builds the tree and passes it to bind. bind looks up each id in the order
 * the fields are declared and calls the private constructor only when all are found; otherwise it
 * throws and names the first absent id. The binding stores references and nothing else, so once
 * bind returns, reading a field needs no null check.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_fragment_send_tickets. Its 22 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, stored after the cast to ConstraintLayout, and
   * getRoot returns it.
   */
  private final ConstraintLayout rootView;

  /**
   * The ComposeView is held only as a view reference; this binding sets no composable content on
   * it.
   */
  public final ComposeView ticketsSendCountryCode;

  public final ImageView ticketsSendEmailOrMobReset;

  public final TextView ticketsSendEmailOrMobileError;

  public final TextView ticketsSendFirstNameError;

  public final TextView ticketsSendLastNameError;

  /**
   * The EditText fields are exposed as they are; this binding attaches no listeners, filters or
   * text of its own.
   */
  public final EditText ticketsSendMailOrMobile;

  public final EditText ticketsSendNote;

  public final TextView ticketsSendUseEmailLink;

  public final TextView ticketsSendUseMobileLink;

  public final TextView ticketsTransferEmailNameLabel;

  /**
   * Declared between the label fields and ticketsSendFirstName. bind checks ids in this same
   * order, which is not alphabetical.
   */
  public final ScrollView ticketsTransferScroll;

  public final EditText ticketsSendFirstName;

  public final ImageView ticketsSendFirstNameReset;

  public final EditText ticketsSendLastName;

  public final ImageView ticketsSendLastNameReset;

  public final TextView ticketsSendTicketsRow;

  public final TextView ticketsSendTicketsRowLabel;

  public final TextView ticketsSendTicketsSeatLabel;

  public final TextView ticketsSendTicketsSeats;

  public final TextView ticketsSendTicketsSection;

  public final TextView ticketsSendTicketsSectionLabel;

  public final TextView ticketsSendTicketsSelected;

  /**
   * Private, so every instance comes from bind with all twenty-two fields non-null. Arguments are
   * positional and many share the TextView type, so swapping two still compiles; the call in bind
   * must follow this parameter list.
   */
  private TicketsFragmentSendTicketsBinding(ConstraintLayout rootView, ComposeView ticketsSendCountryCode, ImageView ticketsSendEmailOrMobReset, TextView ticketsSendEmailOrMobileError, TextView ticketsSendFirstNameError, TextView ticketsSendLastNameError, EditText ticketsSendMailOrMobile, EditText ticketsSendNote, TextView ticketsSendUseEmailLink, TextView ticketsSendUseMobileLink, TextView ticketsTransferEmailNameLabel, ScrollView ticketsTransferScroll, EditText ticketsSendFirstName, ImageView ticketsSendFirstNameReset, EditText ticketsSendLastName, ImageView ticketsSendLastNameReset, TextView ticketsSendTicketsRow, TextView ticketsSendTicketsRowLabel, TextView ticketsSendTicketsSeatLabel, TextView ticketsSendTicketsSeats, TextView ticketsSendTicketsSection, TextView ticketsSendTicketsSectionLabel, TextView ticketsSendTicketsSelected) {
    this.rootView = rootView;
    this.ticketsSendCountryCode = ticketsSendCountryCode;
    this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
    this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
    this.ticketsSendFirstNameError = ticketsSendFirstNameError;
    this.ticketsSendLastNameError = ticketsSendLastNameError;
    this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
    this.ticketsSendNote = ticketsSendNote;
    this.ticketsSendUseEmailLink = ticketsSendUseEmailLink;
    this.ticketsSendUseMobileLink = ticketsSendUseMobileLink;
    this.ticketsTransferEmailNameLabel = ticketsTransferEmailNameLabel;
    this.ticketsTransferScroll = ticketsTransferScroll;
    this.ticketsSendFirstName = ticketsSendFirstName;
    this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
    this.ticketsSendLastName = ticketsSendLastName;
    this.ticketsSendLastNameReset = ticketsSendLastNameReset;
    this.ticketsSendTicketsRow = ticketsSendTicketsRow;
    this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
    this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
    this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
    this.ticketsSendTicketsSection = ticketsSendTicketsSection;
    this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
    this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View type of ViewBinding.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentSendTicketsBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the root are not turned into layout params,
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsFragmentSendTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so with attachToParent true a missing child throws while root
    // is already in parent.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsFragmentSendTicketsBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the first lookup. A layout missing tickets_send_country_code reports that id even
      // when other ids are also absent.
      id = R.id.tickets_send_country_code;
      // findChildViewById is generic, so the result is cast to ComposeView on assignment. A
      // different view class under this id throws ClassCastException here, not the missing-view
      // exception.
      ComposeView ticketsSendCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendCountryCode == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mob_reset;
      ImageView ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mobile_error;
      TextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobileError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_error;
      TextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_error;
      TextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameError == null) {
        break missingId;
      }

      // The EditText type is checked by the same cast on assignment, so a plain TextView under
      // this id fails here.
      id = R.id.tickets_send_mail_or_mobile;
      EditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendMailOrMobile == null) {
        break missingId;
      }

      id = R.id.tickets_send_note;
      EditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendNote == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_email_link;
      TextView ticketsSendUseEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseEmailLink == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_mobile_link;
      TextView ticketsSendUseMobileLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseMobileLink == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_email_name_label;
      TextView ticketsTransferEmailNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferEmailNameLabel == null) {
        break missingId;
      }

      // tickets_transfer_scroll is checked eleventh. If it and tickets_send_first_name were both
      // missing, the message names tickets_transfer_scroll, because its break comes first.
      id = R.id.tickets_transfer_scroll;
      ScrollView ticketsTransferScroll = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferScroll == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name;
      EditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_reset;
      ImageView ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name;
      EditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastName == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_reset;
      ImageView ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row;
      TextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRow == null) {
        break missingId;
      }

      // Each label and its value text are looked up separately, so a layout that has
      // tickets_send_tickets_row but lacks this label still fails here.
      id = R.id.tickets_send_tickets_row_label;
      TextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRowLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seat_label;
      TextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeatLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seats;
      TextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeats == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section;
      TextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section_label;
      TextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSectionLabel == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-two ids were found.
      id = R.id.tickets_send_tickets_selected;
      TextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSelected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException once every child is found.
      return new TicketsFragmentSendTicketsBinding((ConstraintLayout) rootView, ticketsSendCountryCode, ticketsSendEmailOrMobReset, ticketsSendEmailOrMobileError, ticketsSendFirstNameError, ticketsSendLastNameError, ticketsSendMailOrMobile, ticketsSendNote, ticketsSendUseEmailLink, ticketsSendUseMobileLink, ticketsTransferEmailNameLabel, ticketsTransferScroll, ticketsSendFirstName, ticketsSendFirstNameReset, ticketsSendLastName, ticketsSendLastNameReset, ticketsSendTicketsRow, ticketsSendTicketsRowLabel, ticketsSendTicketsSeatLabel, ticketsSendTicketsSeats, ticketsSendTicketsSection, ticketsSendTicketsSectionLabel, ticketsSendTicketsSelected);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ plus the
    // entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child is reported as a NullPointerException, and no partial binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
