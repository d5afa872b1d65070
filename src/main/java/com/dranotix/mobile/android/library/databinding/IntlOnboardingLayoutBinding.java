/*
 * Exposes the onboarding screen's root ConstraintLayout, its loading indicator and its WebView as
 * final typed fields. It also provides the usual factories for R.layout.intl_onboarding_layout.
 * Every inflate overload reaches ViewDataBinding.inflateInternal; the overloads without a
 * component substitute DataBindingUtil.getDefaultComponent(). bind wraps a view tree that already
 * exists. A concrete subclass supplies the three views when it calls the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class IntlOnboardingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout intlOnboardingView;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The three views are
   * stored once and never replaced.
   */
  protected IntlOnboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout intlOnboardingView, ConstraintLayout loadingIndicator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intlOnboardingView = intlOnboardingView;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @NonNull
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<IntlOnboardingLayoutBinding>inflateInternal(inflater, R.layout.intl_onboarding_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the detached variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<IntlOnboardingLayoutBinding>inflateInternal(inflater, R.layout.intl_onboarding_layout, null, false, component);
  }

  @NonNull
  public static IntlOnboardingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an intl_onboarding_layout tree, since the
    // lookup is keyed by that layout id.
    return (IntlOnboardingLayoutBinding)bind(component, view, R.layout.intl_onboarding_layout);
  }
}
