/*
 * Wraps the root of the MFA error layout, which has no child views to bind. inflate builds the
 * layout and passes it to bind, which only checks for null and casts the root to FrameLayout.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.authenticationsdk.R;

/**
 * The MFA error layout shown when the device is offline; it binds no child views.
 */
public final class MfaLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MfaLayoutErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself. Adding it to the parent
    // afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.mfa_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaLayoutErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new MfaLayoutErrorBinding((FrameLayout) rootView);
  }
}
