/*
 * Typed entry point for the favourites detail layout, which exposes no view fields beyond the
 * root. Each inflate and bind overload without a component fetches DataBindingUtil's default
 * component and forwards to its deprecated twin. Only the deprecated overloads name
 * R.layout.activity_favorites_detail, and they let ViewDataBinding build the concrete binding.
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
 * Binding for the favourite detail activity: a frame that holds the detail fragment.
 */
public abstract class ActivityFavoritesDetailBinding extends ViewDataBinding {

  /**
   * Subclasses pass how many observable fields they watch; the implementation shown passes zero.
   */
  protected ActivityFavoritesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFavoritesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the new view
    // stays detached.
    return ViewDataBinding.<ActivityFavoritesDetailBinding>inflateInternal(inflater, R.layout.activity_favorites_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavoritesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityFavoritesDetailBinding>inflateInternal(inflater, R.layout.activity_favorites_detail, null, false, component);
  }

  @NonNull
  public static ActivityFavoritesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for a view that is already inflated;
    // the cast holds only if the view came from this layout.
    return (ActivityFavoritesDetailBinding)bind(component, view, R.layout.activity_favorites_detail);
  }
}
