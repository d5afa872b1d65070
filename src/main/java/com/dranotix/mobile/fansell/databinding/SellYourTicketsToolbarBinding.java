/*
 * Wraps the sell_your_tickets_toolbar layout: a Toolbar with a back-button image and a title text,
 * each exposed as a final field. Inflate overloads create the views from
 * R.layout.sell_your_tickets_toolbar, and bind overloads attach to views that already exist. Both
 * routes pass through the deprecated overloads that take a component, using
 * DataBindingUtil.getDefaultComponent() when the caller gives none.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public abstract class SellYourTicketsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * In SellYourTicketsToolbarBindingImpl, toolBar is also the layout's root, so there it and
   * getRoot() are the same view.
   */
  protected SellYourTicketsToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, Toolbar toolBar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static SellYourTicketsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the toolbar is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SellYourTicketsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SellYourTicketsToolbarBinding>inflateInternal(inflater, R.layout.sell_your_tickets_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SellYourTicketsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SellYourTicketsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must place the toolbar in a container.
    return ViewDataBinding.<SellYourTicketsToolbarBinding>inflateInternal(inflater, R.layout.sell_your_tickets_toolbar, null, false, component);
  }

  public static SellYourTicketsToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SellYourTicketsToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout. The layout id picks the binding type that is built
    // around it.
    return (SellYourTicketsToolbarBinding)bind(component, view, R.layout.sell_your_tickets_toolbar);
  }
}
