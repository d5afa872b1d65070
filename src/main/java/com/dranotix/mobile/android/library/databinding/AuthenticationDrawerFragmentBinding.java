/*
 * Declares the typed view fields for the authentication_drawer_fragment layout under the
 * data-binding framework and sends every inflate and bind entry point to ViewDataBinding with that
 * layout id. The class is abstract, and a concrete subclass fills these fields through the
 * protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are marked deprecated.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmViewSigninToViewOrderBinding;
import com.dranotix.mobile.android.library.R;

public abstract class AuthenticationDrawerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout informationLayout;

  @NonNull
  public final ConstraintLayout innerlayer;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Holds the binding object of an included layout rather than a plain view, so that layout's own
   * children are reached through it; signInLayout and toolbar work the same way.
   */
  @NonNull
  public final CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TmViewSigninToViewOrderBinding signInLayout;

  @NonNull
  public final ToolbarCountryPickerEventBinding toolbar;

  @NonNull
  public final View transparentBackground;

  /**
   * Passes the component, the root view and the count of observed local fields to ViewDataBinding,
   * then stores each reference exactly as the subclass supplies it after mapping the layout.
   */
  protected AuthenticationDrawerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout informationLayout, ConstraintLayout innerlayer,
      CoordinatorLayout mainContent,
      CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout,
      ProgressBar progressbar, ConstraintLayout root, TmViewSigninToViewOrderBinding signInLayout,
      ToolbarCountryPickerEventBinding toolbar, View transparentBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationLayout = informationLayout;
    this.innerlayer = innerlayer;
    this.mainContent = mainContent;
    this.persistentBottomSheetLayout = persistentBottomSheetLayout;
    this.progressbar = progressbar;
    this.root = root;
    this.signInLayout = signInLayout;
    this.toolbar = toolbar;
    this.transparentBackground = transparentBackground;
  }

  @NonNull
  public static AuthenticationDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root, adds the new tree to root only when
    // attachToRoot is true, and returns the binding cast to this type.
    return ViewDataBinding.<AuthenticationDrawerFragmentBinding>inflateInternal(inflater, R.layout.authentication_drawer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the tree is inflated detached and gets no parent layout parameters.
    return ViewDataBinding.<AuthenticationDrawerFragmentBinding>inflateInternal(inflater, R.layout.authentication_drawer_fragment, null, false, component);
  }

  public static AuthenticationDrawerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationDrawerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind creates the binding registered for this layout id over an already
    // inflated view; the cast assumes that view came from authentication_drawer_fragment.
    return (AuthenticationDrawerFragmentBinding)bind(component, view, R.layout.authentication_drawer_fragment);
  }
}
