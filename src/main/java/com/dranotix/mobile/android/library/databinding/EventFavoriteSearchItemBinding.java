/*
 * Gives the favorite search item layout a data-binding class whose five views are public fields.
 * The class is abstract; every factory method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and types or casts the result to this class. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), so both routes use the same
 * component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public abstract class EventFavoriteSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final PicassoImageView eventImage;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatTextView venueName;

  /**
   * Only the super call and field stores happen here; _bindingComponent and _localFieldCount go
   * straight to ViewDataBinding, and the view arguments are stored as given.
   */
  protected EventFavoriteSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView eventDate, PicassoImageView eventImage, AppCompatTextView eventName,
      AppCompatImageView favorite, AppCompatTextView venueName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDate = eventDate;
    this.eventImage = eventImage;
    this.eventName = eventName;
    this.favorite = favorite;
    this.venueName = venueName;
  }

  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to the library rather than handled here, unlike the manual addView
    // in the view-binding classes.
    return ViewDataBinding.<EventFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.event_favorite_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the root gets no layout params from a container until
    // it is added to one.
    return ViewDataBinding.<EventFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.event_favorite_search_item, null, false, component);
  }

  public static EventFavoriteSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventFavoriteSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind takes the layout id to choose the binding for that layout;
    // the cast assumes the view was inflated from event_favorite_search_item.
    return (EventFavoriteSearchItemBinding)bind(component, view, R.layout.event_favorite_search_item);
  }
}
