/*
 * View binding for a layout that is a single Toolbar. inflate inflates detached and optionally
 * adds the toolbar to a parent, then bind wraps it, exposing the same object both through getRoot
 * and as toolBar.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.android.shared.R;

/**
 * Type-safe view binding for tm_app_toolbar: the app's toolbar, which is also the layout's root.
 */
public final class TmAppToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolBar;

  private TmAppToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmAppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmAppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the Toolbar itself as the result, which bind needs. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.tm_app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmAppToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The toolbar is the root, so no child lookup happens and one object fills both fields. A view
    // that is not a Toolbar throws ClassCastException.
    Toolbar toolBar = (Toolbar) rootView;
    return new TmAppToolbarBinding(toolBar, toolBar);
  }
}
