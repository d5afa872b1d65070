/*
 * Holds typed references to the views of the core_fragment_discovery_web_view layout, including
 * three bindings for nested layouts, and offers static factories that either inflate that layout
 * or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, so the concrete instance comes
 * from the data binding runtime and not from a direct constructor call. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.prepurchase.TMDiscoveryWebView;

public abstract class CoreFragmentDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final TMDiscoveryWebView discoveryWebView;

  @NonNull
  public final LottieAnimationView homePageSkeletonAnimation;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ConstraintLayout menuLayout;

  /**
   * This is a binding of a nested layout rather than a view, so its own views are reached through
   * it.
   */
  @NonNull
  public final OfflineRefreshBinding offlineRefreshInclude;

  /**
   * May be null: the subclass constructor wraps this view in a binding only when it was found in
   * the hierarchy and passes null otherwise.
   */
  @Nullable
  public final CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout;

  /**
   * Null under the same rule as persistentBottomSheetLayout, when the pointer view is missing from
   * the inflated hierarchy.
   */
  @Nullable
  public final PointerBadgeBinding pointerLayout;

  @NonNull
  public final SignInPopUpLayoutBinding signInPopUpLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View transparentBackground;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass passes 2,
   * one for each nested binding it listens to.
   */
  protected CoreFragmentDiscoveryWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TMDiscoveryWebView discoveryWebView,
      LottieAnimationView homePageSkeletonAnimation, ImageView ivCountrySelector,
      CoordinatorLayout mainContent, ConstraintLayout menuLayout,
      OfflineRefreshBinding offlineRefreshInclude,
      CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout,
      PointerBadgeBinding pointerLayout, SignInPopUpLayoutBinding signInPopUpLayout,
      Toolbar toolbar, TextView toolbarTitle, View transparentBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveryWebView = discoveryWebView;
    this.homePageSkeletonAnimation = homePageSkeletonAnimation;
    this.ivCountrySelector = ivCountrySelector;
    this.mainContent = mainContent;
    this.menuLayout = menuLayout;
    this.offlineRefreshInclude = offlineRefreshInclude;
    this.persistentBottomSheetLayout = persistentBottomSheetLayout;
    this.pointerLayout = pointerLayout;
    this.signInPopUpLayout = signInPopUpLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.transparentBackground = transparentBackground;
  }

  @NonNull
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag is passed through unchanged, so with true the inflated tree is added
    // to root as well as returned.
    return ViewDataBinding.<CoreFragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.core_fragment_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned view is detached and gets
    // no layout params from a parent.
    return ViewDataBinding.<CoreFragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.core_fragment_discovery_web_view, null, false, component);
  }

  public static CoreFragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoreFragmentDiscoveryWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime creating the binding class that belongs to this layout id.
    return (CoreFragmentDiscoveryWebViewBinding)bind(component, view, R.layout.core_fragment_discovery_web_view);
  }
}
