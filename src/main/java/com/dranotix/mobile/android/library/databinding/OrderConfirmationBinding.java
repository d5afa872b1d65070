/*
 * Declares the data-binding type for the order_confirmation layout. Its fields are the delivery
 * text, check image, completion text, toolbar, tickets button and an included legal-section
 * binding. The class is abstract; its static inflate and bind methods pass this layout id to
 * ViewDataBinding, which builds the concrete binding. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class OrderConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView deliveryMethod;

  /**
   * A binding for an included layout rather than a single view; the included layout's views are
   * reached through it.
   */
  @NonNull
  public final MatlockLegalBinding includeMatlock;

  @NonNull
  public final ImageView orderCheckImage;

  @NonNull
  public final TextView orderCompleteTxt;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final Button viewTicketsButton;

  /**
   * _localFieldCount tells the base how many observed fields this binding tracks, and is passed
   * straight through.
   */
  protected OrderConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deliveryMethod, MatlockLegalBinding includeMatlock, ImageView orderCheckImage,
      TextView orderCompleteTxt, Toolbar toolBar, Button viewTicketsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryMethod = deliveryMethod;
    this.includeMatlock = includeMatlock;
    this.orderCheckImage = orderCheckImage;
    this.orderCompleteTxt = orderCompleteTxt;
    this.toolBar = toolBar;
    this.viewTicketsButton = viewTicketsButton;
  }

  @NonNull
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, Object)
   */
  @NonNull
  @Deprecated
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.order_confirmation under root, attaching only if
    // attachToRoot is true, and binds the result with the given component.
    return ViewDataBinding.<OrderConfirmationBinding>inflateInternal(inflater, R.layout.order_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, Object)
   */
  @NonNull
  @Deprecated
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching, so the returned root
    // stands alone.
    return ViewDataBinding.<OrderConfirmationBinding>inflateInternal(inflater, R.layout.order_confirmation, null, false, component);
  }

  @NonNull
  public static OrderConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, Object)
   */
  @NonNull
  @Deprecated
  public static OrderConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(Object, View, int) maps the view to a binding for this layout id; the
    // cast relies on that binding being an OrderConfirmationBinding.
    return (OrderConfirmationBinding)bind(component, view, R.layout.order_confirmation);
  }
}
