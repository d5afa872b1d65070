/*
 * Gives callers typed access to the fifteen views of the layout_location screen, each a public
 * final field set once by the constructor from a concrete subclass. Callers get an instance
 * through inflate, which builds the view tree from R.layout.layout_location, or through bind,
 * which wraps a tree already inflated from that layout. Both routes go through the data-binding
 * library, which returns the binding it creates for that layout, cast to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Data binding of the location onboarding (layout_location): the sliding background, the title
 * and logo, the search box with its results and summary, and the location and skip buttons.
 */
public abstract class LocationOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final com.goka.kenburnsview.KenBurnsView backgroundHolder;

  @NonNull
  public final android.widget.FrameLayout pagerContainer;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.Button enableButton;

  @NonNull
  public final android.widget.LinearLayout bottomPanel;

  @NonNull
  public final android.widget.FrameLayout searchContainer;

  @NonNull
  public final android.widget.TextView searchHint;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.widget.ImageView clearButton;

  @NonNull
  public final android.widget.Button skipButton;

  @NonNull
  public final android.widget.TextView helpLabel;

  @NonNull
  public final android.widget.ViewFlipper viewFlipper;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultsList;

  @NonNull
  public final android.widget.TextView summaryText;

  /**
   * _localFieldCount is the number of observable fields the binding listens to, and is passed on
   * to ViewDataBinding unchanged; the subclass passes 0. The views arrive already cast by the
   * subclass, in the order of these parameters, and each is stored once in its final field.
   */
  protected LocationOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.goka.kenburnsview.KenBurnsView backgroundHolder,
      android.widget.FrameLayout pagerContainer,
      android.widget.TextView titleView,
      android.widget.ImageView logo,
      android.widget.Button enableButton,
      android.widget.LinearLayout bottomPanel,
      android.widget.FrameLayout searchContainer,
      android.widget.TextView searchHint,
      android.widget.EditText searchInput,
      android.widget.ImageView clearButton,
      android.widget.Button skipButton,
      android.widget.TextView helpLabel,
      android.widget.ViewFlipper viewFlipper,
      androidx.recyclerview.widget.RecyclerView resultsList,
      android.widget.TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundHolder = backgroundHolder;
    this.pagerContainer = pagerContainer;
    this.titleView = titleView;
    this.logo = logo;
    this.enableButton = enableButton;
    this.bottomPanel = bottomPanel;
    this.searchContainer = searchContainer;
    this.searchHint = searchHint;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.skipButton = skipButton;
    this.helpLabel = helpLabel;
    this.viewFlipper = viewFlipper;
    this.resultsList = resultsList;
    this.summaryText = summaryText;
  }

  /**
   * The root view of the layout.
   */
  @NonNull
  public View root() {
    // Returns the same view as getRoot(), the top-level view of the layout; it is not the parent
    // that was passed to inflate.
    return getRoot();
  }

  @NonNull
  public static LocationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_location into root, attaching it only when
    // attachToRoot is true, and returns the binding made for that layout, cast to this type.
    return ViewDataBinding.<LocationOnboardingBinding>inflateInternal(inflater, R.layout.layout_location, root, attachToRoot, component);
  }

  public static LocationOnboardingBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, the same way inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up or creates the binding for view as a layout_location tree; the cast
    // assumes view really was inflated from that layout.
    return (LocationOnboardingBinding)bind(component, view, R.layout.layout_location);
  }
}
