/*
 * Gives typed access to the six views of the search toolbar, and static ways to get an instance by
 * inflating the layout or binding a view tree already inflated. The overloads without a component
 * read DataBindingUtil's default component and forward to the deprecated ones that take it. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. A subclass
 * finds the views and passes them to the protected constructor, which sets the final fields once.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

/**
 * Holder for R.layout.fan_seller_search_toolbar: the search field with its clear and cancel controls, the back button and the title. toolBar is the layout's own root.
 */
public abstract class FanSellerSearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelToolbarTextView;

  @NonNull
  public final ImageView clearEditImageView;

  @NonNull
  public final EditText fanSellerSearchEditText;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters run in alphabetical order of field name, not layout order, so
   * FanSellerSearchToolbarBindingImpl passes the root Toolbar fifth, as toolBar.
   */
  protected FanSellerSearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView cancelToolbarTextView, ImageView clearEditImageView, EditText fanSellerSearchEditText, Toolbar toolBar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cancelToolbarTextView = cancelToolbarTextView;
    this.clearEditImageView = clearEditImageView;
    this.fanSellerSearchEditText = fanSellerSearchEditText;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent; without it root only supplies layout
    // parameters.
    return ViewDataBinding.<FanSellerSearchToolbarBinding>inflateInternal(inflater, R.layout.fan_seller_search_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the toolbar detached, with no parent layout parameters.
    return ViewDataBinding.<FanSellerSearchToolbarBinding>inflateInternal(inflater, R.layout.fan_seller_search_toolbar, null, false, component);
  }

  public static FanSellerSearchToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerSearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the Toolbar at the root of this layout, since that view backs toolBar.
    return (FanSellerSearchToolbarBinding)bind(component, view, R.layout.fan_seller_search_toolbar);
  }
}
