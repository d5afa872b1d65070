/*
 * Holds typed references to the four required child views of the custom_snackbar_message_view
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate that layout and end in
 * bind, and a caller that already has the inflated view can call bind directly. bind looks up each
 * child id in a fixed order and throws on the first one it cannot find, so any instance it returns
 * has every field non-null.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class CustomSnackbarMessageViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageButton ticketsBtnClose;

  public final ImageView ticketsCircleCheckImage;

  public final TextView ticketsUpgradedText;

  public final CardView tmsdkCustomSnackbarMessageCardview;

  private CustomSnackbarMessageViewBinding(RelativeLayout rootView, ImageButton ticketsBtnClose,
      ImageView ticketsCircleCheckImage, TextView ticketsUpgradedText,
      CardView tmsdkCustomSnackbarMessageCardview) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsCircleCheckImage = ticketsCircleCheckImage;
    this.ticketsUpgradedText = ticketsUpgradedText;
    this.tmsdkCustomSnackbarMessageCardview = tmsdkCustomSnackbarMessageCardview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the view comes back detached and gets no layout params from a parent.
   */
  public static CustomSnackbarMessageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomSnackbarMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false so that the parent only supplies layout
    // params. Attaching happens in the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_snackbar_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomSnackbarMessageViewBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id holding the view that
    // was not found. For example, a layout without tickets_upgraded_text passes the first two
    // checks and breaks at the third.
    missingId: {
      id = R.id.tickets_btn_close;
      ImageButton ticketsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_circle_check_image;
      ImageView ticketsCircleCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCircleCheckImage == null) {
        break missingId;
      }

      id = R.id.tickets_upgraded_text;
      TextView ticketsUpgradedText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsUpgradedText == null) {
        break missingId;
      }

      id = R.id.tmsdk_custom_snackbar_message_cardview;
      CardView tmsdkCustomSnackbarMessageCardview = ViewBindings.findChildViewById(rootView, id);
      if (tmsdkCustomSnackbarMessageCardview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new CustomSnackbarMessageViewBinding((RelativeLayout) rootView, ticketsBtnClose,
          ticketsCircleCheckImage, ticketsUpgradedText, tmsdkCustomSnackbarMessageCardview);
    }
    // getResourceName turns the int id into package:id/entry text, so the message ends in
    // something like id/tickets_upgraded_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
