/*
 * Plain view binding for fragment_placeholder_w_toolbar, with no data binding machinery. The root
 * LinearLayout doubles as tmLayout, and the toolbar is found by id beneath it. inflate inflates
 * without attaching, optionally adds the root to parent, then calls bind, which returns a complete
 * binding or throws with the missing id's name.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class FragmentPlaceholderWToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tmLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlaceholderWToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tmLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tmLayout = tmLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceholderWToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceholderWToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because addView below does the
    // attaching. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_placeholder_w_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceholderWToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still set, so the code after the block can
    // name the absent id.
    missingId: {
      // The root itself is tmLayout, so this cast throws ClassCastException if rootView is not a
      // LinearLayout.
      LinearLayout tmLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPlaceholderWToolbarBinding((LinearLayout) rootView, tmLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
