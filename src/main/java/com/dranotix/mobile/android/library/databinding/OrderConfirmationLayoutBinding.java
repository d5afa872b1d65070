/*
 * Typed access to the order confirmation screen: four views and the binding of an included layout,
 * each set once in the constructor. inflate builds the tree from
 * R.layout.order_confirmation_layout and bind wraps an existing one; both return the binding the
 * data-binding library creates for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Data binding of order_confirmation_layout (the confirmation screen of a finished transfer or
 * order): its toolbar, the transfer texts, the included expandable message and the button that
 * shows the tickets.
 */
public abstract class OrderConfirmationLayoutBinding extends ViewDataBinding {
  /**
   * The binding of the included expandable_message layout.
   */
  @NonNull
  public final ExpandableMessageBinding expandableMessage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferStatus;

  @NonNull
  public final TextView transferText;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so the subclass picks
   * each one from its slot by index; _localFieldCount is 0 from the subclass.
   */
  protected OrderConfirmationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableMessageBinding expandableMessage, Button loginButton, Toolbar toolbar,
      TextView transferStatus, TextView transferText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableMessage = expandableMessage;
    this.loginButton = loginButton;
    this.toolbar = toolbar;
    this.transferStatus = transferStatus;
    this.transferText = transferText;
  }

  @NonNull
  public static OrderConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and casts the resulting
    // binding.
    return ViewDataBinding.<OrderConfirmationLayoutBinding>inflateInternal(inflater, R.layout.order_confirmation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached and with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<OrderConfirmationLayoutBinding>inflateInternal(inflater, R.layout.order_confirmation_layout, null, false, component);
  }

  public static OrderConfirmationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an order_confirmation_layout tree.
    return (OrderConfirmationLayoutBinding)bind(component, view, R.layout.order_confirmation_layout);
  }
}
