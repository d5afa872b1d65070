/*
 * Binds one row of the event country picker: a LinearLayout root plus six child views found by id.
 * inflate creates the row from its layout, optionally adds it to a parent, then hands it to bind;
 * bind can also be called directly on a view that already exists. Lookups run in a fixed order,
 * and the first missing id stops the run and is reported by its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class EventCountryPickerSelectionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * countryRow is the same object as the root, not a separate child; bind takes it from rootView
   * rather than looking it up.
   */
  @NonNull
  public final LinearLayout countryRow;

  @NonNull
  public final TextView events;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemCheck;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final View verticalBlueBar;

  private EventCountryPickerSelectionRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryRow, @NonNull TextView events, @NonNull ImageView imageView,
      @NonNull TextView itemCheck, @NonNull ConstraintLayout mainLayout, @NonNull TextView name,
      @NonNull View verticalBlueBar) {
    this.rootView = rootView;
    this.countryRow = countryRow;
    this.events = events;
    this.imageView = imageView;
    this.itemCheck = itemCheck;
    this.mainLayout = mainLayout;
    this.name = name;
    this.verticalBlueBar = verticalBlueBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCountryPickerSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCountryPickerSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view is added by the next step
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.event_country_picker_selection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCountryPickerSelectionRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child lookup.
      LinearLayout countryRow = (LinearLayout) rootView;
      id = R.id.events;
      // findChildViewById returns null rather than throwing, so each result is checked, and id
      // keeps the current lookup for the error message.
      TextView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_check;
      TextView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vertical_blue_bar;
      View verticalBlueBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBlueBar == null) {
        break missingId;
      }

      return new EventCountryPickerSelectionRowBinding((LinearLayout) rootView, countryRow, events,
          imageView, itemCheck, mainLayout, name, verticalBlueBar);
    }
    // id still holds the failed lookup: if item_check is missing after events and imageView were
    // found, the message names item_check. The local String shares the label's name without
    // clashing, since labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
