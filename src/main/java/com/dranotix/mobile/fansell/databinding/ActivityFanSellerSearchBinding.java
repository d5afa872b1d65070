/*
 * Holds typed references to the seller search screen's list, fragment container and included
 * toolbar binding, and offers static ways to obtain them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_fan_seller_search. The bind methods end
 * in the base bind for a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and ActivityFanSellerSearchBindingImpl supplies the views
 * through the protected constructor.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.fansell.R;

/**
 * Binding for R.layout.activity_fan_seller_search: the search results list, the container of the event listing fragment and the included search toolbar.
 */
public abstract class ActivityFanSellerSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fanSellerSearchRecyclerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Held as a binding rather than a View, so the toolbar's own views are reached through
   * toolBarInclude.
   */
  @NonNull
  public final FanSellerSearchToolbarBinding toolBarInclude;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the Impl passes 1,
   * for the toolbar include.
   */
  protected ActivityFanSellerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fanSellerSearchRecyclerView, FrameLayout fragmentContainer, FanSellerSearchToolbarBinding toolBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSellerSearchRecyclerView = fanSellerSearchRecyclerView;
    this.fragmentContainer = fragmentContainer;
    this.toolBarInclude = toolBarInclude;
  }

  @NonNull
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanSellerSearchBinding>inflateInternal(inflater, R.layout.activity_fan_seller_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is not attached
    // to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanSellerSearchBinding>inflateInternal(inflater, R.layout.activity_fan_seller_search, null, false, component);
  }

  public static ActivityFanSellerSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up for the given layout id, so the cast holds only when the
    // view comes from activity_fan_seller_search.
    return (ActivityFanSellerSearchBinding)bind(component, view, R.layout.activity_fan_seller_search);
  }
}
