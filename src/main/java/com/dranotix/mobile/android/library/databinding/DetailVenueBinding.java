/*
 * Exposes the views of detail_venue: a button and three nested bindings for the compliance notice
 * and the two venue summary sections. The binding is created through static helpers that inflate
 * with a parent, inflate without one, or bind an existing view. Each overload without a component
 * passes DataBindingUtil's default component on, and the concrete subclass supplies the views and
 * nested bindings through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for R.layout.detail_venue. Each field holds a view, or an included layout's binding.
 */
public abstract class DetailVenueBinding extends ViewDataBinding {
  @NonNull
  public final GoogleComplianceNoticeGreyshadeBinding googleComplianceNoticeVenueDetail;

  @NonNull
  public final Button upcomingEventBtn;

  @NonNull
  public final VenueMoreInfoBinding venueSummaryCardLayout;

  @NonNull
  public final VenuesummaryBinding venueSummaryLayout;

  /**
   * The local field count goes straight to ViewDataBinding; the subclass passes 2, one for each of
   * its two included data-binding layouts.
   */
  protected DetailVenueBinding(Object _bindingComponent, View _root, int _localFieldCount, GoogleComplianceNoticeGreyshadeBinding googleComplianceNoticeVenueDetail, Button upcomingEventBtn, VenueMoreInfoBinding venueSummaryCardLayout, VenuesummaryBinding venueSummaryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googleComplianceNoticeVenueDetail = googleComplianceNoticeVenueDetail;
    this.upcomingEventBtn = upcomingEventBtn;
    this.venueSummaryCardLayout = venueSummaryCardLayout;
    this.venueSummaryLayout = venueSummaryLayout;
  }

  @NonNull
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailVenueBinding>inflateInternal(inflater, R.layout.detail_venue, root, attachToRoot, component);
  }

  @NonNull
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent and the caller must add it to a view group itself.
    return ViewDataBinding.<DetailVenueBinding>inflateInternal(inflater, R.layout.detail_venue, null, false, component);
  }

  public static DetailVenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding finds or makes for view under detail_venue; view must
    // have been inflated from that layout.
    return (DetailVenueBinding)bind(component, view, R.layout.detail_venue);
  }
}
