/*
 * Holds typed references to the views of the toolbar_title_center_with_country layout, whose root
 * is a Toolbar. Both inflate overloads build the view tree without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind finds each required child by ID in a
 * fixed order and wraps pointer_layout in PointerBadgeBinding. If any lookup fails, it throws a
 * NullPointerException naming that ID and returns no partly filled holder.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ToolbarTitleCenterWithCountryBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final PointerBadgeBinding pointerLayout;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child,
   * so toolbar and getRoot() return one Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarTitleCenterWithCountryBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivCountrySelector, @NonNull ConstraintLayout menuLayout,
      @NonNull PointerBadgeBinding pointerLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivCountrySelector = ivCountrySelector;
    this.menuLayout = menuLayout;
    this.pointerLayout = pointerLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleCenterWithCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleCenterWithCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards. A non-null parent still
    // supplies layout params, and attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.toolbar_title_center_with_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleCenterWithCountryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that failed;
    // because lookups run in order, only the first missing view is reported.
    missingId: {
      id = R.id.iv_country_selector;
      ImageView ivCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelector == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.pointer_layout;
      View pointerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointerLayout == null) {
        break missingId;
      }
      PointerBadgeBinding binding_pointerLayout = PointerBadgeBinding.bind(pointerLayout);

      // Cast rather than looked up, so a root that is not a Toolbar throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarTitleCenterWithCountryBinding((Toolbar) rootView, ivCountrySelector,
          menuLayout, binding_pointerLayout, toolbar, toolbarTitle);
    }
    // For example, if menu_layout is missing, id holds R.id.menu_layout here and the message ends
    // with its name in package:id/menu_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
