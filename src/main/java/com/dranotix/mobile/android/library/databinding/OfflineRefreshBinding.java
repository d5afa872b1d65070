/*
 * Entry points for a binding of R.layout.offline_refresh, a layout that exposes no views as
 * fields. The inflate overloads create the tree and the binding together, while the bind overloads
 * wrap an existing tree. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that takes one.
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
 * Binding for R.layout.offline_refresh. Each field holds a view, or an included layout's binding.
 */
public abstract class OfflineRefreshBinding extends ViewDataBinding {
  protected OfflineRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the layout's
    // binding cast to this type.
    return ViewDataBinding.<OfflineRefreshBinding>inflateInternal(inflater, R.layout.offline_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a parent.
    return ViewDataBinding.<OfflineRefreshBinding>inflateInternal(inflater, R.layout.offline_refresh, null, false, component);
  }

  public static OfflineRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an offline_refresh tree.
    return (OfflineRefreshBinding)bind(component, view, R.layout.offline_refresh);
  }
}
