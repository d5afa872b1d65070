/*
 * Wraps a layout whose ConstraintLayout root holds a toolbar and a WebView. inflate builds the
 * view tree and passes the root to bind. bind looks up both required children by id and wraps the
 * toolbar in its own binding. If a child is missing, it throws a NullPointerException that names
 * the first id not found.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class FragmentAmeliaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TmAmeliaToolbarBinding tbAmeliaFragment;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, after both children were found.
   */
  private FragmentAmeliaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmAmeliaToolbarBinding tbAmeliaFragment, @NonNull WebView webview) {
    this.rootView = rootView;
    this.tbAmeliaFragment = tbAmeliaFragment;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmeliaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmeliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by addView below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_amelia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmeliaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The id variable holds the id being checked when the block is left. If tb_amelia_fragment is
    // missing, the message names it and webview is never looked up.
    missingId: {
      id = R.id.tb_amelia_fragment;
      View tbAmeliaFragment = ViewBindings.findChildViewById(rootView, id);
      if (tbAmeliaFragment == null) {
        break missingId;
      }
      TmAmeliaToolbarBinding binding_tbAmeliaFragment = TmAmeliaToolbarBinding.bind(tbAmeliaFragment);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAmeliaBinding((ConstraintLayout) rootView, binding_tbAmeliaFragment,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
