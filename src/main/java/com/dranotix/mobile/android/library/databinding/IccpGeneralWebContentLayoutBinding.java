/*
 * Abstract data-binding class for the general web content layout, exposing the included toolbar
 * binding, the WebView and the SwipeRefreshLayout that wraps it. The inflate overloads that take
 * no component pass DataBindingUtil.getDefaultComponent() to the overloads that do. Those
 * overloads inflate the layout resource through inflateInternal. The bind overloads wrap a view
 * that has already been inflated from the same layout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class IccpGeneralWebContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TmAppToolbarBinding toolBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final SwipeRefreshLayout webViewContainer;

  /**
   * Subclasses look the views up in the inflated layout and pass them in; this class only stores
   * them in its public final fields.
   */
  protected IccpGeneralWebContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TmAppToolbarBinding toolBar, WebView webView,
      SwipeRefreshLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root ViewGroup is used as the parent, and attachToRoot decides whether the inflated view
    // is also added to it.
    return ViewDataBinding.<IccpGeneralWebContentLayoutBinding>inflateInternal(inflater, R.layout.iccp_general_web_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<IccpGeneralWebContentLayoutBinding>inflateInternal(inflater, R.layout.iccp_general_web_content_layout, null, false, component);
  }

  public static IccpGeneralWebContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpGeneralWebContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view against this layout id; the cast holds because the layout id
    // names this binding's layout.
    return (IccpGeneralWebContentLayoutBinding)bind(component, view, R.layout.iccp_general_web_content_layout);
  }
}
