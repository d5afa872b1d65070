/*
 * Gives typed access to the views of the activity_active_listing layout: a RecyclerView, a
 * SwipeRefreshLayout, an image, two text views, the root ConstraintLayout and a nested binding for
 * the included toolbar. Callers get an instance from an inflate overload or from bind on an
 * existing view. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated forms, which do the work. The fields are set once in the constructor and are final.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.mobile.fansell.R;

public abstract class ActivityActiveListingBinding extends ViewDataBinding {
  public final RecyclerView fanSellerActiveListingRecyclerView;

  public final ImageView noTicketImage;

  public final TextView noTicketInfo;

  public final TextView noTicketTitle;

  public final ConstraintLayout parentContainer;

  public final SwipeRefreshLayout swipeContainer;

  /**
   * Holds a binding for the included toolbar layout rather than a single view, and that layout's
   * own views are reached through it.
   */
  public final ActiveListingToolbarBinding toolBarInclude;

  protected ActivityActiveListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fanSellerActiveListingRecyclerView, ImageView noTicketImage, TextView noTicketInfo,
      TextView noTicketTitle, ConstraintLayout parentContainer, SwipeRefreshLayout swipeContainer,
      ActiveListingToolbarBinding toolBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSellerActiveListingRecyclerView = fanSellerActiveListingRecyclerView;
    this.noTicketImage = noTicketImage;
    this.noTicketInfo = noTicketInfo;
    this.noTicketTitle = noTicketTitle;
    this.parentContainer = parentContainer;
    this.swipeContainer = swipeContainer;
    this.toolBarInclude = toolBarInclude;
  }

  public static ActivityActiveListingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveListingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes the layout id so the framework inflates that layout and returns the matching binding.
    // When attachToRoot is true, the inflated views are added to root.
    return ViewDataBinding.<ActivityActiveListingBinding>inflateInternal(inflater, R.layout.activity_active_listing, root, attachToRoot, component);
  }

  public static ActivityActiveListingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveListingBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is passed, so the inflated views are not attached and the root's layout parameters
    // are not resolved against a parent.
    return ViewDataBinding.<ActivityActiveListingBinding>inflateInternal(inflater, R.layout.activity_active_listing, null, false, component);
  }

  public static ActivityActiveListingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveListingBinding bind(View view, Object component) {
    // The cast assumes view is the root of an inflated activity_active_listing layout.
    return (ActivityActiveListingBinding)bind(component, view, R.layout.activity_active_listing);
  }
}
