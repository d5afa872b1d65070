/*
 * Binds the tm_recycler_view layout, a RelativeLayout root holding a footer InfoView and a
 * RecyclerView, to typed fields. inflate creates the layout and hands it to bind, which finds the
 * two required children and throws a NullPointerException naming the first one absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.R;

public final class TmRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfoView footerView;

  /**
   * Same object as rootView: bind casts the root for both, so this is not a separate child view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private TmRecyclerViewBinding(@NonNull RelativeLayout rootView, @NonNull InfoView footerView,
      @NonNull RelativeLayout mainLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tm_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmRecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, which is how the code after the labeled block
    // knows which view was missing.
    int id;
    missingId: {
      id = R.id.footerView;
      InfoView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing footerView is reported before a root
      // of the wrong type could raise ClassCastException, while a missing recyclerView is reported
      // only after the cast has succeeded.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TmRecyclerViewBinding((RelativeLayout) rootView, footerView, mainLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
