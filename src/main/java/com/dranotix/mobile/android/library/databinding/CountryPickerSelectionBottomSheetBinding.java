/*
 * Binds the country_picker_selection_bottom_sheet layout to typed fields. inflate produces the
 * view tree and passes its root to bind. bind finds three children by id and uses the root itself
 * as bottomSheet. Unlike the sibling bindings, it searches for one child before it casts the root.
 * Any missing id ends the search with a NullPointerException naming it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class CountryPickerSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final View rectangle9;

  private CountryPickerSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull ConstraintLayout bottomSheet,
      @NonNull RecyclerView countriesList, @NonNull View rectangle9) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.bottomSheet = bottomSheet;
    this.countriesList = countriesList;
    this.rectangle9 = rectangle9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerSelectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerSelectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true, parent must be non-null
    // for the addView that follows.
    View root = inflater.inflate(R.layout.country_picker_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // This lookup runs before the root cast. A missing backgroundContainer is therefore reported
      // even if the root is not a ConstraintLayout.
      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // The root doubles as bottomSheet. This cast throws ClassCastException only after
      // backgroundContainer was found.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.countriesList;
      RecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = R.id.rectangle_9;
      View rectangle9 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle9 == null) {
        break missingId;
      }

      // countriesList is passed as found; this holder sets no adapter or layout manager on it.
      return new CountryPickerSelectionBottomSheetBinding((ConstraintLayout) rootView,
          backgroundContainer, bottomSheet, countriesList, rectangle9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
