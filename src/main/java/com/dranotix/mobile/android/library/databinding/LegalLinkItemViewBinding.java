/*
 * Exposes the three views of one legal-link row as final typed fields: a ConstraintLayout row, its
 * TextView and a separator View. It also provides factories for R.layout.legal_link_item_view.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, and those without a component
 * pass DataBindingUtil.getDefaultComponent(). bind wraps a row that is already inflated. A
 * subclass fills in the views through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class LegalLinkItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final View vSeparator;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed fields. The
   * three views are stored once and never reassigned.
   */
  protected LegalLinkItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llItem, TextView tvItem, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvItem = tvItem;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public static LegalLinkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegalLinkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the row is only measured against root's layout parameters and is
    // not added to it.
    return ViewDataBinding.<LegalLinkItemViewBinding>inflateInternal(inflater, R.layout.legal_link_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static LegalLinkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the detached variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegalLinkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<LegalLinkItemViewBinding>inflateInternal(inflater, R.layout.legal_link_item_view, null, false, component);
  }

  @NonNull
  public static LegalLinkItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegalLinkItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a legal_link_item_view tree, since the binding is
    // resolved by that layout id.
    return (LegalLinkItemViewBinding)bind(component, view, R.layout.legal_link_item_view);
  }
}
