/*
 * Wraps the list_items_dialog layout. inflate builds the view tree and hands its root to bind,
 * which finds the ListView by ID and returns an object holding both views, or throws if the
 * ListView is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the list_items_dialog.xml layout file.
 */
public final class ListItemsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The resource ID: {@code R.id.select_dialog_listview}
   */
  @NonNull
  public final ListView selectDialogListview;

  private ListItemsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView selectDialogListview) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_items_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemsDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, break out and report the missing ID.
    int id;
    // A break leaves id holding the ID that was not found, and getResourceName turns it into a
    // readable package:type/name string for the message.
    missingId: {
      id = R.id.select_dialog_listview;
      ListView selectDialogListview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (selectDialogListview == null) {
        break missingId;
      }

      return new ListItemsDialogBinding((LinearLayout) rootView, selectDialogListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
