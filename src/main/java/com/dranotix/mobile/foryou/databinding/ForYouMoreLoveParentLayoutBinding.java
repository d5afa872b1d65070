/*
 * Typed handle on the for_you_more_love_parent_layout layout: a RecyclerView, a header and a
 * sub-header text, plus one bindable MoreToLoveParentAdapter variable. The static inflate and bind
 * methods obtain the concrete binding through ViewDataBinding with this layout id. The setter is
 * left abstract for the subclass, and the getter returns the shared backing field.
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
 * Binding for for_you_more_love_parent_layout.
 */
public abstract class ForYouMoreLoveParentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMoreToLove;

  @NonNull
  public final android.widget.TextView tvHeader;

  @NonNull
  public final android.widget.TextView tvSubHeader;

  /**
   * Backing field for the adapter variable, read by getMoreToLoveParentAdapter; null unless set.
   */
  @Bindable
  protected com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter mMoreToLoveParentAdapter;

  /**
   * Subclasses must pass the views in this parameter order.
   */
  protected ForYouMoreLoveParentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvMoreToLove,
      android.widget.TextView tvHeader,
      android.widget.TextView tvSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMoreToLove = rvMoreToLove;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  public abstract void setMoreToLoveParentAdapter(@Nullable com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter moreToLoveParentAdapter);

  @Nullable
  public com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter getMoreToLoveParentAdapter() {
    return mMoreToLoveParentAdapter;
  }

  @NonNull
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ForYouMoreLoveParentLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_parent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is not attached and its XML layout params are not resolved against
    // one.
    return ViewDataBinding.<ForYouMoreLoveParentLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_parent_layout, null, false, component);
  }

  @NonNull
  public static ForYouMoreLoveParentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouMoreLoveParentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the result is cast to the abstract
    // type.
    return (ForYouMoreLoveParentLayoutBinding)bind(component, view, R.layout.for_you_more_love_parent_layout);
  }
}
