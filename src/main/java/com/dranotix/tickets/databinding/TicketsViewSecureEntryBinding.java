/*
 * Gives typed access to a view tree holding a text view, a FrameLayout container and two buttons,
 * all found by id under one ConstraintLayout root. inflate builds the tree from its layout
 * resource, optionally attaches it, and defers to bind. bind checks the four children in
 * declaration order and builds the binding only when every one is present. The binding keeps no
 * state beyond these view references.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_secure_entry. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewSecureEntryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView ticketsSecureEntryNullMessage;

  /**
   * Typed as FrameLayout, so the generic lookup in bind must find a view of that class; a view of
   * a different class under this id makes that assignment throw ClassCastException.
   */
  public final FrameLayout ticketsSecureEntryViewContainer;

  public final Button ticketsBtnSaveToAndroidPay;

  public final Button ticketsBtnSaveToGoogleWallet;

  private TicketsViewSecureEntryBinding(ConstraintLayout rootView, TextView ticketsSecureEntryNullMessage, FrameLayout ticketsSecureEntryViewContainer, Button ticketsBtnSaveToAndroidPay, Button ticketsBtnSaveToGoogleWallet) {
    this.rootView = rootView;
    this.ticketsSecureEntryNullMessage = ticketsSecureEntryNullMessage;
    this.ticketsSecureEntryViewContainer = ticketsSecureEntryViewContainer;
    this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
    this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewSecureEntryBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not part of any view
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewSecureEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_secure_entry, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the new root stays inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewSecureEntryBinding bind(View rootView) {
    int id;
    missingId: {
      // Checks run in field declaration order. If both buttons are missing, id still holds
      // tickets_btn_save_to_android_pay when the break fires, so that name is the one reported.
      id = R.id.tickets_secure_entry_null_message;
      TextView ticketsSecureEntryNullMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryNullMessage == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_view_container;
      FrameLayout ticketsSecureEntryViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryViewContainer == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_android_pay;
      Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToAndroidPay == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_google_wallet;
      Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      // Every child argument here has passed its null check, so none of the fields the constructor
      // assigns can be null.
      return new TicketsViewSecureEntryBinding((ConstraintLayout) rootView, ticketsSecureEntryNullMessage, ticketsSecureEntryViewContainer, ticketsBtnSaveToAndroidPay, ticketsBtnSaveToGoogleWallet);
    }
    // The numeric id is turned into its readable resource name through the root's own Resources,
    // so it resolves against the resources the view was created with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
