/*
 * Gives typed access to the favorites_webview layout: a LinearLayout container, a WebView and an
 * included toolbar. The toolbar is held as a TmAppToolbarBinding from the shared module rather
 * than as a View, so its own views are reached through that binding. When no component is given,
 * the static factories use DataBindingUtil's default component. They then hand inflation or
 * binding of the layout to ViewDataBinding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class FavoritesWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView favoritesWebview;

  @NonNull
  public final LinearLayout favoritesWebviewContainer;

  /**
   * A nested binding rather than a View. FavoritesWebviewBindingImpl creates it with
   * TmAppToolbarBinding.bind on the view it finds by the tb_favorites id.
   */
  @NonNull
  public final TmAppToolbarBinding tbFavorites;

  protected FavoritesWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView favoritesWebview, LinearLayout favoritesWebviewContainer,
      TmAppToolbarBinding tbFavorites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesWebview = favoritesWebview;
    this.favoritesWebviewContainer = favoritesWebviewContainer;
    this.tbFavorites = tbFavorites;
  }

  @NonNull
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FavoritesWebviewBinding>inflateInternal(inflater, R.layout.favorites_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavoritesWebviewBinding>inflateInternal(inflater, R.layout.favorites_webview, null, false, component);
  }

  @NonNull
  public static FavoritesWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from favorites_webview, and the result is cast down from the
    // base ViewDataBinding.
    return (FavoritesWebviewBinding)bind(component, view, R.layout.favorites_webview);
  }
}
