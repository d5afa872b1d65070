/*
 * Wraps the activity_lorrovia layout in a typed holder. inflate loads the layout without attaching
 * it, adds it to the parent only on request, and hands the root to bind, which builds the holder.
 * The layout root is itself the FrameLayout exposed as fragmentContainerView, so no child lookup
 * happens and both fields hold the same view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class ActivityLorroviaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  private ActivityLorroviaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLorroviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLorroviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards, so the result is
    // always the layout root rather than the parent; passing attachToParent true with a null
    // parent throws here.
    View root = inflater.inflate(R.layout.activity_lorrovia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLorroviaBinding bind(@NonNull View rootView) {
    // This explicit check makes a null view fail with a NullPointerException named rootView before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root of the layout is not a FrameLayout.
    FrameLayout fragmentContainerView = (FrameLayout) rootView;
    return new ActivityLorroviaBinding((FrameLayout) rootView, fragmentContainerView);
  }
}
