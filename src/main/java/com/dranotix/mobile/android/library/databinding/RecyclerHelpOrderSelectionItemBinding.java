/*
 * Declares the data-binding contract for the recycler_help_order_selection_item layout: sixteen
 * non-null view fields plus one bindable String, liveChatDate. The abstract setter is implemented
 * by RecyclerHelpOrderSelectionItemBindingImpl, which also runs the bindings. This class only
 * stores the views passed to its constructor and offers static inflate and bind factories. The
 * non-deprecated factories supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which call ViewDataBinding's inflateInternal or bind with this layout's
 * resource id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class RecyclerHelpOrderSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChatDisabled;

  @NonNull
  public final ConstraintLayout clChatEnabled;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ImageView ivChatAvailable;

  @NonNull
  public final ImageView ivChatUnavailable;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llChatDisabled;

  @NonNull
  public final TextView tvChatAvailable;

  @NonNull
  public final TextView tvChatDisabled;

  @NonNull
  public final TextView tvChatUnavailable;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderSeats;

  @NonNull
  public final TextView tvOrderTickets;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected String mLiveChatDate;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable local fields it
   * tracks; the view arguments are stored as given, in the order the subclass passes them.
   */
  protected RecyclerHelpOrderSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChatDisabled, ConstraintLayout clChatEnabled,
      ConstraintLayout clOrder, ImageView ivChatAvailable, ImageView ivChatUnavailable,
      ImageView ivRightArrow, LinearLayout llChatDisabled, TextView tvChatAvailable,
      TextView tvChatDisabled, TextView tvChatUnavailable, TextView tvOrderDate, TextView tvOrderId,
      TextView tvOrderSeats, TextView tvOrderTickets, TextView tvOrderTitle, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChatDisabled = clChatDisabled;
    this.clChatEnabled = clChatEnabled;
    this.clOrder = clOrder;
    this.ivChatAvailable = ivChatAvailable;
    this.ivChatUnavailable = ivChatUnavailable;
    this.ivRightArrow = ivRightArrow;
    this.llChatDisabled = llChatDisabled;
    this.tvChatAvailable = tvChatAvailable;
    this.tvChatDisabled = tvChatDisabled;
    this.tvChatUnavailable = tvChatUnavailable;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderSeats = tvOrderSeats;
    this.tvOrderTickets = tvOrderTickets;
    this.tvOrderTitle = tvOrderTitle;
    this.vSeparator = vSeparator;
  }

  /**
   * The subclass implementation stores the value, sets the liveChatDate dirty bit, notifies
   * listeners and requests a rebind so tvOrderDate is refreshed.
   */
  public abstract void setLiveChatDate(@Nullable String liveChatDate);

  @Nullable
  public String getLiveChatDate() {
    // Returns the last value given to setLiveChatDate, or null if it has never been called.
    return mLiveChatDate;
  }

  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default; the Object-typed
    // overload it calls also accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast-free generic call relies on inflateInternal returning the binding type registered
    // for this layout id.
    return ViewDataBinding.<RecyclerHelpOrderSelectionItemBinding>inflateInternal(inflater, R.layout.recycler_help_order_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation as the parent-aware overload, but with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached view with no parent layout params.
    return ViewDataBinding.<RecyclerHelpOrderSelectionItemBinding>inflateInternal(inflater, R.layout.recycler_help_order_selection_item, null, false, component);
  }

  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding bind(@NonNull View view) {
    // Binds an already inflated view, which has to come from this layout for the lookup by layout
    // id to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns the base ViewDataBinding type; the
    // layout id selects which binding class is built.
    return (RecyclerHelpOrderSelectionItemBinding)bind(component, view, R.layout.recycler_help_order_selection_item);
  }
}
