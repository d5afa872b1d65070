/*
 * Exposes typed references to the views of the iccp_mytickets_fragment layout: a toolbar binding,
 * a SwipeRefreshLayout holding a ScrollTrackedWebView, and a not-signed-in panel with a text and a
 * button. Callers get an instance only through the static inflate and bind factories. These hand
 * R.layout.iccp_mytickets_fragment to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * library then builds the concrete subclass, which fills the final fields through the protected
 * constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.myevents.ScrollTrackedWebView;

public abstract class IccpMyticketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton notSignedInButton;

  @NonNull
  public final LinearLayout notSignedInContainer;

  @NonNull
  public final TextView notSignedInText;

  /**
   * Holds the binding of an included toolbar layout rather than a View, so reach the toolbar's
   * views through this object's own fields.
   */
  @NonNull
  public final TmAppToolbarBinding toolbarIccpMyEvents;

  @NonNull
  public final ScrollTrackedWebView webView;

  @NonNull
  public final SwipeRefreshLayout webViewContainer;

  /**
   * Subclasses pass the views already found in the inflated tree; _localFieldCount tells
   * ViewDataBinding how many observed local fields to reserve.
   */
  protected IccpMyticketsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton notSignedInButton, LinearLayout notSignedInContainer,
      TextView notSignedInText, TmAppToolbarBinding toolbarIccpMyEvents, ScrollTrackedWebView webView,
      SwipeRefreshLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notSignedInButton = notSignedInButton;
    this.notSignedInContainer = notSignedInContainer;
    this.notSignedInText = notSignedInText;
    this.toolbarIccpMyEvents = toolbarIccpMyEvents;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static IccpMyticketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpMyticketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is
    // returned unattached.
    return ViewDataBinding.<IccpMyticketsFragmentBinding>inflateInternal(inflater, R.layout.iccp_mytickets_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IccpMyticketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpMyticketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return ViewDataBinding.<IccpMyticketsFragmentBinding>inflateInternal(inflater, R.layout.iccp_mytickets_fragment, null, false, component);
  }

  public static IccpMyticketsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpMyticketsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from iccp_mytickets_fragment instead of inflating a new
    // one.
    return (IccpMyticketsFragmentBinding)bind(component, view, R.layout.iccp_mytickets_fragment);
  }
}
