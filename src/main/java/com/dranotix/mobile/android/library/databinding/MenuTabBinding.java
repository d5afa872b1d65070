/*
 * Holds typed references to the views of the menu_tab layout so callers need not look them up by
 * ID. Both inflate overloads funnel into bind. bind looks up the image, text and button children
 * under the root and wraps the root LinearLayout itself as both getRoot and tabsLayout. A missing
 * child stops binding with a NullPointerException naming that resource.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class MenuTabBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same LinearLayout that tabsLayout
   * holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menutabImageview;

  @NonNull
  public final TextView menutabTextview;

  @NonNull
  public final LinearLayout tablayoutButton;

  @NonNull
  public final LinearLayout tabsLayout;

  private MenuTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView menutabImageview,
      @NonNull TextView menutabTextview, @NonNull LinearLayout tablayoutButton,
      @NonNull LinearLayout tabsLayout) {
    this.rootView = rootView;
    this.menutabImageview = menutabImageview;
    this.menutabTextview = menutabTextview;
    this.tablayoutButton = tablayoutButton;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach forced to false and adds the view afterwards, so bind always receives
    // the new root rather than the parent. When attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one throw. Because id holds the ID last
    // tried, the message names the first missing view.
    missingId: {
      id = R.id.menutab_imageview;
      ImageView menutabImageview = ViewBindings.findChildViewById(rootView, id);
      if (menutabImageview == null) {
        break missingId;
      }

      id = R.id.menutab_textview;
      TextView menutabTextview = ViewBindings.findChildViewById(rootView, id);
      if (menutabTextview == null) {
        break missingId;
      }

      id = R.id.tablayout_button;
      LinearLayout tablayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutButton == null) {
        break missingId;
      }

      // The root view itself is the tabs layout.
      LinearLayout tabsLayout = (LinearLayout) rootView;

      return new MenuTabBinding((LinearLayout) rootView, menutabImageview, menutabTextview,
          tablayoutButton, tabsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
