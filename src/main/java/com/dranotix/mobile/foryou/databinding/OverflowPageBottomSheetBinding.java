/*
 * Declares the view handles of the overflow_page_bottom_sheet layout together with two variables,
 * an Event and an OverflowLineUpAdapter. It also provides factories that inflate the layout or
 * bind to a view that already exists. The setters are abstract, and the concrete class implements
 * each one by recording the change and scheduling a rebind; the getters only return the stored
 * fields. Overloads without a component forward DataBindingUtil.getDefaultComponent(), and both
 * inflate routes end in ViewDataBinding.inflateInternal for the same layout.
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
 * Binding for overflow_page_bottom_sheet.
 */
public abstract class OverflowPageBottomSheetBinding extends ViewDataBinding {
  /**
   * Only the three event text views and the line-up RecyclerView are written by the concrete
   * binding; the buttons, icons, labels and dividers are exposed for callers to use directly.
   */
  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View dividerLineUpVenueInfo;

  @NonNull
  public final android.view.View dividerVenueInfoSeeTickets;

  @NonNull
  public final android.widget.TextView eventLocationTextView;

  @NonNull
  public final android.widget.TextView eventNameTextView;

  @NonNull
  public final android.widget.TextView eventPlaceTextView;

  @NonNull
  public final android.widget.TextView lineUpLabelTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLineUp;

  @NonNull
  public final android.widget.Button seeTicketsBtn;

  @NonNull
  public final android.widget.ImageView shareButton;

  @NonNull
  public final android.widget.ImageView venueInfoIcon;

  @NonNull
  public final android.widget.TextView venueInfoLabelTextView;

  /**
   * Event whose title and whose venue's name and city fill the three text views; null is allowed
   * and results in null text.
   */
  @Bindable
  protected com.obrenor.app.model.Event mEvent;

  /**
   * Adapter handed to the line-up RecyclerView; each rebind replaces whatever adapter the list
   * had.
   */
  @Bindable
  protected com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter mLineUpAdapter;

  protected OverflowPageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeButton,
      android.view.View dividerLineUpVenueInfo,
      android.view.View dividerVenueInfoSeeTickets,
      android.widget.TextView eventLocationTextView,
      android.widget.TextView eventNameTextView,
      android.widget.TextView eventPlaceTextView,
      android.widget.TextView lineUpLabelTextView,
      androidx.recyclerview.widget.RecyclerView rvLineUp,
      android.widget.Button seeTicketsBtn,
      android.widget.ImageView shareButton,
      android.widget.ImageView venueInfoIcon,
      android.widget.TextView venueInfoLabelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dividerLineUpVenueInfo = dividerLineUpVenueInfo;
    this.dividerVenueInfoSeeTickets = dividerVenueInfoSeeTickets;
    this.eventLocationTextView = eventLocationTextView;
    this.eventNameTextView = eventNameTextView;
    this.eventPlaceTextView = eventPlaceTextView;
    this.lineUpLabelTextView = lineUpLabelTextView;
    this.rvLineUp = rvLineUp;
    this.seeTicketsBtn = seeTicketsBtn;
    this.shareButton = shareButton;
    this.venueInfoIcon = venueInfoIcon;
    this.venueInfoLabelTextView = venueInfoLabelTextView;
  }

  /**
   * The concrete class marks the event bit and requests a rebind, and does not write the views at
   * once.
   */
  public abstract void setEvent(@Nullable com.obrenor.app.model.Event event);

  @Nullable
  public com.obrenor.app.model.Event getEvent() {
    return mEvent;
  }

  /**
   * Follows the same pattern as setEvent but uses its own dirty bit, so the two variables can be
   * set in either order before the next pass.
   */
  public abstract void setLineUpAdapter(@Nullable com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter lineUpAdapter);

  @Nullable
  public com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter getLineUpAdapter() {
    return mLineUpAdapter;
  }

  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when a root is given, attachToRoot decides whether the sheet's view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverflowPageBottomSheetBinding>inflateInternal(inflater, R.layout.overflow_page_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverflowPageBottomSheetBinding>inflateInternal(inflater, R.layout.overflow_page_bottom_sheet, null, false, component);
  }

  @NonNull
  public static OverflowPageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverflowPageBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from overflow_page_bottom_sheet.
    return (OverflowPageBottomSheetBinding)bind(component, view, R.layout.overflow_page_bottom_sheet);
  }
}
