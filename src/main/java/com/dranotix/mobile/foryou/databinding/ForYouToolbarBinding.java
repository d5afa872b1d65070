/*
 * Typed handle on the for_you_toolbar layout, exposing the location container and its text view.
 * The layout declares no variables, so there are no getters or setters. The static inflate and
 * bind methods obtain the concrete binding through ViewDataBinding with this layout id.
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
 * Binding for for_you_toolbar.
 */
public abstract class ForYouToolbarBinding extends ViewDataBinding {
  /**
   * The layout's root view.
   */
  @NonNull
  public final android.widget.LinearLayout forYouLocationToolbarContainer;

  @NonNull
  public final android.widget.TextView tvLocation;

  /**
   * Subclasses must pass the container first, then the location text.
   */
  protected ForYouToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout forYouLocationToolbarContainer,
      android.widget.TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forYouLocationToolbarContainer = forYouLocationToolbarContainer;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ForYouToolbarBinding>inflateInternal(inflater, R.layout.for_you_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is not attached and its XML layout params are not resolved against
    // one.
    return ViewDataBinding.<ForYouToolbarBinding>inflateInternal(inflater, R.layout.for_you_toolbar, null, false, component);
  }

  @NonNull
  public static ForYouToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the result is cast to the abstract
    // type.
    return (ForYouToolbarBinding)bind(component, view, R.layout.for_you_toolbar);
  }
}
