/*
 * Data-binding entry for one drop-down row made of two ImageViews and a TextView. The inflate and
 * bind overloads reach ViewDataBinding with the layout id item_drop_down, and the generated
 * subclass supplies the three views found by their ids. The forms without a component use
 * DataBindingUtil's default component, and the deprecated ones take the component explicitly.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.R;

/**
 * Binding for item_drop_down: one country of the drop down (flag, name, check mark).
 */
public abstract class ItemDropDownBinding extends ViewDataBinding {
  /**
   * Filled from the view with id iv1, which is index 1 in the subclass's mapping. The binding sets
   * nothing on it, so callers fill it.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tv1;

  /**
   * _localFieldCount is the number of observed fields. The generated subclass passes 0.
   */
  protected ItemDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
  }

  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, the row takes its layout parameters from it. attachToRoot only decides
    // whether the row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDropDownBinding>inflateInternal(inflater, R.layout.item_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no parent-derived layout parameters until it is
    // added to a list.
    return ViewDataBinding.<ItemDropDownBinding>inflateInternal(inflater, R.layout.item_drop_down, null, false, component);
  }

  @NonNull
  public static ItemDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_drop_down. The cast holds because
    // the layout id picks this binding class.
    return (ItemDropDownBinding)bind(component, view, R.layout.item_drop_down);
  }
}
