/*
 * Gives typed access to the button and the title of no_events_layout, and declares no data
 * variables. The binding is created either by inflating the layout or by attaching to a view that
 * already exists. Overloads without a component forward the default component from
 * DataBindingUtil, and both inflate paths end in ViewDataBinding.inflateInternal for
 * no_events_layout.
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
 * Binding for no_events_layout.
 */
public abstract class NoEventsLayoutBinding extends ViewDataBinding {
  /**
   * The constructor assigns this final handle once, and the binding sets no click listener on it.
   */
  @NonNull
  public final android.widget.Button btnAddFav;

  @NonNull
  public final android.widget.TextView tvNoEventsTitle;

  protected NoEventsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAddFav,
      android.widget.TextView tvNoEventsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFav = btnAddFav;
    this.tvNoEventsTitle = tvNoEventsTitle;
  }

  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with a root, attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoEventsLayoutBinding>inflateInternal(inflater, R.layout.no_events_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoEventsLayoutBinding>inflateInternal(inflater, R.layout.no_events_layout, null, false, component);
  }

  @NonNull
  public static NoEventsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoEventsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from no_events_layout.
    return (NoEventsLayoutBinding)bind(component, view, R.layout.no_events_layout);
  }
}
