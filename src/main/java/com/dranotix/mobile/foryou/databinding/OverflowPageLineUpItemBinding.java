/*
 * Declares the image, its card and the title of overflow_page_line_up_item, with two String
 * variables for an image URL and a name. It also offers factory methods that inflate the layout or
 * bind to a view that already exists. The setters are abstract, so a concrete subclass decides how
 * the strings reach the views; the getters only return the stored fields. Overloads without a
 * component forward DataBindingUtil.getDefaultComponent(), and both inflate routes end in
 * ViewDataBinding.inflateInternal for this layout.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

/**
 * Binding for overflow_page_line_up_item.
 */
public abstract class OverflowPageLineUpItemBinding extends ViewDataBinding {
  /**
   * The constructor assigns these final handles once from the inflated layout.
   */
  @NonNull
  public final android.widget.ImageView imOverflowPageLineUpItem;

  /**
   * Exposed as a CardView, so card properties can be set without a cast.
   */
  @NonNull
  public final androidx.cardview.widget.CardView imOverflowPageLineUpItemCard;

  @NonNull
  public final android.widget.TextView overflowPageLineUpTitle;

  /**
   * Last URL given to setImageUrl; it is null until set.
   */
  @Bindable
  protected java.lang.String mImageUrl;

  /**
   * Last name given to setName; it is null until set.
   */
  @Bindable
  protected java.lang.String mName;

  protected OverflowPageLineUpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imOverflowPageLineUpItem,
      androidx.cardview.widget.CardView imOverflowPageLineUpItemCard,
      android.widget.TextView overflowPageLineUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imOverflowPageLineUpItem = imOverflowPageLineUpItem;
    this.imOverflowPageLineUpItemCard = imOverflowPageLineUpItemCard;
    this.overflowPageLineUpTitle = overflowPageLineUpTitle;
  }

  /**
   * Abstract here, so a stored value reaches the views only through the subclass's own rebind.
   */
  public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

  @Nullable
  public java.lang.String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setName(@Nullable java.lang.String name);

  @Nullable
  public java.lang.String getName() {
    return mName;
  }

  @NonNull
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with a root, attachToRoot decides whether the item view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverflowPageLineUpItemBinding>inflateInternal(inflater, R.layout.overflow_page_line_up_item, root, attachToRoot, component);
  }

  @NonNull
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverflowPageLineUpItemBinding>inflateInternal(inflater, R.layout.overflow_page_line_up_item, null, false, component);
  }

  @NonNull
  public static OverflowPageLineUpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverflowPageLineUpItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from overflow_page_line_up_item.
    return (OverflowPageLineUpItemBinding)bind(component, view, R.layout.overflow_page_line_up_item);
  }
}
