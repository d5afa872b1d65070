/*
 * Declares the typed view handles and the single adapter variable for the just_announced layout.
 * It also supplies static factories that either inflate that layout or attach to a view that is
 * already inflated. Each inflate and bind overload without a component forwards to the matching
 * overload with DataBindingUtil.getDefaultComponent(), so every path ends in
 * ViewDataBinding.inflateInternal or bind for the just_announced layout. The adapter is stored by
 * the concrete setJustAnnouncedAdapter, and the getter only reads the protected field back.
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
 * Binding for just_announced.
 */
public abstract class JustAnnouncedBinding extends ViewDataBinding {
  /**
   * The view handles are final and assigned once by the constructor, so they refer to the views of
   * one inflated layout for the life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOnSale;

  @NonNull
  public final android.widget.TextView tvAnnounceBody;

  @NonNull
  public final android.widget.TextView tvAnnounceHeader;

  /**
   * Holds the last adapter passed to setJustAnnouncedAdapter, and stays null until one is set.
   */
  @Bindable
  protected com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter mJustAnnouncedAdapter;

  protected JustAnnouncedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvOnSale,
      android.widget.TextView tvAnnounceBody,
      android.widget.TextView tvAnnounceHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOnSale = rvOnSale;
    this.tvAnnounceBody = tvAnnounceBody;
    this.tvAnnounceHeader = tvAnnounceHeader;
  }

  public abstract void setJustAnnouncedAdapter(@Nullable com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter justAnnouncedAdapter);

  @Nullable
  public com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter getJustAnnouncedAdapter() {
    return mJustAnnouncedAdapter;
  }

  @NonNull
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when a root is given, attachToRoot decides whether the inflated view is
    // added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JustAnnouncedBinding>inflateInternal(inflater, R.layout.just_announced, root, attachToRoot, component);
  }

  @NonNull
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so no layout parameters from a container are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JustAnnouncedBinding>inflateInternal(inflater, R.layout.just_announced, null, false, component);
  }

  @NonNull
  public static JustAnnouncedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JustAnnouncedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from just_announced.
    return (JustAnnouncedBinding)bind(component, view, R.layout.just_announced);
  }
}
