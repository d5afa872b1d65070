/*
 * Gives typed access to the delivery option layout: two AppCompatTextViews and an ImageView under
 * a ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up the
 * three ids in order and throws NullPointerException naming the first one that is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_barcode_delivery_option. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewBarcodeDeliveryOptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView ticketsTvNonMobileDeliveryName;

  public final AppCompatTextView ticketsTvNonMobileDeliveryDescription;

  public final ImageView ticketsIvNonMobileDelivery;

  /**
   * Private, so instances come only from bind, after all three lookups have returned non-null.
   */
  private TicketsViewBarcodeDeliveryOptionBinding(ConstraintLayout rootView, AppCompatTextView ticketsTvNonMobileDeliveryName, AppCompatTextView ticketsTvNonMobileDeliveryDescription, ImageView ticketsIvNonMobileDelivery) {
    this.rootView = rootView;
    this.ticketsTvNonMobileDeliveryName = ticketsTvNonMobileDeliveryName;
    this.ticketsTvNonMobileDeliveryDescription = ticketsTvNonMobileDeliveryDescription;
    this.ticketsIvNonMobileDelivery = ticketsIvNonMobileDelivery;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from its layout_ attributes and is not
   * attached; the caller must add getRoot() to a container.
   */
  public static TicketsViewBarcodeDeliveryOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewBarcodeDeliveryOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_barcode_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewBarcodeDeliveryOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_non_mobile_delivery_name;
      // findChildViewById is generic, so the declared type of this variable decides the cast. If
      // the view with this id is not an AppCompatTextView, the assignment throws
      // ClassCastException instead of the missing-view exception.
      AppCompatTextView ticketsTvNonMobileDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryName == null) {
        break missingId;
      }

      // Checked only once the name view was found. If both text views were missing, the message
      // would name tickets_tv_non_mobile_delivery_name.
      id = R.id.tickets_tv_non_mobile_delivery_description;
      AppCompatTextView ticketsTvNonMobileDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_iv_non_mobile_delivery;
      ImageView ticketsIvNonMobileDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvNonMobileDelivery == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new TicketsViewBarcodeDeliveryOptionBinding((ConstraintLayout) rootView, ticketsTvNonMobileDeliveryName, ticketsTvNonMobileDeliveryDescription, ticketsIvNonMobileDelivery);
    }
    // id still holds the lookup that failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
