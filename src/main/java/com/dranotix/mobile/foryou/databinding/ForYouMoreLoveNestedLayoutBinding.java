/*
 * Typed handle on the for_you_more_love_nested_layout layout: a RecyclerView, an empty-state text,
 * a header text and one bindable ForYouAttraction called forYouModel. The static inflate and bind
 * methods obtain the concrete binding through ViewDataBinding with this layout id. setForYouModel
 * is left abstract for the subclass, and getForYouModel returns the shared backing field.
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
 * Binding for for_you_more_love_nested_layout.
 */
public abstract class ForYouMoreLoveNestedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMoreToLoveParent;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvHeader;

  /**
   * Backing field for forYouModel, read by getForYouModel; null unless set.
   */
  @Bindable
  protected com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction mForYouModel;

  /**
   * Parameter order here, not the layout's order, decides how a subclass must pass its views.
   */
  protected ForYouMoreLoveNestedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvMoreToLoveParent,
      android.widget.TextView tvEmpty,
      android.widget.TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMoreToLoveParent = rvMoreToLoveParent;
    this.tvEmpty = tvEmpty;
    this.tvHeader = tvHeader;
  }

  public abstract void setForYouModel(@Nullable com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction forYouModel);

  @Nullable
  public com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction getForYouModel() {
    return mForYouModel;
  }

  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ForYouMoreLoveNestedLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_nested_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is not attached and its XML layout params are not resolved against
    // one.
    return ViewDataBinding.<ForYouMoreLoveNestedLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_nested_layout, null, false, component);
  }

  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the result is cast to the abstract
    // type.
    return (ForYouMoreLoveNestedLayoutBinding)bind(component, view, R.layout.for_you_more_love_nested_layout);
  }
}
