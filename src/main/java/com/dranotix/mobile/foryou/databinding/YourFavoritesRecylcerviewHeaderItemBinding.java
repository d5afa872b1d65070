/*
 * Holds the card, header image and title of the favorites header row, plus a bindable
 * FavoritesListener. The static inflate and bind methods either create the binding from the header
 * layout or attach it to an existing view tree, with or without an explicit binding component.
 * Callers read the listener through getListener; storing it and rebinding are left to the concrete
 * subclass behind setListener.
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
 * Binding for your_favorites_recylcerview_header_item.
 */
public abstract class YourFavoritesRecylcerviewHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvYourFavorites;

  @NonNull
  public final android.widget.ImageView ivRvHeaderFav;

  @NonNull
  public final android.widget.TextView tvFavoriteTitle;

  /**
   * Starts null and stays null until a subclass sets it, so getListener returns null before
   * setListener is called.
   */
  @Bindable
  protected com.dranotix.android.shared.listeners.FavoritesListener mListener;

  /**
   * The views arrive already found and cast by the subclass, and the local field count is passed
   * on to the base.
   */
  protected YourFavoritesRecylcerviewHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvYourFavorites,
      android.widget.ImageView ivRvHeaderFav,
      android.widget.TextView tvFavoriteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvYourFavorites = cvYourFavorites;
    this.ivRvHeaderFav = ivRvHeaderFav;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  public abstract void setListener(@Nullable com.dranotix.android.shared.listeners.FavoritesListener listener);

  @Nullable
  public com.dranotix.android.shared.listeners.FavoritesListener getListener() {
    return mListener;
  }

  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works the same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YourFavoritesRecylcerviewHeaderItemBinding>inflateInternal(inflater, R.layout.your_favorites_recylcerview_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the header root comes back detached, so the caller must
    // add it to a container.
    return ViewDataBinding.<YourFavoritesRecylcerviewHeaderItemBinding>inflateInternal(inflater, R.layout.your_favorites_recylcerview_header_item, null, false, component);
  }

  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree coming from the header layout id passed here.
    return (YourFavoritesRecylcerviewHeaderItemBinding)bind(component, view, R.layout.your_favorites_recylcerview_header_item);
  }
}
