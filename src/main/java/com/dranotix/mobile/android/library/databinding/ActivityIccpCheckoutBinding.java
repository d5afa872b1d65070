/*
 * Typed entry point for the checkout layout: a web view plus an included toolbar, exposed as
 * public final fields. Inflate and bind overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated overloads. The deprecated overloads name
 * R.layout.activity_iccp_checkout and let ViewDataBinding build the implementation, which fills
 * both fields through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.webkit.WebView;
import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for R.layout.activity_iccp_checkout. Each field holds a view, or an included layout's binding.
 */
public abstract class ActivityIccpCheckoutBinding extends ViewDataBinding {
  /**
   * Web view that fills slot 1 of the implementation's bindings array.
   */
  @NonNull
  public final WebView checkoutWebview;

  /**
   * Holds the binding of the included toolbar layout rather than a raw view, so its child views
   * are reached through it.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  /**
   * Receives the already cast views from the subclass; the order of the last two parameters must
   * match the subclass call.
   */
  protected ActivityIccpCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView checkoutWebview, TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutWebview = checkoutWebview;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityIccpCheckoutBinding>inflateInternal(inflater, R.layout.activity_iccp_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the returned binding's root is detached.
    return ViewDataBinding.<ActivityIccpCheckoutBinding>inflateInternal(inflater, R.layout.activity_iccp_checkout, null, false, component);
  }

  public static ActivityIccpCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIccpCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for an inflated view; the cast assumes the view came
    // from this layout.
    return (ActivityIccpCheckoutBinding)bind(component, view, R.layout.activity_iccp_checkout);
  }
}
