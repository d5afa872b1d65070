/*
 * Binds the fan_seller_web_view_fragment layout's progress bar and web view, plus an embedded
 * toolbar. The toolbar is held as its own TmAppToolbarBinding rather than as a plain view. The
 * static inflate and bind overloads all funnel into ViewDataBinding with that layout id, using the
 * default component when none is given. FanSellerWebViewFragmentBindingImpl builds the toolbar
 * binding before it calls the constructor here.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.fansell.R;

public abstract class FanSellerWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbFanSellWebView;

  @NonNull
  public final TmAppToolbarBinding tbFanSellWebView;

  @NonNull
  public final WebView wvFanSell;

  /**
   * tbFanSellWebView arrives already wrapped, so callers reach the toolbar's inner views through
   * that binding, not through this one.
   */
  protected FanSellerWebViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbFanSellWebView, TmAppToolbarBinding tbFanSellWebView,
      WebView wvFanSell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbFanSellWebView = pbFanSellWebView;
    this.tbFanSellWebView = tbFanSellWebView;
    this.wvFanSell = wvFanSell;
  }

  @NonNull
  public static FanSellerWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree. With attachToRoot true, the tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FanSellerWebViewFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellerWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<FanSellerWebViewFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_web_view_fragment, null, false, component);
  }

  public static FanSellerWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerWebViewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout. The returned binding wraps the
    // existing view and does not inflate a new one.
    return (FanSellerWebViewFragmentBinding)bind(component, view, R.layout.fan_seller_web_view_fragment);
  }
}
