/*
 * Abstract data-binding holder for the artist_or_venue_favorite_search_item layout, exposing a
 * favorite image view and a name TextView that a concrete subclass passes in through the
 * constructor. Each overload without a component argument takes DataBindingUtil's default
 * component and delegates to its deprecated counterpart. That counterpart passes the layout id to
 * ViewDataBinding's inflateInternal or bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ArtistOrVenueFavoriteSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final TextView nameTextView;

  /**
   * Stores the two views the subclass found and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected ArtistOrVenueFavoriteSearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView favorite, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorite = favorite;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed on to the library rather than acted on here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the layout id and the component go to inflateInternal, which inflates the layout and
    // returns the binding built for it.
    return ViewDataBinding.<ArtistOrVenueFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.artist_or_venue_favorite_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the item detached, with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<ArtistOrVenueFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.artist_or_venue_favorite_search_item, null, false, component);
  }

  public static ArtistOrVenueFavoriteSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistOrVenueFavoriteSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for this layout id, so the view
    // should be the root of this layout.
    return (ArtistOrVenueFavoriteSearchItemBinding)bind(component, view, R.layout.artist_or_venue_favorite_search_item);
  }
}
