/*
 * Exposes the members of the fragment_iccp_discovery_web_view layout on a data binding. These are
 * a content ConstraintLayout, a progress bar, a SwipeRefreshLayout, an error TextView and an
 * ICCPDiscoveryWebView. The toolbar is held as a nested TmAppToolbarBinding rather than as a plain
 * view. Static factories inflate the layout or wrap an existing view. Overloads without a
 * component fetch DataBindingUtil's default component and call the ones that take it, which pass
 * the layout ID to ViewDataBinding. A concrete subclass supplies all six members through the
 * protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView;

public abstract class FragmentIccpDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ProgressBar pbIccpDiscoFragment;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The included toolbar layout's own binding; its views are reached through this object's fields,
   * not through this class.
   */
  @NonNull
  public final TmAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ICCPDiscoveryWebView webView;

  /**
   * Members arrive in field name order, with the toolbar binding already built by the caller.
   */
  protected FragmentIccpDiscoveryWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mainContent, ProgressBar pbIccpDiscoFragment,
      SwipeRefreshLayout swipeRefresh, TmAppToolbarBinding toolbar, TextView tvError,
      ICCPDiscoveryWebView webView) {
    // The local field count sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.pbIccpDiscoFragment = pbIccpDiscoFragment;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.webView = webView;
  }

  @NonNull
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null unless set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout ID; the view is added to root only when attachToRoot is true and root is
    // non-null.
    return ViewDataBinding.<FragmentIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_iccp_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to add the root view to a container.
    return ViewDataBinding.<FragmentIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_iccp_discovery_web_view, null, false, component);
  }

  public static FragmentIccpDiscoveryWebViewBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIccpDiscoveryWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding from the layout ID, which is why the result can be cast to
    // this type.
    return (FragmentIccpDiscoveryWebViewBinding)bind(component, view, R.layout.fragment_iccp_discovery_web_view);
  }
}
