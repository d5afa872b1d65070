/*
 * Typed handle on the for_you_more_love_item layout: five view fields plus one bindable
 * ForYouAttraction variable. The static inflate and bind methods obtain the concrete binding
 * through ViewDataBinding using this layout id, so callers never construct it directly.
 * setAttraction is left abstract for a subclass to implement, while getAttraction reads the shared
 * backing field.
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
 * Binding for for_you_more_love_item.
 */
public abstract class ForYouMoreLoveItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFavIcon;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivMoreLoveImg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout moreLoveItemLayout;

  @NonNull
  public final android.widget.TextView tvArtist;

  @NonNull
  public final android.widget.TextView tvGenre;

  /**
   * Backing field for the attraction variable, read by getAttraction; null unless set.
   */
  @Bindable
  protected com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction mAttraction;

  /**
   * _localFieldCount is handed to the base class, which sizes its slots for observed fields from
   * it.
   */
  protected ForYouMoreLoveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivFavIcon,
      com.google.android.material.imageview.ShapeableImageView ivMoreLoveImg,
      androidx.constraintlayout.widget.ConstraintLayout moreLoveItemLayout,
      android.widget.TextView tvArtist,
      android.widget.TextView tvGenre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavIcon = ivFavIcon;
    this.ivMoreLoveImg = ivMoreLoveImg;
    this.moreLoveItemLayout = moreLoveItemLayout;
    this.tvArtist = tvArtist;
    this.tvGenre = tvGenre;
  }

  public abstract void setAttraction(@Nullable com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction attraction);

  @Nullable
  public com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction getAttraction() {
    return mAttraction;
  }

  @NonNull
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ForYouMoreLoveItemBinding>inflateInternal(inflater, R.layout.for_you_more_love_item, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is not attached and its XML layout params are not resolved against
    // one.
    return ViewDataBinding.<ForYouMoreLoveItemBinding>inflateInternal(inflater, R.layout.for_you_more_love_item, null, false, component);
  }

  @NonNull
  public static ForYouMoreLoveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the result is cast to the abstract
    // type.
    return (ForYouMoreLoveItemBinding)bind(component, view, R.layout.for_you_more_love_item);
  }
}
