/*
 * Inflates or wraps the fragment_secure_entry layout and holds its root FrameLayout and its
 * SecureEntryView child. inflate never lets the inflater attach the view, so bind gets the
 * layout's own root, and it adds the root to the parent itself when asked. bind looks the child up
 * by id and throws a NullPointerException that names the missing id resource.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.R;
import com.dranotix.presence.SecureEntryView;

/**
 * Holds the views of the secure entry fragment layout: a frame with the secure entry view.
 */
public final class FragmentSecureEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecureEntryView secureEntryView;

  private FragmentSecureEntryBinding(@NonNull FrameLayout rootView,
      @NonNull SecureEntryView secureEntryView) {
    this.rootView = rootView;
    this.secureEntryView = secureEntryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecureEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=true would return the parent instead of the layout root. The root is
    // therefore inflated unattached and added below, with the parent still used for its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_secure_entry, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecureEntryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw below.
    missingId: {
      id = R.id.secureEntryView;
      SecureEntryView secureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (secureEntryView == null) {
        break missingId;
      }

      // The root view of the layout must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSecureEntryBinding((FrameLayout) rootView, secureEntryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
