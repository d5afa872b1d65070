/*
 * Builds a holder for the onboarding_item_country_row layout. bind accepts a LinearLayout root
 * that also serves as countryRow, then requires four descendants in order: imageView, item_check,
 * mainLayout and name. inflate creates the views and always defers to bind, so a holder can exist
 * only once all four views are found. The first view that cannot be found stops the lookup and is
 * the only one named in the thrown NullPointerException.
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

public final class OnboardingItemCountryRowBinding implements ViewBinding {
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

  private OnboardingItemCountryRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryRow, @NonNull ImageView imageView, @NonNull TextView itemCheck,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.countryRow = countryRow;
    this.imageView = imageView;
    this.itemCheck = itemCheck;
    this.mainLayout = mainLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemCountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemCountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the LinearLayout root itself reaches bind, and
    // it is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_item_country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemCountryRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // countryRow is the root view and not a looked-up child, so it never triggers the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException before any
      // lookup.
      LinearLayout countryRow = (LinearLayout) rootView;
      // id is reassigned before each lookup so that, on a break, it always holds the id of the
      // view that was just missed.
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
      // findChildViewById is generic, so mainLayout is returned as ConstraintLayout without a
      // cast.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new OnboardingItemCountryRowBinding((LinearLayout) rootView, countryRow, imageView,
          itemCheck, mainLayout, name);
    }
    // For example, if imageView and item_check are found but mainLayout is not, id is
    // R.id.mainLayout, and name is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
