/*
 * Wraps the favorites_sectionheader layout, whose root is itself a TextView, so getRoot and
 * listviewHeaderTitle return the same object. Both inflate overloads end in bind, which checks for
 * null and casts.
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

public final class FavoritesSectionheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listviewHeaderTitle;

  private FavoritesSectionheaderBinding(@NonNull TextView rootView,
      @NonNull TextView listviewHeaderTitle) {
    this.rootView = rootView;
    this.listviewHeaderTitle = listviewHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. This way bind receives the new
    // TextView, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.favorites_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesSectionheaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView, and no child lookup is needed
    // because the header is the root.
    TextView listviewHeaderTitle = (TextView) rootView;

    return new FavoritesSectionheaderBinding((TextView) rootView, listviewHeaderTitle);
  }
}
