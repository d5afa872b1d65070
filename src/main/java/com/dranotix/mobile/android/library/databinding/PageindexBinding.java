/*
 * Builds a holder for the pageindex layout, whose only bound view is its LinearLayout root. bind
 * needs no lookups and simply exposes that root both through getRoot() and as layout_2.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class PageindexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  private PageindexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageindexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageindexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pageindex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageindexBinding bind(@NonNull View rootView) {
    // This is the only bind here that checks its argument explicitly, failing with the message
    // "rootView" for a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout_2 and rootView are the same object, and a root of any other type throws
    // ClassCastException.
    LinearLayout layout2 = (LinearLayout) rootView;

    return new PageindexBinding((LinearLayout) rootView, layout2);
  }
}
