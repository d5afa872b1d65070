/*
 * Binds the favorites list section layout, which holds a RecyclerView and a load-more button under
 * a ConstraintLayout root. Both inflate overloads inflate the layout and call bind; bind finds the
 * two children by id and throws with the first missing id's resource name, so both fields are
 * always set on a returned binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class FavoritesManagementSectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loadMoreButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FavoritesManagementSectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton loadMoreButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesManagementSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesManagementSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.favorites_management_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesManagementSectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // The button is checked before the list, so a layout missing both reports load_more_button.
    missingId: {
      id = R.id.load_more_button;
      AppCompatButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new FavoritesManagementSectionListBinding((ConstraintLayout) rootView, loadMoreButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
