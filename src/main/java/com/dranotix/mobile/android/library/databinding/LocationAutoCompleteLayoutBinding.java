/*
 * Wraps a layout whose root is a single TextView, exposing it both as getRoot() and as text1.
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

public final class LocationAutoCompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView; no child lookup is involved.
   */
  @NonNull
  public final TextView text1;

  private LocationAutoCompleteLayoutBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAutoCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAutoCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the view joins parent below only
    // when attachToParent is true, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.location_auto_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Has no child lookups, so the only failures are a null rootView, reported as a
   * NullPointerException with the message rootView, and a root that is not a TextView, which ends
   * in ClassCastException at the cast.
   */
  @NonNull
  public static LocationAutoCompleteLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new LocationAutoCompleteLayoutBinding((TextView) rootView, textView);
  }
}
