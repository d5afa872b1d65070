/*
 * Declares typed references to the views of we_think_you_love_filter_recycler_view_item, together
 * with the nested binding for the included context callout, and holds the bound ForYouEvent. A
 * subclass implements setWeThinkYouLove. The getter only returns the stored field, so it gives the
 * last value passed to the setter, or null before any call. The static inflate and bind methods
 * turn a LayoutInflater or an existing view into a binding of this type. Each of them reaches
 * inflateInternal or bind with this layout's resource ID.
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
 * Binding for we_think_you_love_filter_recycler_view_item.
 */
public abstract class WeThinkYouLoveFilterRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnWeThinkYouLoveOverflow;

  @NonNull
  public final com.google.android.material.chip.Chip chipDate;

  /**
   * The included layout is exposed as its own binding, not as a view; its views are reached
   * through that binding's fields.
   */
  @NonNull
  public final com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding contextLayout;

  @NonNull
  public final android.widget.ImageView imWeThinkYouLoveArtistImage;

  @NonNull
  public final android.widget.TextView tvWeThinkYouLoveEventName;

  @NonNull
  public final android.widget.TextView tvWeThinkYouLoveEventVenue;

  @Bindable
  protected com.dranotix.mobile.foryou.data.event.entity.ForYouEvent mWeThinkYouLove;

  /**
   * Only stores references. The subclass passes them in from its bindings array, in the order of
   * this parameter list.
   */
  protected WeThinkYouLoveFilterRecyclerViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnWeThinkYouLoveOverflow,
      com.google.android.material.chip.Chip chipDate,
      com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding contextLayout,
      android.widget.ImageView imWeThinkYouLoveArtistImage,
      android.widget.TextView tvWeThinkYouLoveEventName,
      android.widget.TextView tvWeThinkYouLoveEventVenue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeThinkYouLoveOverflow = btnWeThinkYouLoveOverflow;
    this.chipDate = chipDate;
    this.contextLayout = contextLayout;
    this.imWeThinkYouLoveArtistImage = imWeThinkYouLoveArtistImage;
    this.tvWeThinkYouLoveEventName = tvWeThinkYouLoveEventName;
    this.tvWeThinkYouLoveEventVenue = tvWeThinkYouLoveEventVenue;
  }

  /**
   * Null is accepted; the implementing class stores the event and schedules a rebind.
   */
  public abstract void setWeThinkYouLove(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent weThinkYouLove);

  @Nullable
  public com.dranotix.mobile.foryou.data.event.entity.ForYouEvent getWeThinkYouLove() {
    return mWeThinkYouLove;
  }

  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the attach rules follow LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeThinkYouLoveFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.we_think_you_love_filter_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<WeThinkYouLoveFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.we_think_you_love_filter_recycler_view_item, null, false, component);
  }

  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view using this layout's ID and casts it.
    return (WeThinkYouLoveFilterRecyclerViewItemBinding)bind(component, view, R.layout.we_think_you_love_filter_recycler_view_item);
  }
}
