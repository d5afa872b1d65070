/*
 * Abstract data binding for R.layout.tm_action_bar_iccp_event_details that exposes its subtitle
 * and title text views, set once in the constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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
 * Binding for R.layout.tm_action_bar_iccp_event_details. Each field holds a view, or an included layout's binding.
 */
public abstract class TmActionBarIccpEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected TmActionBarIccpEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitle, TextView title) {
    // The base class takes the root view and the number of observed fields; the generated subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated layout; attachToRoot decides whether the view is
    // added to root.
    return ViewDataBinding.<TmActionBarIccpEventDetailsBinding>inflateInternal(inflater, R.layout.tm_action_bar_iccp_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<TmActionBarIccpEventDetailsBinding>inflateInternal(inflater, R.layout.tm_action_bar_iccp_event_details, null, false, component);
  }

  public static TmActionBarIccpEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TmActionBarIccpEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns, so view must be the root of this layout.
    return (TmActionBarIccpEventDetailsBinding)bind(component, view, R.layout.tm_action_bar_iccp_event_details);
  }
}
