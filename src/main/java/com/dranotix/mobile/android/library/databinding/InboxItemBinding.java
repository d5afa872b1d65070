/*
 * Gives typed access to the views of inbox_item. A ConstraintLayout root holds type, title,
 * subtitle and created-at texts, a RoundedImageView, a button, a Barrier and a divider view. The
 * static inflate and bind factories pass R.layout.inbox_item to ViewDataBinding. The library then
 * builds the concrete subclass and fills the final fields through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.RoundedImageView;

public abstract class InboxItemBinding extends ViewDataBinding {
  /**
   * A Barrier is a ConstraintLayout helper that positions views from the edges of the views it
   * references and draws nothing itself.
   */
  @NonNull
  public final Barrier CTAButtonBarrier;
  @NonNull
  public final View horizontalDivider;
  @NonNull
  public final AppCompatButton inboxItemCTAButton;
  @NonNull
  public final TextView inboxItemCreatedAt;
  @NonNull
  public final ConstraintLayout inboxItemLayout;
  @NonNull
  public final TextView inboxItemSubtitle;
  @NonNull
  public final TextView inboxItemTitle;
  @NonNull
  public final TextView inboxItemType;
  @NonNull
  public final RoundedImageView inboxMessageImage;

  /**
   * Four parameters are TextViews, so a misordered call still compiles; subclasses must keep this
   * positional order.
   */
  protected InboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier CTAButtonBarrier, View horizontalDivider, AppCompatButton inboxItemCTAButton,
      TextView inboxItemCreatedAt, ConstraintLayout inboxItemLayout, TextView inboxItemSubtitle,
      TextView inboxItemTitle, TextView inboxItemType, RoundedImageView inboxMessageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CTAButtonBarrier = CTAButtonBarrier;
    this.horizontalDivider = horizontalDivider;
    this.inboxItemCTAButton = inboxItemCTAButton;
    this.inboxItemCreatedAt = inboxItemCreatedAt;
    this.inboxItemLayout = inboxItemLayout;
    this.inboxItemSubtitle = inboxItemSubtitle;
    this.inboxItemTitle = inboxItemTitle;
    this.inboxItemType = inboxItemType;
    this.inboxMessageImage = inboxMessageImage;
  }

  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When inflating a RecyclerView row, attachToRoot must be false, since the adapter attaches
    // the view itself.
    return ViewDataBinding.<InboxItemBinding>inflateInternal(inflater, R.layout.inbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params set on the root element are not applied.
    return ViewDataBinding.<InboxItemBinding>inflateInternal(inflater, R.layout.inbox_item, null, false, component);
  }

  public static InboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from inbox_item, such as a recycled row.
    return (InboxItemBinding)bind(component, view, R.layout.inbox_item);
  }
}
