/*
 * Binds the tickets_fragment_events layout, which has a FrameLayout root holding two ComposeViews,
 * a ViewPager2 and a TabLayout. The inflate overloads inflate the layout and pass it to bind,
 * which resolves the four children in declaration order. A missing child stops bind with an
 * exception carrying that child's resource name, so any instance it returns has all fields set.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

public final class TicketsFragmentEventsBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Has the same type as ticketsPendingTransfersBanner, so only the id tells the two apart during
   * lookup.
   */
  public final ComposeView composeViews;

  public final ViewPager2 ticketsEventsPager;

  public final TabLayout ticketsEventsTabLayout;

  public final ComposeView ticketsPendingTransfersBanner;

  private TicketsFragmentEventsBinding(FrameLayout rootView, ComposeView composeViews,
      ViewPager2 ticketsEventsPager, TabLayout ticketsEventsTabLayout,
      ComposeView ticketsPendingTransfersBanner) {
    this.rootView = rootView;
    this.composeViews = composeViews;
    this.ticketsEventsPager = ticketsEventsPager;
    this.ticketsEventsTabLayout = ticketsEventsTabLayout;
    this.ticketsPendingTransfersBanner = ticketsPendingTransfersBanner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  public static TicketsFragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentEventsBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which id is reported. If both tickets_events_pager and
      // tickets_events_tab_layout are missing, only the pager is named.
      id = R.id.compose_views;
      ComposeView composeViews = ViewBindings.findChildViewById(rootView, id);
      if (composeViews == null) {
        break missingId;
      }

      id = R.id.tickets_events_pager;
      ViewPager2 ticketsEventsPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsPager == null) {
        break missingId;
      }

      id = R.id.tickets_events_tab_layout;
      TabLayout ticketsEventsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_pending_transfers_banner;
      ComposeView ticketsPendingTransfersBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingTransfersBanner == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new TicketsFragmentEventsBinding((FrameLayout) rootView, composeViews,
          ticketsEventsPager, ticketsEventsTabLayout, ticketsPendingTransfersBanner);
    }
    // Reached only through a break, with id set to the first missing view, for example
    // tickets_pending_transfers_banner if only the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
