/*
 * Gives typed access to the filter button of view_all_filter_recycler_view_item and creates or
 * attaches bindings for that layout. Each inflate overload ends in inflateInternal with this
 * layout's resource ID. bind casts the binding resolved for an existing view. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

/**
 * Binding for view_all_filter_recycler_view_item.
 */
public abstract class ViewAllFilterRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button bttnEventFilter;

  protected ViewAllFilterRecyclerViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button bttnEventFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttnEventFilter = bttnEventFilter;
  }

  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type; the layout ID selects which binding class
    // is built.
    return ViewDataBinding.<ViewAllFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.view_all_filter_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the view comes back without a parent or parent-derived layout
    // parameters.
    return ViewDataBinding.<ViewAllFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.view_all_filter_recycler_view_item, null, false, component);
  }

  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's resource ID, and the result is cast to this type.
    return (ViewAllFilterRecyclerViewItemBinding)bind(component, view, R.layout.view_all_filter_recycler_view_item);
  }
}
