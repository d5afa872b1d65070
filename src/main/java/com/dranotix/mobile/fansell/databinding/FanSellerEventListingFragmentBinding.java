/*
 * Gives typed access to the two views of the resale event list, and two ways to get an instance:
 * inflate the layout, or wrap a view tree that is already inflated. Each overload without a
 * component argument reads DataBindingUtil's default component. It then forwards to the deprecated
 * overload that takes one, so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. A subclass looks up the views and passes them to the
 * protected constructor, which stores them in the final fields.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.fansell.R;

/**
 * Binding for R.layout.fan_seller_event_listing_fragment: the count of events that can be resold and their list.
 */
public abstract class FanSellerEventListingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fanSellerEventListingRecyclerView;

  @NonNull
  public final TextView numberOfEventsForResaleTextView;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * FanSellerEventListingFragmentBindingImpl passes 0.
   */
  protected FanSellerEventListingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fanSellerEventListingRecyclerView, TextView numberOfEventsForResaleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSellerEventListingRecyclerView = fanSellerEventListingRecyclerView;
    this.numberOfEventsForResaleTextView = numberOfEventsForResaleTextView;
  }

  @NonNull
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root gives the new view its layout parameters and becomes its parent
    // only when attachToRoot is true.
    return ViewDataBinding.<FanSellerEventListingFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_event_listing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root comes back detached, so the caller has to add it to a
    // container itself.
    return ViewDataBinding.<FanSellerEventListingFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_event_listing_fragment, null, false, component);
  }

  public static FanSellerEventListingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerEventListingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated fan_seller_event_listing_fragment
    // layout.
    return (FanSellerEventListingFragmentBinding)bind(component, view, R.layout.fan_seller_event_listing_fragment);
  }
}
