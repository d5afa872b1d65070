/*
 * Binds the ticket layout with its barcode, seat and title areas, resolving sixteen required
 * children into public final fields. inflate creates the tree and calls bind. bind looks up each
 * id in declaration order and builds the binding only after all sixteen lookups succeed. The first
 * missing id ends the search and is named in a NullPointerException. The fields are set once in
 * the private constructor and never change.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_fragment_ticket_with_delivery_option. Its 16 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsFragmentTicketWithDeliveryOptionBinding implements ViewBinding {
  /**
   * Set from the same view that bind received, after its cast to ConstraintLayout, and returned by
   * getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * This field, the next one and the root all have the ConstraintLayout type, so the constructor
   * tells them apart only by argument position.
   */
  public final ConstraintLayout ticketsClBarcode;

  public final ConstraintLayout ticketsClTicketInfoWrapper;

  public final FrameLayout ticketsFlBarcodeWrapper;

  public final ProgressBar ticketsProgressBar;

  /**
   * Held as a LinearLayout; this binding neither reads nor adds its children.
   */
  public final LinearLayout ticketsSeatData;

  /**
   * Eleven TextView fields follow. The positional constructor accepts any reordering of them, so
   * the argument order in bind must follow this list.
   */
  public final TextView ticketsGeneralAdmissionLabel;

  public final TextView ticketsTitleCenterBar;

  public final TextView ticketsTitleLeftBar;

  public final TextView ticketsTitleRightBar;

  public final TextView ticketsTvCustomerReferenceNumber;

  public final TextView ticketsTvSeatType;

  public final TextView ticketsTvTicketBarcodeGate;

  public final TextView ticketsTvValueRowBarcode;

  public final TextView ticketsTvValueSeatBarcode;

  public final TextView ticketsTvValueSectionBarcode;

  public final TextView ticketsTvVipText;

  /**
   * bind is the only caller of this private constructor, so no instance exists with a null field.
   */
  private TicketsFragmentTicketWithDeliveryOptionBinding(ConstraintLayout rootView, ConstraintLayout ticketsClBarcode, ConstraintLayout ticketsClTicketInfoWrapper, FrameLayout ticketsFlBarcodeWrapper, ProgressBar ticketsProgressBar, LinearLayout ticketsSeatData, TextView ticketsGeneralAdmissionLabel, TextView ticketsTitleCenterBar, TextView ticketsTitleLeftBar, TextView ticketsTitleRightBar, TextView ticketsTvCustomerReferenceNumber, TextView ticketsTvSeatType, TextView ticketsTvTicketBarcodeGate, TextView ticketsTvValueRowBarcode, TextView ticketsTvValueSeatBarcode, TextView ticketsTvValueSectionBarcode, TextView ticketsTvVipText) {
    this.rootView = rootView;
    this.ticketsClBarcode = ticketsClBarcode;
    this.ticketsClTicketInfoWrapper = ticketsClTicketInfoWrapper;
    this.ticketsFlBarcodeWrapper = ticketsFlBarcodeWrapper;
    this.ticketsProgressBar = ticketsProgressBar;
    this.ticketsSeatData = ticketsSeatData;
    this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    this.ticketsTitleCenterBar = ticketsTitleCenterBar;
    this.ticketsTitleLeftBar = ticketsTitleLeftBar;
    this.ticketsTitleRightBar = ticketsTitleRightBar;
    this.ticketsTvCustomerReferenceNumber = ticketsTvCustomerReferenceNumber;
    this.ticketsTvSeatType = ticketsTvSeatType;
    this.ticketsTvTicketBarcodeGate = ticketsTvTicketBarcodeGate;
    this.ticketsTvValueRowBarcode = ticketsTvValueRowBarcode;
    this.ticketsTvValueSeatBarcode = ticketsTvValueSeatBarcode;
    this.ticketsTvValueSectionBarcode = ticketsTvValueSectionBarcode;
    this.ticketsTvVipText = ticketsTvVipText;
  }

  /**
   * The narrowed return type gives callers the ConstraintLayout root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(LayoutInflater inflater) {
    // With no parent and no attach, the layout_ attributes of the root are dropped until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_ticket_with_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing and attachToParent is true, the
    // exception leaves root inside parent.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsFragmentTicketWithDeliveryOptionBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so an absent tickets_cl_barcode is reported even when later ids are missing
      // too.
      id = R.id.tickets_cl_barcode;
      // The result is cast to ConstraintLayout on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      ConstraintLayout ticketsClBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_cl_ticket_info_wrapper;
      ConstraintLayout ticketsClTicketInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClTicketInfoWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_barcode_wrapper;
      FrameLayout ticketsFlBarcodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlBarcodeWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_progress_bar;
      ProgressBar ticketsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data;
      // The LinearLayout type is checked by the same implicit cast, so changing this view's class
      // in the layout fails here.
      LinearLayout ticketsSeatData = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatData == null) {
        break missingId;
      }

      id = R.id.tickets_general_admission_label;
      TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGeneralAdmissionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_title_center_bar;
      TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenterBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_left_bar;
      TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_right_bar;
      TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRightBar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_customer_reference_number;
      TextView ticketsTvCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCustomerReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_seat_type;
      TextView ticketsTvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSeatType == null) {
        break missingId;
      }

      id = R.id.tickets_tv_ticket_barcode_gate;
      TextView ticketsTvTicketBarcodeGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketBarcodeGate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_row_barcode;
      TextView ticketsTvValueRowBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueRowBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_seat_barcode;
      TextView ticketsTvValueSeatBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSeatBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_section_barcode;
      TextView ticketsTvValueSectionBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSectionBarcode == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all sixteen ids were found.
      id = R.id.tickets_tv_vip_text;
      TextView ticketsTvVipText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVipText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookups, so a root of another type throws
      // ClassCastException only when every child exists.
      return new TicketsFragmentTicketWithDeliveryOptionBinding((ConstraintLayout) rootView, ticketsClBarcode, ticketsClTicketInfoWrapper, ticketsFlBarcodeWrapper, ticketsProgressBar, ticketsSeatData, ticketsGeneralAdmissionLabel, ticketsTitleCenterBar, ticketsTitleLeftBar, ticketsTitleRightBar, ticketsTvCustomerReferenceNumber, ticketsTvSeatType, ticketsTvTicketBarcodeGate, ticketsTvValueRowBarcode, ticketsTvValueSeatBarcode, ticketsTvValueSectionBarcode, ticketsTvVipText);
    }
    // For example, without tickets_tv_vip_text, id still holds that value from its last
    // assignment, and the message ends in id/tickets_tv_vip_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
