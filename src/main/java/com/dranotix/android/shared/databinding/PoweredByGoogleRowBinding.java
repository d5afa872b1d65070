/*
 * View binding for a one-row layout whose root is a LinearLayout. inflate always inflates detached
 * and adds the root to the parent afterwards if asked, then bind wraps the root. No child views
 * are exposed, only the root.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.android.shared.R;

/**
 * Type-safe view binding for powered_by_google_row: the "Powered by Google" line under place search results.
 */
public final class PoweredByGoogleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PoweredByGoogleRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoweredByGoogleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoweredByGoogleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still applies the parent's layout parameters,
    // while bind receives the inflated root rather than the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.powered_by_google_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoweredByGoogleRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the view is not a LinearLayout, that is, when it is not this
    // layout's root.
    return new PoweredByGoogleRowBinding((LinearLayout) rootView);
  }
}
