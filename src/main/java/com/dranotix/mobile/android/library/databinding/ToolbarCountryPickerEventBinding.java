/*
 * Binds the toolbar_country_picker_event layout, whose root is a Toolbar, to typed fields,
 * including a nested PointerBadgeBinding for the pointer_layout view. inflate ends in bind, which
 * resolves four children in a fixed order and wraps the pointer_layout view through
 * PointerBadgeBinding.bind. bind throws a NullPointerException naming the first id it cannot find.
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

public final class ToolbarCountryPickerEventBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionbarTextview;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ConstraintLayout menuLayout;

  /**
   * Held as the PointerBadgeBinding built from the pointer_layout view rather than as the raw
   * View.
   */
  @NonNull
  public final PointerBadgeBinding pointerLayout;

  /**
   * Same instance as rootView: bind casts the root for both, since the child lookup does not
   * return the root itself.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarCountryPickerEventBinding(@NonNull Toolbar rootView,
      @NonNull TextView actionbarTextview, @NonNull ImageView ivCountrySelector,
      @NonNull ConstraintLayout menuLayout, @NonNull PointerBadgeBinding pointerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionbarTextview = actionbarTextview;
    this.ivCountrySelector = ivCountrySelector;
    this.menuLayout = menuLayout;
    this.pointerLayout = pointerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCountryPickerEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCountryPickerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_country_picker_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCountryPickerEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_textview;
      TextView actionbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTextview == null) {
        break missingId;
      }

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
      // Looked up as a plain View because only its nested binding is stored; the null check covers
      // pointer_layout itself, and anything PointerBadgeBinding.bind throws is not caught here and
      // leaves this method directly.
      View pointerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointerLayout == null) {
        break missingId;
      }
      PointerBadgeBinding binding_pointerLayout = PointerBadgeBinding.bind(pointerLayout);

      // The root cast happens only after all four children are found, so a missing child is
      // reported before a root of the wrong type raises ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarCountryPickerEventBinding((Toolbar) rootView, actionbarTextview,
          ivCountrySelector, menuLayout, binding_pointerLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
