/*
 * Wraps the listitem_custom_dialog layout: a LinearLayout root holding two required TextViews,
 * phone_number and region. Callers either call inflate or call bind on an existing view. inflate
 * inflates unattached, optionally adds the root to a parent and then binds. bind finds both views
 * by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the listitem_custom_dialog.xml layout file.
 */
public final class ListitemCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The resource ID: {@code R.id.phone_number}
   */
  @NonNull
  public final TextView phoneNumber;

  /**
   * The resource ID: {@code R.id.region}
   */
  @NonNull
  public final TextView region;

  private ListitemCustomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneNumber,
      @NonNull TextView region) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
    this.region = region;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's own layout parameters from the XML
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCustomDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, break out and report the missing ID.
    int id;
    // The order matters only for the message: phone_number is checked before region, so a layout
    // lacking both reports phone_number.
    missingId: {
      id = R.id.phone_number;
      TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      return new ListitemCustomDialogBinding((LinearLayout) rootView, phoneNumber, region);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
