/*
 * Typed entry point for the favourites management layout, whose binding exposes only the root.
 * Overloads without a component look up DataBindingUtil's default component and hand off to the
 * deprecated overloads. Those alone pass R.layout.activity_favorites_management to
 * ViewDataBinding, which inflates the layout or reuses a view and builds the matching concrete
 * binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for the favourites management activity: a frame that holds the management fragments.
 */
public abstract class ActivityFavoritesManagementBinding extends ViewDataBinding {

  /**
   * The local field count is the number of observable objects a subclass listens to; the
   * implementation passes zero.
   */
  protected ActivityFavoritesManagementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFavoritesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only shapes its
    // layout parameters.
    return ViewDataBinding.<ActivityFavoritesManagementBinding>inflateInternal(inflater, R.layout.activity_favorites_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavoritesManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and without container layout parameters.
    return ViewDataBinding.<ActivityFavoritesManagementBinding>inflateInternal(inflater, R.layout.activity_favorites_management, null, false, component);
  }

  @NonNull
  public static ActivityFavoritesManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or fetches the binding for a view from this layout; a view from another layout does
    // not fit the cast.
    return (ActivityFavoritesManagementBinding)bind(component, view, R.layout.activity_favorites_management);
  }
}
