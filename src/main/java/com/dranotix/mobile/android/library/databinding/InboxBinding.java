/*
 * Gives typed access to the inbox layout. It holds a CoordinatorLayout root, a RecyclerView inside
 * a SwipeRefreshLayout, an empty-state include, a sign-in prompt with a notice text and button, a
 * sign-in overlay include, a transparent background view, a toolbar binding and a bottom-sheet
 * binding. Four of the fields are themselves bindings of included layouts, so a caller reaches
 * those views one level deeper, for example through inboxEmptyState's fields. Instances come only
 * from the static inflate and bind factories, which hand R.layout.inbox to ViewDataBinding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.mobile.android.library.R;

public abstract class InboxBinding extends ViewDataBinding {
  /**
   * Bound to the inbox_empty include; InboxBindingImpl links it as a contained binding and drives
   * its rebinds.
   */
  @NonNull
  public final InboxEmptyBinding inboxEmptyState;

  @NonNull
  public final RecyclerView inboxRecyclerView;

  @NonNull
  public final TextView inboxSignInAccountMsgNotice;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Unlike the empty-state and overlay includes, this and toolBar are bound from plain views and
   * are not linked into the parent's rebind cycle.
   */
  @NonNull
  public final CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout;

  @NonNull
  public final InboxSignInOverlayBinding signInOverlay;

  @NonNull
  public final LinearLayout signInToSeeNotif;

  @NonNull
  public final AppCompatButton signInToSeeNotifBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ToolbarTitleCenterWithCountryBinding toolBar;

  @NonNull
  public final View transparentBackground;

  /**
   * Parameters follow the fields in alphabetical order and are positional, so subclasses must pass
   * them in exactly this order.
   */
  protected InboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InboxEmptyBinding inboxEmptyState, RecyclerView inboxRecyclerView,
      TextView inboxSignInAccountMsgNotice, CoordinatorLayout mainContent,
      CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout,
      InboxSignInOverlayBinding signInOverlay, LinearLayout signInToSeeNotif,
      AppCompatButton signInToSeeNotifBtn, SwipeRefreshLayout swipeContainer,
      ToolbarTitleCenterWithCountryBinding toolBar, View transparentBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inboxEmptyState = inboxEmptyState;
    this.inboxRecyclerView = inboxRecyclerView;
    this.inboxSignInAccountMsgNotice = inboxSignInAccountMsgNotice;
    this.mainContent = mainContent;
    this.persistentBottomSheetLayout = persistentBottomSheetLayout;
    this.signInOverlay = signInOverlay;
    this.signInToSeeNotif = signInToSeeNotif;
    this.signInToSeeNotifBtn = signInToSeeNotifBtn;
    this.swipeContainer = swipeContainer;
    this.toolBar = toolBar;
    this.transparentBackground = transparentBackground;
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<InboxBinding>inflateInternal(inflater, R.layout.inbox, root, attachToRoot, component);
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<InboxBinding>inflateInternal(inflater, R.layout.inbox, null, false, component);
  }

  public static InboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from R.layout.inbox instead of inflating a new one.
    return (InboxBinding)bind(component, view, R.layout.inbox);
  }
}
