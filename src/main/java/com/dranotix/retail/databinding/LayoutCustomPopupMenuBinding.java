/*
 * Binds the custom popup menu layout, whose ConstraintLayout root also serves as the popup
 * container and holds a RecyclerView. Only the recycler is looked up by ID. With that single
 * lookup, bind throws directly instead of breaking out of a labeled block.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

public final class LayoutCustomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customMenuRecycler;

  /**
   * Always the same object as the root view, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout popupContainer;

  private LayoutCustomPopupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customMenuRecycler, @NonNull ConstraintLayout popupContainer) {
    this.rootView = rootView;
    this.customMenuRecycler = customMenuRecycler;
    this.popupContainer = popupContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPopupMenuBinding bind(@NonNull View rootView) {
    // This is the only required child, and if it is absent the exception names
    // custom_menu_recycler.
    RecyclerView customMenuRecycler = ViewBindings.findChildViewById(rootView, R.id.custom_menu_recycler);
    if (customMenuRecycler == null) {
      String missingId = rootView.getResources().getResourceName(R.id.custom_menu_recycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Taken from the root itself rather than searched for, so it can never be missing.
    ConstraintLayout popupContainer = (ConstraintLayout) rootView;

    // The root must be a ConstraintLayout, or the casts here and above throw ClassCastException.
    return new LayoutCustomPopupMenuBinding((ConstraintLayout) rootView, customMenuRecycler,
        popupContainer);
  }
}
