/*
 * Exposes the views of the onboarding country step and the factories that create or attach a
 * binding for it. Each inflate overload resolves to inflateInternal with
 * fragment_onboarding_country, with or without a parent and with the default or a given component.
 * The bind overloads wrap a root already inflated from that layout. The protected constructor
 * stores the five views once, in field order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for the onboarding country step: the list of countries, the two buttons and their progress bars.
 */
public abstract class FragmentOnboardingCountryBinding extends ViewDataBinding {

  /**
   * The button for going on without choosing a country.
   */
  @NonNull
  public final Button btnContinueNoChoose;

  @NonNull
  public final Button btnSetLocation;

  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second progress bar, separate from progressBar; the two are distinct ids in the layout.
   */
  @NonNull
  public final ProgressBar progressBarWithout;

  /**
   * Views are taken in field order after the three base arguments.
   */
  protected FragmentOnboardingCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinueNoChoose, Button btnSetLocation, RecyclerView countriesList, ProgressBar progressBar, ProgressBar progressBarWithout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueNoChoose = btnContinueNoChoose;
    this.btnSetLocation = btnSetLocation;
    this.countriesList = countriesList;
    this.progressBar = progressBar;
    this.progressBarWithout = progressBarWithout;
  }

  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_country's layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentOnboardingCountryBinding>inflateInternal(inflater, R.layout.fragment_onboarding_country, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top element's layout parameters have no parent to resolve against.
    return ViewDataBinding.<FragmentOnboardingCountryBinding>inflateInternal(inflater, R.layout.fragment_onboarding_country, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingCountryBinding bind(@NonNull View view) {
    // Existing view, default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the looked-up binding to this type, which makes the cast valid.
    return (FragmentOnboardingCountryBinding)bind(component, view, R.layout.fragment_onboarding_country);
  }
}
