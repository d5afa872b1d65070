/*
 * Exposes the two views of the onboarding location step and the static factories that create or
 * attach its binding. The inflate overloads reach inflateInternal with
 * fragment_onboarding_location, and the bind overloads wrap a root that was already inflated from
 * it. The protected constructor stores the button and the progress bar once.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for the onboarding location step its continue button and progress bar.
 */
public abstract class FragmentOnboardingLocationBinding extends ViewDataBinding {

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the button and then the progress bar, after the base arguments.
   */
  protected FragmentOnboardingLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching the tree only when attachToRoot is true.
    return ViewDataBinding.<FragmentOnboardingLocationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the top element's layout parameters unresolved.
    return ViewDataBinding.<FragmentOnboardingLocationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_location, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding bind(@NonNull View view) {
    // Existing view, default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup uses this layout's id.
    return (FragmentOnboardingLocationBinding)bind(component, view, R.layout.fragment_onboarding_location);
  }
}
