/*
 * Typed holder for the artist_venue_info_combined_activity layout: a LinearLayout root with a
 * loading FrameLayout, a ViewPager, a TabLayout and a toolbar. inflate loads the layout
 * unattached, adds it to the parent only on request, and calls bind, which looks the four children
 * up in order and throws naming the first missing id. The toolbar is not kept as a plain view;
 * bind wraps it in DrawerToolbarBinding, and its contents are reached through that nested holder.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.android.shared.databinding.DrawerToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.util.ViewPager;

public final class ArtistVenueInfoCombinedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout edpLoadingProgress;

  /**
   * The type is the library's own util.ViewPager, so the lookup in bind casts to that class.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested holder built by DrawerToolbarBinding.bind from the view with id tool_bar.
   */
  @NonNull
  public final DrawerToolbarBinding toolBar;

  private ArtistVenueInfoCombinedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout edpLoadingProgress, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull DrawerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.edpLoadingProgress = edpLoadingProgress;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistVenueInfoCombinedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistVenueInfoCombinedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; the optional addView below throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.artist_venue_info_combined_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistVenueInfoCombinedActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one failure path, with id holding whichever of
    // edp_loading_progress, pager, tab_layout or tool_bar was missing first.
    missingId: {
      id = R.id.edp_loading_progress;
      FrameLayout edpLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (edpLoadingProgress == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View because DrawerToolbarBinding handles the typing of its contents.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Reached only after tool_bar was found, so the nested bind is never called with null; any
      // exception it throws passes straight out of this method.
      DrawerToolbarBinding binding_toolBar = DrawerToolbarBinding.bind(toolBar);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ArtistVenueInfoCombinedActivityBinding((LinearLayout) rootView,
          edpLoadingProgress, pager, tabLayout, binding_toolBar);
    }
    // For example, a layout without tab_layout gets past edp_loading_progress and pager, then
    // reports the resource name of tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
