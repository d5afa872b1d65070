/*
 * Typed entry point for the experience layout: a web view and an included toolbar exposed as
 * public final fields. Overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.activity_iccp_experience to
 * ViewDataBinding, which inflates or binds the view and returns the implementation that fills both
 * fields.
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
 * Binding for R.layout.activity_iccp_experience. Each field holds a view, or an included layout's binding.
 */
public abstract class ActivityIccpExperienceBinding extends ViewDataBinding {
  /**
   * Web view for the layout's jmg_webview id, taken from slot 1.
   */
  @NonNull
  public final WebView jmgWebview;

  /**
   * Binding of the included toolbar layout; the toolbar's own views are reached through it.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  /**
   * The subclass passes the web view first and the toolbar binding second, matching this parameter
   * order.
   */
  protected ActivityIccpExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView jmgWebview, TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jmgWebview = jmgWebview;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only sets layout parameters; with true the view is also added
    // to it.
    return ViewDataBinding.<ActivityIccpExperienceBinding>inflateInternal(inflater, R.layout.activity_iccp_experience, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the binding's root is detached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivityIccpExperienceBinding>inflateInternal(inflater, R.layout.activity_iccp_experience, null, false, component);
  }

  public static ActivityIccpExperienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIccpExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view inflated from this layout, chosen by the layout
    // id.
    return (ActivityIccpExperienceBinding)bind(component, view, R.layout.activity_iccp_experience);
  }
}
