/*
 * Binds the collapsing_toolbar_edp layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind casts the root to AppBarLayout, looks up three child views by id and
 * stores them in an immutable holder. appbarEdp and getRoot both return that same root object.
 * Lookups run in a fixed order and stop at the first absent id, which is reported in a
 * NullPointerException.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class CollapsingToolbarEdpBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbarEdp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarEdp;

  @NonNull
  public final PicassoImageView picassoImageView;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingToolbarEdpBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbarEdp,
      @NonNull CollapsingToolbarLayout collapsingToolbarEdp,
      @NonNull PicassoImageView picassoImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarEdp = appbarEdp;
    this.collapsingToolbarEdp = collapsingToolbarEdp;
    this.picassoImageView = picassoImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarEdpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarEdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below. When attachToParent is true,
    // parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.collapsing_toolbar_edp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarEdpBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // No lookup is needed here because the root itself is the app bar. A root of any other type
      // fails at this cast with ClassCastException, before any child is searched.
      AppBarLayout appbarEdp = (AppBarLayout) rootView;

      id = R.id.collapsing_toolbar_edp;
      CollapsingToolbarLayout collapsingToolbarEdp = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarEdp == null) {
        break missingId;
      }

      id = R.id.picasso_image_view;
      PicassoImageView picassoImageView = ViewBindings.findChildViewById(rootView, id);
      if (picassoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingToolbarEdpBinding((AppBarLayout) rootView, appbarEdp,
          collapsingToolbarEdp, picassoImageView, toolbar);
    }
    // getResourceName gives a package:type/entry string. For example, when the image view is
    // absent the message ends in id/picasso_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
