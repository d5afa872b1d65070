/*
 * Exposes four views of one layout as final fields, with factories that either inflate the layout
 * or attach to a view tree already inflated from it. Each overload without a component argument
 * passes the default binding component to its deprecated twin. That twin hands the layout id to
 * the base class's inflate or bind helper and casts the result to this type.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranotix.mobile.android.library.checkout.R;

/**
 * Binding of the fragment_link_facebook_info layout (the confirm and info pages of the Facebook linking flow): the views the page uses, by id.
 */
public abstract class InfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final android.widget.Button actionButton;

  /**
   * _localFieldCount sizes the observable fields the subclass tracks; the implementation passes 0,
   * so none is watched. The views arrive already cast by the implementation after it has mapped
   * the tree.
   */
  protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView profileImage, android.widget.ImageView iconImage, android.widget.TextView headerText, android.widget.Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.iconImage = iconImage;
    this.headerText = headerText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // the layout params the root's XML attributes are resolved against.
    return ViewDataBinding.<InfoBinding>inflateInternal(inflater, R.layout.fragment_link_facebook_info, root, attachToRoot, component);
  }

  public static InfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from fragment_link_facebook_info, since that layout id is
    // what selects the binding class to build.
    return (InfoBinding)bind(component, view, R.layout.fragment_link_facebook_info);
  }
}
