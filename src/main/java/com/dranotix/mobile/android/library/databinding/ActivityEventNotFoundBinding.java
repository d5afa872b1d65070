/*
 * Declares typed handles on the event-not-found layout's button, error-code text, toolbar and
 * title, and offers the ways to obtain them. Each inflate overload ends in inflateInternal with
 * the layout id, and bind attaches the handles to views already inflated. The overloads without a
 * component argument use the default component from DataBindingUtil. Subclasses pass in the views
 * they found.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for activity_event_not_found: the toolbar with its title, the error code line and the
 * button that opens the market's site in a browser.
 */
public abstract class ActivityEventNotFoundBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView noEventInfoCode;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already cast.
   */
  protected ActivityEventNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView noEventInfoCode, Toolbar toolBar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.noEventInfoCode = noEventInfoCode;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityEventNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component keeps a single inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventNotFoundBinding>inflateInternal(inflater, R.layout.activity_event_not_found, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return ViewDataBinding.<ActivityEventNotFoundBinding>inflateInternal(inflater, R.layout.activity_event_not_found, null, false, component);
  }

  public static ActivityEventNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given this layout's id so the binding it makes is of this layout's type, which the
    // cast relies on.
    return (ActivityEventNotFoundBinding)bind(component, view, R.layout.activity_event_not_found);
  }
}
