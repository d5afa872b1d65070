/*
 * Declares the fields for the help web view layout and the factories that inflate or bind it.
 * Every inflate overload reaches inflateInternal with R.layout.help_web_view_fragment, and both
 * bind overloads reach ViewDataBinding.bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores views that a
 * subclass has already looked up.
 */
package com.dranotix.mobile.android.library.databinding;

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
import com.dranotix.mobile.android.library.R;

/**
 * Binding for help_web_view_fragment: the included app toolbar, the help web view and its progress bar.
 */
public abstract class HelpWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbHelpWebView;

  /**
   * Binding object of the included toolbar layout rather than a view.
   */
  @NonNull
  public final TmAppToolbarBinding tbHelpWebView;

  @NonNull
  public final WebView wvHelp;

  protected HelpWebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbHelpWebView, TmAppToolbarBinding tbHelpWebView, WebView wvHelp) {
    // The base class is initialised before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.pbHelpWebView = pbHelpWebView;
    this.tbHelpWebView = tbHelpWebView;
    this.wvHelp = wvHelp;
  }

  @NonNull
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpWebViewFragmentBinding>inflateInternal(inflater, R.layout.help_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<HelpWebViewFragmentBinding>inflateInternal(inflater, R.layout.help_web_view_fragment, null, false, component);
  }

  public static HelpWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpWebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a HelpWebViewFragmentBinding.
    return (HelpWebViewFragmentBinding)bind(component, view, R.layout.help_web_view_fragment);
  }
}
