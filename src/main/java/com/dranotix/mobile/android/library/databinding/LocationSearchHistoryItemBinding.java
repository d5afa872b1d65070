/*
 * Binds the location_search_history_item layout: a LinearLayout root with a single search_term
 * TextView. The inflate overloads funnel into bind, which either returns both views or throws an
 * exception naming the missing id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class LocationSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTerm;

  private LocationSearchHistoryItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView searchTerm) {
    this.rootView = rootView;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below is the only attach step; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.location_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSearchHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup sets id first, so the message after the block can name search_term if it
      // is absent.
      id = R.id.search_term;
      TextView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new LocationSearchHistoryItemBinding((LinearLayout) rootView, searchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
