/*
 * Binds the chip_favorites_subcategory layout, whose root is a single Chip with no child views
 * referenced. inflate builds the tree, and bind wraps it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.dranotix.mobile.android.library.R;

public final class ChipFavoritesSubcategoryBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipFavoritesSubcategoryBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFavoritesSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipFavoritesSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the Chip itself; because attaching is done by hand,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_favorites_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFavoritesSubcategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Chip, or this cast throws ClassCastException; a null root is rejected
    // just above, with rootView as the exception message.
    return new ChipFavoritesSubcategoryBinding((Chip) rootView);
  }
}
