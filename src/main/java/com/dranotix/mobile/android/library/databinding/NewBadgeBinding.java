/*
 * Binds the new_badge layout, whose root is itself an AppCompatTextView with no child views. bind
 * does no lookups: it casts the root and stores it both as getRoot and as tvNew.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class NewBadgeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final AppCompatTextView tvNew;

  private NewBadgeBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvNew) {
    this.rootView = rootView;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBadgeBinding bind(@NonNull View rootView) {
    // With nothing to look up, null is the only input bind rejects here; a view of another type
    // fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvNew = (AppCompatTextView) rootView;

    return new NewBadgeBinding((AppCompatTextView) rootView, tvNew);
  }
}
