/*
 * Abstract data-binding base for the listitem_recentlocation layout, holding its single TextView.
 * Every inflate and bind overload funnels into the ViewDataBinding helpers with the layout ID and
 * a binding component. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take it explicitly. The data
 * binding library chooses the concrete subclass that fills listviewLabel, and the result is cast
 * back to this type.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ListitemRecentlocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView listviewLabel;

  /**
   * Subclasses pass the local field count and the label view they located; the label is stored
   * once and never reassigned.
   */
  protected ListitemRecentlocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView listviewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listviewLabel = listviewLabel;
  }

  @NonNull
  public static ListitemRecentlocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRecentlocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListitemRecentlocationBinding>inflateInternal(inflater, R.layout.listitem_recentlocation, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemRecentlocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRecentlocationBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ListitemRecentlocationBinding>inflateInternal(inflater, R.layout.listitem_recentlocation, null, false, component);
  }

  public static ListitemRecentlocationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemRecentlocationBinding bind(View view, Object component) {
    return (ListitemRecentlocationBinding)bind(component, view, R.layout.listitem_recentlocation);
  }
}
