/*
 * Exposes eleven child views of one ConstraintLayout root as public final fields: three buttons,
 * one image view and seven text views. Callers either inflate the layout or pass an existing root,
 * and bind resolves every child by id before a single constructor call sets all fields at once.
 * Lookups stop at the first gap, so a layout missing several of these ids reports only the
 * earliest one in bind's order, and fixing it can reveal the next one on a later run. The class
 * keeps no state beyond these references and adds no behaviour to the views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_assign_info. Its 11 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketAssignInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast once.
   */
  private final ConstraintLayout rootView;

  public final Button ticketBtnAssignManage;

  public final Button ticketsBtnAssignViewBarcode;

  public final Button ticketsBtnAssignViewDetails;

  /**
   * Paired by name with ticketsTvScannedIndicator, but the two ids are looked up independently,
   * this one fourth and the text view eleventh, so either one can be the view reported missing.
   */
  public final ImageView ticketsImgScannedIndicator;

  public final TextView ticketsTvAssignOrderNumber;

  public final TextView ticketsTvAssignStatus;

  public final TextView ticketsTvAssignSubtitle;

  public final TextView ticketsTvAssignTitle;

  public final TextView ticketsTvParkwhizVendorMessage;

  public final TextView ticketsTvParkwhizVendorTitle;

  public final TextView ticketsTvScannedIndicator;

  /**
   * Parameter order must match the argument order in bind's constructor call exactly. Seven
   * parameters are TextView and three are Button, so swapping two of the same type still compiles
   * but puts the wrong view in each field.
   */
  private TicketsViewTicketAssignInfoBinding(ConstraintLayout rootView, Button ticketBtnAssignManage, Button ticketsBtnAssignViewBarcode, Button ticketsBtnAssignViewDetails, ImageView ticketsImgScannedIndicator, TextView ticketsTvAssignOrderNumber, TextView ticketsTvAssignStatus, TextView ticketsTvAssignSubtitle, TextView ticketsTvAssignTitle, TextView ticketsTvParkwhizVendorMessage, TextView ticketsTvParkwhizVendorTitle, TextView ticketsTvScannedIndicator) {
    this.rootView = rootView;
    this.ticketBtnAssignManage = ticketBtnAssignManage;
    this.ticketsBtnAssignViewBarcode = ticketsBtnAssignViewBarcode;
    this.ticketsBtnAssignViewDetails = ticketsBtnAssignViewDetails;
    this.ticketsImgScannedIndicator = ticketsImgScannedIndicator;
    this.ticketsTvAssignOrderNumber = ticketsTvAssignOrderNumber;
    this.ticketsTvAssignStatus = ticketsTvAssignStatus;
    this.ticketsTvAssignSubtitle = ticketsTvAssignSubtitle;
    this.ticketsTvAssignTitle = ticketsTvAssignTitle;
    this.ticketsTvParkwhizVendorMessage = ticketsTvParkwhizVendorMessage;
    this.ticketsTvParkwhizVendorTitle = ticketsTvParkwhizVendorTitle;
    this.ticketsTvScannedIndicator = ticketsTvScannedIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketAssignInfoBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // parent-dependent layout attributes are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketAssignInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_assign_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the root whether or not it was attached; because attaching comes first, a failed
    // bind leaves the view inside parent.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketAssignInfoBinding bind(View rootView) {
    int id;
    missingId: {
      // The eleven lookups follow field declaration order. For example, if only
      // tickets_tv_assign_title and tickets_tv_scanned_indicator are absent, the title check fails
      // eighth, id holds the title's id, and the scanned indicator is never examined.
      id = R.id.ticket_btn_assign_manage;
      Button ticketBtnAssignManage = ViewBindings.findChildViewById(rootView, id);
      if (ticketBtnAssignManage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_barcode;
      Button ticketsBtnAssignViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_details;
      Button ticketsBtnAssignViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewDetails == null) {
        break missingId;
      }

      id = R.id.tickets_img_scanned_indicator;
      ImageView ticketsImgScannedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsImgScannedIndicator == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_order_number;
      TextView ticketsTvAssignOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_status;
      TextView ticketsTvAssignStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignStatus == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_subtitle;
      TextView ticketsTvAssignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_title;
      TextView ticketsTvAssignTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_parkwhiz_vendor_message;
      TextView ticketsTvParkwhizVendorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvParkwhizVendorMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_parkwhiz_vendor_title;
      TextView ticketsTvParkwhizVendorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvParkwhizVendorTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_scanned_indicator;
      TextView ticketsTvScannedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvScannedIndicator == null) {
        break missingId;
      }

      // The argument order pairs with the constructor's parameter list. The root is cast only now,
      // after all eleven children are found.
      return new TicketsViewTicketAssignInfoBinding((ConstraintLayout) rootView, ticketBtnAssignManage, ticketsBtnAssignViewBarcode, ticketsBtnAssignViewDetails, ticketsImgScannedIndicator, ticketsTvAssignOrderNumber, ticketsTvAssignStatus, ticketsTvAssignSubtitle, ticketsTvAssignTitle, ticketsTvParkwhizVendorMessage, ticketsTvParkwhizVendorTitle, ticketsTvScannedIndicator);
    }
    // Reached only through a break, so id always holds one of the eleven ids assigned above: the
    // one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
