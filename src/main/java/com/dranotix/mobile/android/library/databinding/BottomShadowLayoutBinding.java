/*
 * Binds the bottom_shadow_layout layout, whose only referenced view is the root itself. inflate
 * builds the tree and passes its root to bind, which wraps it without any child lookup.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class BottomShadowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewEdgeShadow;

  private BottomShadowLayoutBinding(@NonNull View rootView, @NonNull View viewEdgeShadow) {
    this.rootView = rootView;
    this.viewEdgeShadow = viewEdgeShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the new view itself; because attaching is done by
    // hand, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_shadow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShadowLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both rootView and viewEdgeShadow, so getRoot() and viewEdgeShadow return
    // one object.
    return new BottomShadowLayoutBinding(rootView, rootView);
  }
}
