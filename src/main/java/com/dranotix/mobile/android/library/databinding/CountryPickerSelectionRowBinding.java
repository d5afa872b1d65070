/*
 * Binds the country_picker_selection_row layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind treats the root LinearLayout as countryRow and resolves five
 * children by id in a fixed order. It returns a complete immutable holder or throws a
 * NullPointerException naming the first absent id. getRoot and countryRow return the same view.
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

public final class CountryPickerSelectionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryRow;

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

  private CountryPickerSelectionRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryRow, @NonNull ImageView imageView,
      @NonNull TextView itemCheck, @NonNull ConstraintLayout mainLayout, @NonNull TextView name,
      @NonNull View verticalBlueBar) {
    this.rootView = rootView;
    this.countryRow = countryRow;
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
  public static CountryPickerSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params; attaching is a separate step. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.country_picker_selection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerSelectionRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // The root is the row itself, so no lookup is needed. A root of another type fails here with
      // ClassCastException before any child is searched.
      LinearLayout countryRow = (LinearLayout) rootView;

      id = R.id.imageView;
      // Children are checked in order imageView, item_check, mainLayout, name, vertical_blue_bar.
      // If both name and imageView are missing, imageView is the one reported.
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
      // Declared as plain View, so this lookup accepts any view type with the id.
      View verticalBlueBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBlueBar == null) {
        break missingId;
      }

      return new CountryPickerSelectionRowBinding((LinearLayout) rootView, countryRow, imageView,
          itemCheck, mainLayout, name, verticalBlueBar);
    }
    // Example: a row layout without vertical_blue_bar passes the four earlier checks, and the
    // message here ends in id/vertical_blue_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
