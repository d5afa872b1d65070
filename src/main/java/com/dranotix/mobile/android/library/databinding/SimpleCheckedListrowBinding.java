/*
 * Binds the simple_checked_listrow layout, whose root is itself a CheckedTextView, so bind
 * performs no child lookup. bind casts the root once and stores the same object as both rootView
 * and title.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class SimpleCheckedListrowBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as the root, so setting its text or checked state changes the root view.
   */
  @NonNull
  public final CheckedTextView title;

  private SimpleCheckedListrowBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCheckedListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCheckedListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and addView does the attaching, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_checked_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCheckedListrowBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is what stops a null root before the
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView fails this cast with ClassCastException, because bind
    // does no other check on the root.
    CheckedTextView title = (CheckedTextView) rootView;

    return new SimpleCheckedListrowBinding((CheckedTextView) rootView, title);
  }
}
