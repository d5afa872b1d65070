/*
 * Binds the fragment_ui_component layout: a LinearLayout root holding a ComposeView with id
 * compose_view and a view with id toolbar, which gets its own TmAppToolbarBinding. The inflate
 * overloads build the tree and hand the root to bind. bind finds each child, wraps the toolbar and
 * builds the binding, or throws naming the first id it could not find.
 */
package com.dranotix.mobile.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.core.ui.R;

public final class FragmentUiComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TmAppToolbarBinding toolbar;

  private FragmentUiComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull TmAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout root rather than parent. Attaching happens afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ui_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiComponentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id at the view
    // that failed. compose_view is checked before toolbar, so when both are missing the message
    // names compose_view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TmAppToolbarBinding binding_toolbar = TmAppToolbarBinding.bind(toolbar);

      return new FragmentUiComponentBinding((LinearLayout) rootView, composeView, binding_toolbar);
    }
    // getResourceName turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
