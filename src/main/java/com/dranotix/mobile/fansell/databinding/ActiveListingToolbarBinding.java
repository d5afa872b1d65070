/*
 * Inflates or binds the active listing toolbar layout and exposes its toolbar and title views.
 * Each inflate or bind overload without a component passes DataBindingUtil's default component to
 * the matching overload that takes one. Those overloads then hand this layout's id to
 * ViewDataBinding, which creates the views and the binding.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

/**
 * Holder for R.layout.active_listing_toolbar. toolBar is the layout's own root, not a child
 * view.
 */
public abstract class ActiveListingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores toolBar and toolbarTitle in the order received.
   */
  protected ActiveListingToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolBar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the toolbar is not added to
    // it.
    return ViewDataBinding.<ActiveListingToolbarBinding>inflateInternal(inflater, R.layout.active_listing_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a parent and is not attached
    // anywhere.
    return ViewDataBinding.<ActiveListingToolbarBinding>inflateInternal(inflater, R.layout.active_listing_toolbar, null, false, component);
  }

  public static ActiveListingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveListingToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding by this layout id, so the cast holds only for a view
    // inflated from this layout.
    return (ActiveListingToolbarBinding)bind(component, view, R.layout.active_listing_toolbar);
  }
}
