/*
 * Abstract data-binding holder for newonboarding_layout that exposes its WebView, while a
 * generated subclass supplies the binding logic. Each overload without a component argument fills
 * in DataBindingUtil's default component. It then forwards to a deprecated overload, which passes
 * the layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class NewonboardingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView onboardingWebview;

  protected NewonboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView onboardingWebview) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks,
    // so their listener slots exist before any binding runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingWebview = onboardingWebview;
  }

  @NonNull
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any component set globally through DataBindingUtil in
    // effect for callers that never name one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<NewonboardingLayoutBinding>inflateInternal(inflater, R.layout.newonboarding_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<NewonboardingLayoutBinding>inflateInternal(inflater, R.layout.newonboarding_layout, null, false, component);
  }

  public static NewonboardingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewonboardingLayoutBinding bind(@NonNull View view, Object component) {
    // The base bind is typed as ViewDataBinding and picks the binding class by layout id, so the
    // result is narrowed here to this type.
    return (NewonboardingLayoutBinding)bind(component, view, R.layout.newonboarding_layout);
  }
}
