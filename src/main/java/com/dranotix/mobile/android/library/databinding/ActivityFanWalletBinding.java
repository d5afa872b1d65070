/*
 * Declares typed handles on the fan wallet layout's views and the static ways to get a binding
 * holding them. A subclass passes the found views to the constructor, which stores each one in its
 * final field. The inflate overloads without a component argument forward with DataBindingUtil's
 * default component, and every inflate ends in inflateInternal with the layout id. bind does the
 * same for a view already inflated.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for the fan wallet layout: the toolbar, the wallet web view in its refresh container,
 * the progress bar and the signed-out prompt.
 */
public abstract class ActivityFanWalletBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout fanWalletLayout;

  @NonNull
  public final WebView fanWalletWebView;

  @NonNull
  public final FrameLayout fanWalletWebViewContainer;

  @NonNull
  public final Button notSignedInButton;

  @NonNull
  public final LinearLayout notSignedInContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Not a view but the binding of an included layout, so its own views are reached through its
   * fields.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; each view argument
   * arrives already cast.
   */
  protected ActivityFanWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fanWalletLayout,
      WebView fanWalletWebView,
      FrameLayout fanWalletWebViewContainer,
      Button notSignedInButton,
      LinearLayout notSignedInContainer,
      ProgressBar progressbar,
      SwipeRefreshLayout swipeRefresh,
      TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanWalletLayout = fanWalletLayout;
    this.fanWalletWebView = fanWalletWebView;
    this.fanWalletWebViewContainer = fanWalletWebViewContainer;
    this.notSignedInButton = notSignedInButton;
    this.notSignedInContainer = notSignedInContainer;
    this.progressbar = progressbar;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the root take layout params from that parent
    // without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanWalletBinding>inflateInternal(inflater, R.layout.activity_fan_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached, and the caller adds it.
    return ViewDataBinding.<ActivityFanWalletBinding>inflateInternal(inflater, R.layout.activity_fan_wallet, null, false, component);
  }

  @NonNull
  public static ActivityFanWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given this layout's id so the binding it makes is of this layout's type, which the
    // cast relies on.
    return (ActivityFanWalletBinding)bind(component, view, R.layout.activity_fan_wallet);
  }
}
