/*
 * Abstract data-binding holder for onboarding_item that exposes its disclaimer, subtitle and title
 * TextViews, with the binding logic left to a generated subclass. The two plain inflate overloads
 * and the one-argument bind add DataBindingUtil's default component. They then defer to deprecated
 * overloads, which hand the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class OnboardingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView onboardingDisclaimer;

  @NonNull
  public final TextView onboardingSubtitle;

  @NonNull
  public final TextView onboardingTitle;

  protected OnboardingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView onboardingDisclaimer, TextView onboardingSubtitle, TextView onboardingTitle) {
    // The views arrive already resolved by whoever maps the bindings, so this constructor only
    // stores them after the base class records the component, root and observer count.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingDisclaimer = onboardingDisclaimer;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingTitle = onboardingTitle;
  }

  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The caller decides whether to attach, and with attachToRoot true LayoutInflater attaches the
    // root to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<OnboardingItemBinding>inflateInternal(inflater, R.layout.onboarding_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent means the root gets no layout params from a container until it is added
    // somewhere.
    return ViewDataBinding.<OnboardingItemBinding>inflateInternal(inflater, R.layout.onboarding_item, null, false, component);
  }

  public static OnboardingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingItemBinding bind(@NonNull View view, Object component) {
    // The base bind chooses the binding class by layout id and returns a ViewDataBinding, so the
    // cast narrows it.
    return (OnboardingItemBinding)bind(component, view, R.layout.onboarding_item);
  }
}
