/*
 * Declares the view handles and the ForYouEvent variable for the just_announced_item layout. One
 * of the handles is a nested binding for an included callout layout. The class also offers inflate
 * and bind factories for that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to those with one. All inflation goes through
 * ViewDataBinding.inflateInternal with the just_announced_item layout. The event is stored by the
 * concrete setJustAnnounced and read back unchanged by getJustAnnounced.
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
 * Binding for just_announced_item.
 */
public abstract class JustAnnouncedItemBinding extends ViewDataBinding {
  /**
   * This handle is a child binding rather than a plain view, and the parent's rebind passes also
   * run the child's pending bindings.
   */
  @NonNull
  public final com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding calloutsLayout;

  /**
   * The concrete binding fills this chip from the whole event through setAttractionDate.
   */
  @NonNull
  public final com.google.android.material.chip.Chip chipDate;

  @NonNull
  public final android.widget.ImageView ivJustAnnouncedImage;

  @NonNull
  public final android.widget.TextView tvJustAnnouncedName;

  @NonNull
  public final android.widget.TextView tvJustAnnouncedVenue;

  /**
   * Last event passed to setJustAnnounced; it is null until set, and null may be passed.
   */
  @Bindable
  protected com.dranotix.mobile.foryou.data.event.entity.ForYouEvent mJustAnnounced;

  protected JustAnnouncedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding calloutsLayout,
      com.google.android.material.chip.Chip chipDate,
      android.widget.ImageView ivJustAnnouncedImage,
      android.widget.TextView tvJustAnnouncedName,
      android.widget.TextView tvJustAnnouncedVenue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutsLayout = calloutsLayout;
    this.chipDate = chipDate;
    this.ivJustAnnouncedImage = ivJustAnnouncedImage;
    this.tvJustAnnouncedName = tvJustAnnouncedName;
    this.tvJustAnnouncedVenue = tvJustAnnouncedVenue;
  }

  public abstract void setJustAnnounced(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent justAnnounced);

  @Nullable
  public com.dranotix.mobile.foryou.data.event.entity.ForYouEvent getJustAnnounced() {
    return mJustAnnounced;
  }

  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when a root is given, attachToRoot decides whether the item view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JustAnnouncedItemBinding>inflateInternal(inflater, R.layout.just_announced_item, root, attachToRoot, component);
  }

  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JustAnnouncedItemBinding>inflateInternal(inflater, R.layout.just_announced_item, null, false, component);
  }

  @NonNull
  public static JustAnnouncedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JustAnnouncedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from just_announced_item.
    return (JustAnnouncedItemBinding)bind(component, view, R.layout.just_announced_item);
  }
}
