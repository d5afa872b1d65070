/*
 * Binds the toolbar_country_selection_layout layout to typed fields: a Toolbar root with a country
 * selector image, a menu layout, a nested PointerBadgeBinding and a title text. inflate ends in
 * bind, which checks ids in the order iv_country_selector, menu_layout, pointer_layout,
 * toolbar_title and throws a NullPointerException naming the first absent one.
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

public final class ToolbarCountrySelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ConstraintLayout menuLayout;

  /**
   * Stores the PointerBadgeBinding built from the pointer_layout view rather than the View itself.
   */
  @NonNull
  public final PointerBadgeBinding pointerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarCountrySelectionLayoutBinding(@NonNull Toolbar rootView,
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
  public static ToolbarCountrySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCountrySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent fails
    // at the addView below.
    View root = inflater.inflate(R.layout.toolbar_country_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCountrySelectionLayoutBinding bind(@NonNull View rootView) {
    int id;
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
      // Runs before the title lookup, so PointerBadgeBinding.bind has already been called when a
      // missing toolbar_title is found; anything it throws is not caught here.
      PointerBadgeBinding binding_pointerLayout = PointerBadgeBinding.bind(pointerLayout);

      // The root is cast between the pointer_layout and toolbar_title steps, so a non-Toolbar root
      // raises ClassCastException before a missing title would be reported.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_title;
      // After a failed lookup here, id still holds R.id.toolbar_title, the value the code after
      // the block resolves into the message.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarCountrySelectionLayoutBinding((Toolbar) rootView, ivCountrySelector,
          menuLayout, binding_pointerLayout, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
