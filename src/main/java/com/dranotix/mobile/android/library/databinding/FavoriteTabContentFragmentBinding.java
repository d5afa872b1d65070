/*
 * Binds the favorite tab content layout, whose only bound view is its RelativeLayout root. With no
 * children to find, bind just checks for null and casts, so no missing-id error can occur.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class FavoriteTabContentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the root is exposed both here and through getRoot().
   */
  @NonNull
  public final RelativeLayout tmFavoriteBelowtabsLayout;

  private FavoriteTabContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tmFavoriteBelowtabsLayout) {
    this.rootView = rootView;
    this.tmFavoriteBelowtabsLayout = tmFavoriteBelowtabsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteTabContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTabContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.favorite_tab_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTabContentFragmentBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a binding with null
    // fields; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout tmFavoriteBelowtabsLayout = (RelativeLayout) rootView;

    return new FavoriteTabContentFragmentBinding((RelativeLayout) rootView, tmFavoriteBelowtabsLayout);
  }
}
