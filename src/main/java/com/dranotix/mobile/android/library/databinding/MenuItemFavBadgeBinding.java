/*
 * Binds the menu_item_fav_badge layout, whose root is a single ImageView. bind checks it for null,
 * then uses that same view as both rootView and favIcon, so the two fields always refer to one
 * object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class MenuItemFavBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView; no child lookup is made for it.
   */
  @NonNull
  public final ImageView favIcon;

  private MenuItemFavBadgeBinding(@NonNull final ImageView rootView,
      @NonNull final ImageView favIcon) {
    this.rootView = rootView;
    this.favIcon = favIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemFavBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemFavBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to addView below, so a null parent combined with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.menu_item_fav_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemFavBadgeBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the icon; if it is not an ImageView, this cast throws
    // ClassCastException.
    ImageView favIcon = (ImageView) rootView;

    return new MenuItemFavBadgeBinding((ImageView) rootView, favIcon);
  }
}
