/*
 * Binds the nav_drawer_header layout: a FrameLayout root holding a profile image and a sign-in
 * text view, both AppCompat widgets. inflate produces the view and passes it to bind. bind finds
 * the two children in order and builds the binding, or throws a NullPointerException naming the
 * first ID not found.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatTextView signIn;

  private NavDrawerHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView profileImage, @NonNull AppCompatTextView signIn) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred until after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // profile_image is checked first, so if both views are absent the error names it.
      id = R.id.profile_image;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AppCompatTextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, but only after both child
      // lookups succeed.
      return new NavDrawerHeaderBinding((FrameLayout) rootView, profileImage, signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
