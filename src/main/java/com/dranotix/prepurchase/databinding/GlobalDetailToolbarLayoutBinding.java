/*
 * Binds global_detail_toolbar_layout and exposes only its FrameLayout root. With no child fields,
 * bind does no lookup and can fail only on the cast. inflate builds the views and passes the root
 * straight to bind.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dranotix.prepurchase.R;

/**
 * Type-safe view binding for global_detail_toolbar_layout. The toolbar area of artist and venue pages.
 */
public final class GlobalDetailToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GlobalDetailToolbarLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation; when attachToParent is true, the view is
   * added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static GlobalDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_detail_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding bind(@NonNull View rootView) {
    // A root of any type other than FrameLayout throws a ClassCastException here.
    return new GlobalDetailToolbarLayoutBinding((FrameLayout) rootView);
  }
}
