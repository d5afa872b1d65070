/*
 * Abstract data-binding holder for the activity_onboarding layout that exposes its
 * FragmentContainerView; ActivityOnboardingBindingImpl provides the concrete behaviour. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and delegates to its deprecated counterpart. That counterpart passes
 * R.layout.activity_onboarding to ViewDataBinding's inflateInternal or bind, and the library
 * builds the matching subclass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dranotix.mobile.android.library.R;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Stores the view the subclass looked up and passes the local field count to ViewDataBinding
   * unchanged.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library, which does both the inflating and any attaching;
    // this class never calls addView itself.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached binding, so the caller must add getRoot to a
    // hierarchy.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning an ActivityOnboardingBinding subclass for this
    // layout id, so the view passed in should be the root of an activity_onboarding layout.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
