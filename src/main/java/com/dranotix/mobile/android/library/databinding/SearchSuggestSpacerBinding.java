/*
 * Wraps the search_suggest_spacer layout, whose root has no child views to look up, so the binding
 * only keeps that root. bind accepts a View of any type and does no cast.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class SearchSuggestSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The private constructor means instances come only from bind or inflate.
   */
  private SearchSuggestSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and addView does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_suggest_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestSpacerBinding bind(@NonNull View rootView) {
    // No child lookup ever touches rootView here, so without this check a null would pass through
    // into a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchSuggestSpacerBinding(rootView);
  }
}
