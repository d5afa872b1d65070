/*
 * Declares the data-binding holder for the debug_info_item layout. It holds three views and two
 * bindable strings, a key and a value. Subclasses must implement setKey and setValue. The getters
 * only read back mKey and mValue. The static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class DebugInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDebugInfoLabel;

  @NonNull
  public final TextView tvDebugInfoValue;

  @NonNull
  public final ConstraintLayout youLoveContainer;

  /**
   * Holds the key last passed to the subclass's setKey. It is null until the first call.
   */
  @Bindable
  protected String mKey;

  @Bindable
  protected String mValue;

  protected DebugInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDebugInfoLabel, TextView tvDebugInfoValue,
      ConstraintLayout youLoveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDebugInfoLabel = tvDebugInfoLabel;
    this.tvDebugInfoValue = tvDebugInfoValue;
    this.youLoveContainer = youLoveContainer;
  }

  /**
   * Abstract, so storing the key and refreshing the views is up to the concrete subclass.
   */
  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getKey() {
    // Reads the field directly, so it returns null if setKey has never been called.
    return mKey;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    // Like getKey, this reflects only what the subclass stored through setValue.
    return mValue;
  }

  @NonNull
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugInfoItemBinding>inflateInternal(inflater, R.layout.debug_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the item view comes back detached, ready for a
    // container such as a list to add it.
    return ViewDataBinding.<DebugInfoItemBinding>inflateInternal(inflater, R.layout.debug_info_item, null, false, component);
  }

  @NonNull
  public static DebugInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime chooses the concrete class from the layout id, and the result is cast to this
    // type.
    return (DebugInfoItemBinding)bind(component, view, R.layout.debug_info_item);
  }
}
