/*
 * Declares the data-binding class for fragment_discovery_web_view. It exposes the layout's
 * top-level views and the bindings of its included layouts as final fields. Each static inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and each bind overload
 * ends in ViewDataBinding's bind with that id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). FragmentDiscoveryWebViewBindingImpl calls the protected
 * constructor with views taken from the mapped view tree.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

/**
 * Type-safe view binding for fragment_discovery_web_view.
 */
public abstract class FragmentDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingHeroLayoutBinding collapsingHero;

  @Nullable
  public final CountryPickerLayoutBinding countryPickerLayout;

  @NonNull
  public final DiscoveryWebviewLayoutBinding discoveryLayout;

  @NonNull
  public final GlobalDetailToolbarLayoutBinding globalDetailLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  /**
   * _localFieldCount is the number of observable local fields the binding tracks, and the Impl
   * passes 0. The included-layout arguments arrive already wrapped in their own binding classes.
   */
  protected FragmentDiscoveryWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingHeroLayoutBinding collapsingHero,
      CountryPickerLayoutBinding countryPickerLayout,
      DiscoveryWebviewLayoutBinding discoveryLayout,
      GlobalDetailToolbarLayoutBinding globalDetailLayout, CoordinatorLayout mainContent,
      ProgressBar progressBar, Toolbar toolbarPrepurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingHero = collapsingHero;
    this.countryPickerLayout = countryPickerLayout;
    this.discoveryLayout = discoveryLayout;
    this.globalDetailLayout = globalDetailLayout;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  /**
   * Delegates to the four-argument overload, using the default binding component.
   */
  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_discovery_web_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_discovery_web_view under root, attaching it only if attachToRoot
    // is true, and returns the binding created for that layout. component is passed through
    // unchanged.
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_discovery_web_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, null, false, component);
  }

  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id resolving to a FragmentDiscoveryWebViewBinding subclass.
    return (FragmentDiscoveryWebViewBinding)bind(component, view, R.layout.fragment_discovery_web_view);
  }
}
