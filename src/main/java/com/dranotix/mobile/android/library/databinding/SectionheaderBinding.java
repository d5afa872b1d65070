/*
 * Binds the sectionheader layout, whose root is itself a TextView, so no child lookup is done.
 * bind casts the root once and stores it in both rootView and listviewHeaderTitle, so both fields
 * refer to the same object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class SectionheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root, so changing its text changes the root view.
   */
  @NonNull
  public final TextView listviewHeaderTitle;

  private SectionheaderBinding(@NonNull TextView rootView, @NonNull TextView listviewHeaderTitle) {
    this.rootView = rootView;
    this.listviewHeaderTitle = listviewHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView does the attaching, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionheaderBinding bind(@NonNull View rootView) {
    // There is no lookup to fail on null, so this explicit check is the only guard before the
    // casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView, this cast throws ClassCastException, because no other
    // validation of the root is done.
    TextView listviewHeaderTitle = (TextView) rootView;

    return new SectionheaderBinding((TextView) rootView, listviewHeaderTitle);
  }
}
