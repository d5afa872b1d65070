/*
 * Holds typed references to the views of the favorites_search layout, a RelativeLayout container
 * and two TextViews. Static factories either inflate that layout or wrap a view already inflated
 * from it. Each factory without a component argument reads DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one, which leaves the work to ViewDataBinding.
 * Subclasses pass the views in once through the protected constructor, so the final fields never
 * change afterwards.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class FavoritesSearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout favoritesSearchContainer;

  @NonNull
  public final TextView favoritesTitle;

  @NonNull
  public final TextView searchCross;

  /**
   * The local field count goes unchanged to ViewDataBinding, and the three views must be passed in
   * the order container, title, cross.
   */
  protected FavoritesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout favoritesSearchContainer, TextView favoritesTitle, TextView searchCross) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesSearchContainer = favoritesSearchContainer;
    this.favoritesTitle = favoritesTitle;
    this.searchCross = searchCross;
  }

  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply here: with attachToRoot false, root only supplies layout
    // parameters and the new view stays detached.
    return ViewDataBinding.<FavoritesSearchBinding>inflateInternal(inflater, R.layout.favorites_search, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavoritesSearchBinding>inflateInternal(inflater, R.layout.favorites_search, null, false, component);
  }

  @NonNull
  public static FavoritesSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind helper returns ViewDataBinding, so the result is cast to this type for a
    // view inflated from favorites_search.
    return (FavoritesSearchBinding)bind(component, view, R.layout.favorites_search);
  }
}
