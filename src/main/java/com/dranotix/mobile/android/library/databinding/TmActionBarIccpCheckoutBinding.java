/*
 * Abstract data binding for R.layout.tm_action_bar_iccp_checkout that exposes its four text views
 * as public final fields, set once in the constructor. The inflate overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with this layout id. bind works the same way through
 * ViewDataBinding.bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for R.layout.tm_action_bar_iccp_checkout. Each field holds a view, or an included layout's binding.
 */
public abstract class TmActionBarIccpCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  protected TmActionBarIccpCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView action, TextView subtitle, TextView timer, TextView title) {
    // The fields are assigned after the base constructor, which takes the root view and the count
    // of observed fields; the generated subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
  }

  @NonNull
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns the binding made for it; with attachToRoot false,
    // the view is not added to root.
    return ViewDataBinding.<TmActionBarIccpCheckoutBinding>inflateInternal(inflater, R.layout.tm_action_bar_iccp_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<TmActionBarIccpCheckoutBinding>inflateInternal(inflater, R.layout.tm_action_bar_iccp_checkout, null, false, component);
  }

  public static TmActionBarIccpCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TmActionBarIccpCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (TmActionBarIccpCheckoutBinding)bind(component, view, R.layout.tm_action_bar_iccp_checkout);
  }
}
