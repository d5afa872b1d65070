/*
 * Binds the menu item layout, a ConstraintLayout holding one ImageView and one TextView. Both
 * inflate overloads inflate without attaching, optionally add the root to parent, and call bind.
 * bind looks up the image and then the text by ID, and throws a NullPointerException naming the
 * first one missing.
 */
package com.dranotix.retail.databinding;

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

import com.dranotix.retail.R;

public final class GedpMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gedpMenuItemIv;

  @NonNull
  public final TextView gedpMenuItemTv;

  private GedpMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gedpMenuItemIv, @NonNull TextView gedpMenuItemTv) {
    this.rootView = rootView;
    this.gedpMenuItemIv = gedpMenuItemIv;
    this.gedpMenuItemTv = gedpMenuItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GedpMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GedpMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    View root = inflater.inflate(R.layout.gedp_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GedpMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id set to the view that
    // was not found.
    missingId: {
      id = R.id.gedp_menu_item_iv;
      ImageView gedpMenuItemIv = ViewBindings.findChildViewById(rootView, id);
      if (gedpMenuItemIv == null) {
        break missingId;
      }

      id = R.id.gedp_menu_item_tv;
      TextView gedpMenuItemTv = ViewBindings.findChildViewById(rootView, id);
      if (gedpMenuItemTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a different root type throws ClassCastException.
      return new GedpMenuItemBinding((ConstraintLayout) rootView, gedpMenuItemIv, gedpMenuItemTv);
    }
    // Turns the numeric ID into its resource name, such as
    // com.dranotix.retail:id/gedp_menu_item_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
