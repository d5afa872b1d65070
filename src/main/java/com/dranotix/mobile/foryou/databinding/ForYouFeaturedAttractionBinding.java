/*
 * Declares the data-binding contract for the for_you_featured_attraction card. It exposes the
 * card's views, including a nested callout binding, as final fields, and keeps four bindable
 * variables: an event date, a ForYouEvent, an Event and a FavoritesNavigationViewModel listener.
 * The concrete setters live in the implementation class, which decides which variables trigger a
 * rebind. The getters here only return whatever was last stored, possibly null. Instances come
 * from inflate or bind, which point DataBinding at the for_you_featured_attraction layout
 * resource.
 */
package com.dranotix.mobile.foryou.databinding;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;

public abstract class ForYouFeaturedAttractionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFeaturedOverflow;

  @NonNull
  public final CardView cardFeatured;

  @NonNull
  public final Chip chipDate;

  @NonNull
  public final ChipGroup chipFooter;

  @NonNull
  public final ChipGroup chipHeader;

  @NonNull
  public final Chip chipLocation;

  /**
   * Binding for the included callout layout. The card binding passes invalidation, its lifecycle
   * owner and the pending-binding checks on to it.
   */
  @NonNull
  public final ForYouContextCalloutLayoutBinding contextCallout;

  @NonNull
  public final ImageView ivFeaturedAttraction;

  @NonNull
  public final TextView tvFeaturedAttractionName;

  @NonNull
  public final TextView tvFeaturedVenueLocation;

  /**
   * Holds the included callout layout inside the card.
   */
  @NonNull
  public final ConstraintLayout youLoveContainter;

  /**
   * Like mEventAttraction and mListener, this is only stored by the implementation's setter: no
   * rebind is requested and the binding pass never reads it.
   */
  @Bindable
  protected SpannableString mEventDate;

  /**
   * The only variable here whose change marks the binding dirty and refreshes the image, name,
   * date and venue views.
   */
  @Bindable
  protected ForYouEvent mFeaturedAttraction;

  @Bindable
  protected Event mEventAttraction;

  @Bindable
  protected FavoritesNavigationViewModel mListener;

  /**
   * _localFieldCount counts the observed local fields. The implementation passes 1, for the nested
   * callout binding.
   */
  protected ForYouFeaturedAttractionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnFeaturedOverflow, CardView cardFeatured,
      Chip chipDate, ChipGroup chipFooter, ChipGroup chipHeader, Chip chipLocation,
      ForYouContextCalloutLayoutBinding contextCallout, ImageView ivFeaturedAttraction,
      TextView tvFeaturedAttractionName, TextView tvFeaturedVenueLocation,
      ConstraintLayout youLoveContainter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeaturedOverflow = btnFeaturedOverflow;
    this.cardFeatured = cardFeatured;
    this.chipDate = chipDate;
    this.chipFooter = chipFooter;
    this.chipHeader = chipHeader;
    this.chipLocation = chipLocation;
    this.contextCallout = contextCallout;
    this.ivFeaturedAttraction = ivFeaturedAttraction;
    this.tvFeaturedAttractionName = tvFeaturedAttractionName;
    this.tvFeaturedVenueLocation = tvFeaturedVenueLocation;
    this.youLoveContainter = youLoveContainter;
  }

  public abstract void setEventDate(@Nullable SpannableString eventDate);

  /**
   * Implementations must store the event and schedule a rebind. A null event leaves the image URL
   * and the name null.
   */
  public abstract void setFeaturedAttraction(@Nullable ForYouEvent featuredAttraction);

  public abstract void setEventAttraction(@Nullable Event eventAttraction);

  public abstract void setListener(@Nullable FavoritesNavigationViewModel listener);

  @Nullable
  public ForYouEvent getFeaturedAttraction() {
    return mFeaturedAttraction;
  }

  @Nullable
  public FavoritesNavigationViewModel getListener() {
    return mListener;
  }

  @Nullable
  public Event getEventAttraction() {
    return mEventAttraction;
  }

  @Nullable
  public SpannableString getEventDate() {
    return mEventDate;
  }

  @NonNull
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the card is added to root
    // straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouFeaturedAttractionBinding>inflateInternal(inflater, R.layout.for_you_featured_attraction, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: the card stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ForYouFeaturedAttractionBinding>inflateInternal(inflater, R.layout.for_you_featured_attraction, null, false, component);
  }

  @NonNull
  public static ForYouFeaturedAttractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouFeaturedAttractionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an already inflated for_you_featured_attraction layout.
    return (ForYouFeaturedAttractionBinding)bind(component, view, R.layout.for_you_featured_attraction);
  }
}
