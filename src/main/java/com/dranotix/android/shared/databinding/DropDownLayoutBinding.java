/*
 * Data-binding entry for the drop-down list layout. Every static inflate and bind overload reaches
 * ViewDataBinding with the layout id drop_down_layout, and the generated subclass supplies
 * recyclerView, the only view exposed. The overloads without a component use DataBindingUtil's
 * default component, and the deprecated ones take the component explicitly.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.R;

/**
 * Binding for drop_down_layout: the list of the country drop down.
 */
public abstract class DropDownLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped views. The layout has no binding
   * expressions, so callers set up the list's adapter and layout themselves.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected DropDownLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, the inflater takes the new root's layout parameters from it.
    // attachToRoot only decides whether the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DropDownLayoutBinding>inflateInternal(inflater, R.layout.drop_down_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DropDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DropDownLayoutBinding>inflateInternal(inflater, R.layout.drop_down_layout, null, false, component);
  }

  @NonNull
  public static DropDownLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DropDownLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives the binding for a view already inflated from drop_down_layout. The cast holds because
    // the layout id picks this binding class.
    return (DropDownLayoutBinding)bind(component, view, R.layout.drop_down_layout);
  }
}
