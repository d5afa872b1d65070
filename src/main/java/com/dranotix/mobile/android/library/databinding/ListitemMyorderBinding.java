/*
 * Wraps the listitem_myorder layout, which has no required child views. The root LinearLayout is
 * itself the order layout, so bind does no lookups and both fields refer to the same object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the listitem_myorder.xml layout file.
 */
public final class ListitemMyorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listitemMyorderOrderLayout;

  private ListitemMyorderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listitemMyorderOrderLayout) {
    this.rootView = rootView;
    this.listitemMyorderOrderLayout = listitemMyorderOrderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMyorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_myorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMyorderBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts unnoticed, since casting null succeeds, and
    // would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The order layout is the root view itself.
    LinearLayout listitemMyorderOrderLayout = (LinearLayout) rootView;

    // A root that is not a LinearLayout throws ClassCastException at the casts.
    return new ListitemMyorderBinding((LinearLayout) rootView, listitemMyorderOrderLayout);
  }
}
