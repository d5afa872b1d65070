/*
 * Binds the views of the country_picker_layout resource to typed fields. inflate builds the view
 * tree without attaching it and passes the root to bind. bind looks up each required child by id
 * and returns the binding, or throws a NullPointerException naming the first id it could not find.
 * The root view itself must be a ConstraintLayout, and it also fills layout_2.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

/**
 * Type-safe view binding for country_picker_layout.
 */
public final class CountryPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ImageView ivTmLogo;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView toolbarTitle;

  private CountryPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountrySelector, @NonNull ImageView ivTmLogo,
      @NonNull ConstraintLayout layout_2, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivCountrySelector = ivCountrySelector;
    this.ivTmLogo = ivTmLogo;
    this.layout_2 = layout_2;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own top view and not the
    // parent; attaching is done separately with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.country_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.iv_country_selector;
      ImageView ivCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelector == null) {
        break missingId;
      }

      id = R.id.iv_tm_logo;
      ImageView ivTmLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTmLogo == null) {
        break missingId;
      }

      // layout_2 is the root view itself rather than a looked-up child, so it needs no null check;
      // a root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CountryPickerLayoutBinding((ConstraintLayout) rootView, ivCountrySelector,
          ivTmLogo, layout2, toolbarTitle);
    }
    // Converts the numeric id into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
