/*
 * Typed entry point for the discovery web view layout: a swipe-refresh container, a toolbar and an
 * ICCPDiscoveryWebView, each a public final field. Overloads that take no component fetch
 * DataBindingUtil's default one and delegate to the deprecated overloads. Those pass
 * R.layout.activity_iccp_discovery_web_view to ViewDataBinding, which inflates or binds the view
 * and returns the concrete subclass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for R.layout.activity_iccp_discovery_web_view. Each field holds a view, or an included layout's binding.
 */
public abstract class ActivityIccpDiscoveryWebViewBinding extends ViewDataBinding {
  /**
   * Swipe-refresh container mapped to slot 1 of the implementation's bindings array.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A plain toolbar widget here, not an included layout binding, so it is cast straight from its
   * slot.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The layout's custom web view class, cast from slot 3.
   */
  @NonNull
  public final ICCPDiscoveryWebView webView;

  /**
   * Parameter order must match the subclass constructor, which passes slots 1, 2 and 3 in that
   * order.
   */
  protected ActivityIccpDiscoveryWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, ICCPDiscoveryWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the view is not added.
    return ViewDataBinding.<ActivityIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.activity_iccp_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent at all: the view comes back detached and without container layout parameters.
    return ViewDataBinding.<ActivityIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.activity_iccp_discovery_web_view, null, false, component);
  }

  public static ActivityIccpDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIccpDiscoveryWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for a view that is already inflated; the cast fails
    // for a view from any other layout.
    return (ActivityIccpDiscoveryWebViewBinding)bind(component, view, R.layout.activity_iccp_discovery_web_view);
  }
}
