/*
 * Holds the two views of the favorites footer row and offers static ways to create it: inflate
 * builds a new view tree from the footer layout, and bind attaches to a view tree that already
 * exists. The overloads without a component pass DataBindingUtil's default component and then take
 * the same path as the deprecated overloads that accept one. No variable or listener is declared,
 * so callers only read the two view fields.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

/**
 * Binding for your_favorites_recyclerview_footer_item.
 */
public abstract class YourFavoritesRecyclerviewFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvYourFavorites;

  @NonNull
  public final android.widget.TextView tvFavoriteTitle;

  /**
   * The base class receives the binding component, the root and the local field count; the two
   * views are stored exactly as given.
   */
  protected YourFavoritesRecyclerviewFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvYourFavorites,
      android.widget.TextView tvFavoriteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvYourFavorites = cvYourFavorites;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their usual LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YourFavoritesRecyclerviewFooterItemBinding>inflateInternal(inflater, R.layout.your_favorites_recyclerview_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<YourFavoritesRecyclerviewFooterItemBinding>inflateInternal(inflater, R.layout.your_favorites_recyclerview_footer_item, null, false, component);
  }

  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view tree came from the footer layout id passed here.
    return (YourFavoritesRecyclerviewFooterItemBinding)bind(component, view, R.layout.your_favorites_recyclerview_footer_item);
  }
}
