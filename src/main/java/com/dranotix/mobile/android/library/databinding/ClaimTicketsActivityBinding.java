/*
 * Binds the claim_tickets_activity layout, whose root is a RelativeLayout containing an included
 * toolbar layout and a child RelativeLayout. bind finds the toolbar by id and wraps it in
 * TmAppToolbarBinding, then finds the child layout. If either id is absent, it throws an exception
 * naming the first one missing.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class ClaimTicketsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TmAppToolbarBinding redemptionToolBar;

  @NonNull
  public final RelativeLayout rootView;

  private ClaimTicketsActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TmAppToolbarBinding redemptionToolBar, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.redemptionToolBar = redemptionToolBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ClaimTicketsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimTicketsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.claim_tickets_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimTicketsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redemption_tool_bar;
      View redemptionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (redemptionToolBar == null) {
        break missingId;
      }
      // The toolbar's own binding is created before root_view is checked, so its lookups run even
      // when root_view then turns out to be missing.
      TmAppToolbarBinding binding_redemptionToolBar = TmAppToolbarBinding.bind(redemptionToolBar);

      id = R.id.root_view;
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ClaimTicketsActivityBinding((RelativeLayout) rootView, binding_redemptionToolBar,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
