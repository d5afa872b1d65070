/*
 * Binds the country_picker_persistent_bottom_sheet layout to typed fields. inflate creates the
 * view tree from the resource and passes its root to bind. bind casts the root to ConstraintLayout
 * and exposes it as bottomSheet. It then fetches five children by id in a fixed order. The first
 * absent id ends the search and is turned into a NullPointerException naming that resource, so a
 * caller either gets a fully populated holder or no holder at all.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class CountryPickerPersistentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatTextView countrySwitcherSub;

  @NonNull
  public final AppCompatTextView countrySwitcherTitle;

  @NonNull
  public final ImageView ivCountryPicker;

  @NonNull
  public final View rectangle9;

  @NonNull
  public final AppCompatTextView tvNew;

  private CountryPickerPersistentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatTextView countrySwitcherSub,
      @NonNull AppCompatTextView countrySwitcherTitle, @NonNull ImageView ivCountryPicker,
      @NonNull View rectangle9, @NonNull AppCompatTextView tvNew) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.countrySwitcherSub = countrySwitcherSub;
    this.countrySwitcherTitle = countrySwitcherTitle;
    this.ivCountryPicker = ivCountryPicker;
    this.rectangle9 = rectangle9;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerPersistentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerPersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching waits for the explicit
    // addView. Calling this with attachToParent true and a null parent makes addView fail with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.country_picker_persistent_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerPersistentBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // bottomSheet is the root under a second name, so it and getRoot return the same object.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // The five lookups run in order from here. If both rectangle_9 and tv_new are absent, the
      // exception names rectangle_9 because it is checked first.
      id = R.id.country_switcher_sub;
      AppCompatTextView countrySwitcherSub = ViewBindings.findChildViewById(rootView, id);
      if (countrySwitcherSub == null) {
        break missingId;
      }

      id = R.id.country_switcher_title;
      AppCompatTextView countrySwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (countrySwitcherTitle == null) {
        break missingId;
      }

      id = R.id.iv_country_picker;
      ImageView ivCountryPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryPicker == null) {
        break missingId;
      }

      id = R.id.rectangle_9;
      // Typed as plain View, so any kind of view carrying this id is accepted without a cast
      // failure.
      View rectangle9 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle9 == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      return new CountryPickerPersistentBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          countrySwitcherSub, countrySwitcherTitle, ivCountryPicker, rectangle9, tvNew);
    }
    // The id still holds the failed lookup, so the message names exactly one missing view, for
    // example one ending in id/tv_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
