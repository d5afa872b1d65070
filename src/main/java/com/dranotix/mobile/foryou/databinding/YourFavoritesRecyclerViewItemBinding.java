/*
 * Declares typed access to the artist image and artist name views of
 * your_favorites_recycler_view_item and holds the bound ForYouAttraction. A subclass implements
 * the setter. The getter returns the field as last stored, which is null before any set. The
 * inflate and bind overloads create or attach a binding for this layout, using DataBindingUtil's
 * default component when none is given.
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
 * Binding for your_favorites_recycler_view_item.
 */
public abstract class YourFavoritesRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imYourFavoritesArtistImage;

  @NonNull
  public final android.widget.TextView tvArtist;

  @Bindable
  protected com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction mArtist;

  /**
   * Only stores the two view references passed in by the subclass.
   */
  protected YourFavoritesRecyclerViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imYourFavoritesArtistImage,
      android.widget.TextView tvArtist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imYourFavoritesArtistImage = imYourFavoritesArtistImage;
    this.tvArtist = tvArtist;
  }

  /**
   * Null is accepted.
   */
  public abstract void setArtist(@Nullable com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction artist);

  @Nullable
  public com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction getArtist() {
    return mArtist;
  }

  @NonNull
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only shapes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YourFavoritesRecyclerViewItemBinding>inflateInternal(inflater, R.layout.your_favorites_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent-derived layout parameters are applied.
    return ViewDataBinding.<YourFavoritesRecyclerViewItemBinding>inflateInternal(inflater, R.layout.your_favorites_recycler_view_item, null, false, component);
  }

  @NonNull
  public static YourFavoritesRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFavoritesRecyclerViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The existing view is bound using this layout's resource ID, and the result is cast to this
    // type.
    return (YourFavoritesRecyclerViewItemBinding)bind(component, view, R.layout.your_favorites_recycler_view_item);
  }
}
