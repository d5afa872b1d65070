/*
 * Declares the fields of the manage-my-account fragment layout and the factories that inflate or
 * bind it. The protected constructor stores seven views or bindings that a subclass has already
 * looked up. Every inflate overload reaches inflateInternal with
 * R.layout.iccp_manage_myaccount_fragment, and both bind overloads reach ViewDataBinding.bind with
 * that id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.myevents.ScrollTrackedWebView;

/**
 * Binding for the manage payments fragment layout: the toolbar, the payments web view with its
 * loading indicator, and the prompt shown when no one is signed in.
 */
public abstract class IccpManageMyaccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * In the Impl this is slot 0, the root of the layout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatButton notSignedInButton;

  /**
   * Holds notSignedInText and notSignedInButton in the Impl's id table, separate from the web view
   * and loading indicator.
   */
  @NonNull
  public final LinearLayout notSignedInContainer;

  @NonNull
  public final TextView notSignedInText;

  /**
   * Binding object of the included toolbar layout rather than a view.
   */
  @NonNull
  public final TmAppToolbarBinding toolbar;

  /**
   * Typed as ScrollTrackedWebView, so callers can use that class's own members without a cast.
   */
  @NonNull
  public final ScrollTrackedWebView webView;

  protected IccpManageMyaccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingIndicator, LinearLayout mainLayout, AppCompatButton notSignedInButton,
      LinearLayout notSignedInContainer, TextView notSignedInText, TmAppToolbarBinding toolbar,
      ScrollTrackedWebView webView) {
    // The base class is set up before the final fields are assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.mainLayout = mainLayout;
    this.notSignedInButton = notSignedInButton;
    this.notSignedInContainer = notSignedInContainer;
    this.notSignedInText = notSignedInText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static IccpManageMyaccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpManageMyaccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IccpManageMyaccountFragmentBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IccpManageMyaccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpManageMyaccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view.
    return ViewDataBinding.<IccpManageMyaccountFragmentBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_fragment, null, false, component);
  }

  public static IccpManageMyaccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpManageMyaccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an
    // IccpManageMyaccountFragmentBinding.
    return (IccpManageMyaccountFragmentBinding)bind(component, view, R.layout.iccp_manage_myaccount_fragment);
  }
}
