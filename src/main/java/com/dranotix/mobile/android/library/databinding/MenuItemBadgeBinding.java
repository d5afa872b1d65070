/*
 * Declares the data-binding holder for the menu_item_badge layout, exposing its two TextViews,
 * itemBadge and itemText. The static factories route through ViewDataBinding with a binding
 * component: the plain overloads pass DataBindingUtil's default one to the deprecated ones, which
 * name R.layout.menu_item_badge so the library can produce the concrete binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class MenuItemBadgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final TextView itemText;

  /**
   * Receives the two TextViews from the subclass; _localFieldCount tells the base class how many
   * observable fields the subclass watches.
   */
  protected MenuItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemBadge, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBadge = itemBadge;
    this.itemText = itemText;
  }

  @NonNull
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers only pick the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater semantics: when it is true, root must be non-null and
    // the view is added to it.
    return ViewDataBinding.<MenuItemBadgeBinding>inflateInternal(inflater, R.layout.menu_item_badge, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no container
    // layout params.
    return ViewDataBinding.<MenuItemBadgeBinding>inflateInternal(inflater, R.layout.menu_item_badge, null, false, component);
  }

  public static MenuItemBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding tied to this layout id, then narrows it to this class.
    return (MenuItemBadgeBinding)bind(component, view, R.layout.menu_item_badge);
  }
}
