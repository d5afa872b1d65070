/*
 * Binds the collapsing_hero_layout layout, whose bound view is its root itself. inflate turns the
 * layout into views and hands the root to bind. bind casts the root to CollapsingToolbarLayout and
 * stores that one object twice, as rootView and as collapsingToolbar.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dranotix.prepurchase.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Type-safe view binding for collapsing_hero_layout. Its root is the collapsing toolbar.
 */
public final class CollapsingHeroLayoutBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * Same object as rootView, so changing the toolbar through either field changes the other.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  private CollapsingHeroLayoutBinding(@NonNull CollapsingToolbarLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only lends its layout params; the view is added
   * by hand afterwards. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static CollapsingHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeroLayoutBinding bind(@NonNull View rootView) {
    // The root view itself, whose id the including layout sets.
    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView;
    // A root that is not a CollapsingToolbarLayout fails the cast with a ClassCastException. No
    // child is looked up, so a missing view can never be the failure here.
    return new CollapsingHeroLayoutBinding((CollapsingToolbarLayout) rootView, collapsingToolbar);
  }
}
