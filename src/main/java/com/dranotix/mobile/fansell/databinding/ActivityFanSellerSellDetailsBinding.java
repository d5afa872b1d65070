/*
 * Declares the eighteen views of the listing details screen as public final fields, together with
 * static inflate and bind entry points. All inflate overloads finish in
 * ViewDataBinding.inflateInternal with R.layout.activity_fan_seller_sell_details. The bind methods
 * finish in the base bind for an inflated view. The protected constructor sets each field once,
 * from the view slots that ActivityFanSellerSellDetailsBindingImpl reads.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranotix.mobile.fansell.ui.custom.RoundedImageView;

import com.dranotix.mobile.fansell.R;

/**
 * Binding for R.layout.activity_fan_seller_sell_details: the event of one listing, its seats, status badge, prices and payout, and the edit and back controls.
 */
public abstract class ActivityFanSellerSellDetailsBinding extends ViewDataBinding {
  /**
   * A plain ImageView, and nothing in this binding attaches a listener to it, so click handling is
   * set by the code that uses the binding.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView editListingButton;

  @NonNull
  public final TextView marketComparisonDescriptionTextView;

  @NonNull
  public final TextView marketComparisonTextView;

  @NonNull
  public final TextView payoutPerTicketValue;

  @NonNull
  public final TextView seeAllTicketsTextView;

  @NonNull
  public final TextView sellDetailsBadgeTextView;

  @NonNull
  public final TextView sellDetailsDayTimeTextView;

  @NonNull
  public final TextView sellDetailsLocationTextView;

  @NonNull
  public final TextView sellDetailsMonthDateTextView;

  /**
   * Typed as the app's RoundedImageView, so the Impl casts slot 2 to that class, and the layout
   * must declare that view type at this id.
   */
  @NonNull
  public final RoundedImageView sellDetailsPosterImageView;

  @NonNull
  public final TextView sellDetailsSeatDetailsTextView;

  @NonNull
  public final TextView sellDetailsTitleTextView;

  @NonNull
  public final TextView sellListingTextView;

  @NonNull
  public final TextView serviceFeesValue;

  /**
   * Nothing in this binding writes text into the price, fee and payout views, because the Impl's
   * executeBindings only clears its flag; the screen code must set them.
   */
  @NonNull
  public final TextView ticketListingPriceValue;

  @NonNull
  public final TextView youWillGetPaidValue;

  @NonNull
  public final TextView yourAccountVerified;

  /**
   * Arguments come in alphabetical order of field name, not layout order. The Impl matches each
   * one to its slot, for example editListingButton to slot 17, so adding or renaming a view means
   * changing both lists together.
   */
  protected ActivityFanSellerSellDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView editListingButton, TextView marketComparisonDescriptionTextView, TextView marketComparisonTextView, TextView payoutPerTicketValue, TextView seeAllTicketsTextView, TextView sellDetailsBadgeTextView, TextView sellDetailsDayTimeTextView, TextView sellDetailsLocationTextView, TextView sellDetailsMonthDateTextView, RoundedImageView sellDetailsPosterImageView, TextView sellDetailsSeatDetailsTextView, TextView sellDetailsTitleTextView, TextView sellListingTextView, TextView serviceFeesValue, TextView ticketListingPriceValue, TextView youWillGetPaidValue, TextView yourAccountVerified) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.editListingButton = editListingButton;
    this.marketComparisonDescriptionTextView = marketComparisonDescriptionTextView;
    this.marketComparisonTextView = marketComparisonTextView;
    this.payoutPerTicketValue = payoutPerTicketValue;
    this.seeAllTicketsTextView = seeAllTicketsTextView;
    this.sellDetailsBadgeTextView = sellDetailsBadgeTextView;
    this.sellDetailsDayTimeTextView = sellDetailsDayTimeTextView;
    this.sellDetailsLocationTextView = sellDetailsLocationTextView;
    this.sellDetailsMonthDateTextView = sellDetailsMonthDateTextView;
    this.sellDetailsPosterImageView = sellDetailsPosterImageView;
    this.sellDetailsSeatDetailsTextView = sellDetailsSeatDetailsTextView;
    this.sellDetailsTitleTextView = sellDetailsTitleTextView;
    this.sellListingTextView = sellListingTextView;
    this.serviceFeesValue = serviceFeesValue;
    this.ticketListingPriceValue = ticketListingPriceValue;
    this.youWillGetPaidValue = youWillGetPaidValue;
    this.yourAccountVerified = yourAccountVerified;
  }

  @NonNull
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers need not pass one; the four-argument form is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanSellerSellDetailsBinding>inflateInternal(inflater, R.layout.activity_fan_seller_sell_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityFanSellerSellDetailsBinding>inflateInternal(inflater, R.layout.activity_fan_seller_sell_details, null, false, component);
  }

  public static ActivityFanSellerSellDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerSellDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_fan_seller_sell_details, the layout id
    // handed to the base bind.
    return (ActivityFanSellerSellDetailsBinding)bind(component, view, R.layout.activity_fan_seller_sell_details);
  }
}
