/*
 * Binds the menu_item_info_badge layout, whose root is a lone ImageView. The inflate overloads
 * hand the new view to bind, which rejects null and casts the root, so getRoot is the binding's
 * only view.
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

public final class MenuItemInfoBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MenuItemInfoBadgeBinding(@NonNull final ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemInfoBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemInfoBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent only provides layout params; addView attaches it afterwards,
    // and needs a non-null parent when asked to.
    View root = inflater.inflate(R.layout.menu_item_info_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemInfoBadgeBinding bind(@NonNull View rootView) {
    // Because no child is looked up, this explicit check is the only thing that makes a null root
    // fail at bind time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires an ImageView root; any other view type throws ClassCastException.
    return new MenuItemInfoBadgeBinding((ImageView) rootView);
  }
}
