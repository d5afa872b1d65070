/*
 * Builds typed access to the ten required views of the tickets screen layout, either by inflating
 * it or by wrapping a view tree that already exists. inflate creates the tree and always ends in
 * bind, which looks up each child id in a fixed order and throws at the first one that is absent.
 * Two children are included layouts, the health check row and the venue banner. For each, bind
 * finds the included root and hands it to that layout's own binding's bind, so callers get a
 * nested binding object rather than a plain View. After construction nothing is reassigned;
 * getRoot returns the ConstraintLayout that callers attach or show.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;
import com.rd.PageIndicatorView;

/**
 * Binding for tickets_tickets_screen. Its 10 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsTicketsScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NestedScrollView ticketsScrollview;

  public final LinearLayout cmsHeaderViewContainer;

  public final SwipeRefreshLayout productRefreshview;

  public final PageIndicatorView ticketsCpiTickets;

  /**
   * Held as a binding rather than a View, so its two TextViews and one ImageView are already
   * resolved and reached through this object's own public fields.
   */
  public final TicketsHealthCheckRowBinding ticketsHealthCheckRow;

  public final LinearLayout ticketsTicketsExternalModuleContainer;

  public final LinearLayout ticketsTicketsInternalModuleContainer;

  public final TextView ticketsTransferResaleDisabled;

  /**
   * Also a nested binding, built by TicketsViewVenueBannerBinding.bind from the included layout's
   * root view.
   */
  public final TicketsViewVenueBannerBinding ticketsViewVenueBanner;

  public final ViewPager ticketsVpEventTickets;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private TicketsTicketsScreenBinding(ConstraintLayout rootView, NestedScrollView ticketsScrollview, LinearLayout cmsHeaderViewContainer, SwipeRefreshLayout productRefreshview, PageIndicatorView ticketsCpiTickets, TicketsHealthCheckRowBinding ticketsHealthCheckRow, LinearLayout ticketsTicketsExternalModuleContainer, LinearLayout ticketsTicketsInternalModuleContainer, TextView ticketsTransferResaleDisabled, TicketsViewVenueBannerBinding ticketsViewVenueBanner, ViewPager ticketsVpEventTickets) {
    this.rootView = rootView;
    this.ticketsScrollview = ticketsScrollview;
    this.cmsHeaderViewContainer = cmsHeaderViewContainer;
    this.productRefreshview = productRefreshview;
    this.ticketsCpiTickets = ticketsCpiTickets;
    this.ticketsHealthCheckRow = ticketsHealthCheckRow;
    this.ticketsTicketsExternalModuleContainer = ticketsTicketsExternalModuleContainer;
    this.ticketsTicketsInternalModuleContainer = ticketsTicketsInternalModuleContainer;
    this.ticketsTransferResaleDisabled = ticketsTransferResaleDisabled;
    this.ticketsViewVenueBanner = ticketsViewVenueBanner;
    this.ticketsVpEventTickets = ticketsVpEventTickets;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout params, and the
   * view is not attached; the caller must add getRoot() to a container.
   */
  public static TicketsTicketsScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsTicketsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_tickets_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsTicketsScreenBinding bind(View rootView) {
    int id;
    // Lookups stop at the first miss. If both tickets_scrollview and product_refreshview were
    // absent, the first check breaks out and the message names tickets_scrollview; the later ids
    // are never looked up.
    missingId: {
      id = R.id.tickets_scrollview;
      NestedScrollView ticketsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScrollview == null) {
        break missingId;
      }

      id = R.id.cms_header_view_container;
      LinearLayout cmsHeaderViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmsHeaderViewContainer == null) {
        break missingId;
      }

      id = R.id.product_refreshview;
      SwipeRefreshLayout productRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (productRefreshview == null) {
        break missingId;
      }

      id = R.id.tickets_cpi_tickets;
      PageIndicatorView ticketsCpiTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCpiTickets == null) {
        break missingId;
      }

      // Only the included layout's root is checked here; its inner views are checked by
      // TicketsHealthCheckRowBinding.bind two lines below.
      id = R.id.tickets_health_check_row;
      View ticketsHealthCheckRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHealthCheckRowView == null) {
        break missingId;
      }
      // If an inner view is missing, for example red_cross, the nested bind throws its own
      // NullPointerException naming that id. It is not caught, so it leaves this method without
      // reaching the missingId code at the end.
      TicketsHealthCheckRowBinding ticketsHealthCheckRow = TicketsHealthCheckRowBinding.bind(ticketsHealthCheckRowView);

      id = R.id.tickets_tickets_external_module_container;
      LinearLayout ticketsTicketsExternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsExternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_internal_module_container;
      LinearLayout ticketsTicketsInternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsInternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_resale_disabled;
      TextView ticketsTransferResaleDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferResaleDisabled == null) {
        break missingId;
      }

      id = R.id.tickets_view_venue_banner;
      View ticketsViewVenueBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBannerView == null) {
        break missingId;
      }
      // As with the health check row, any exception from the nested bind passes straight out of
      // this method.
      TicketsViewVenueBannerBinding ticketsViewVenueBanner = TicketsViewVenueBannerBinding.bind(ticketsViewVenueBannerView);

      id = R.id.tickets_vp_event_tickets;
      ViewPager ticketsVpEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTickets == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new TicketsTicketsScreenBinding((ConstraintLayout) rootView, ticketsScrollview, cmsHeaderViewContainer, productRefreshview, ticketsCpiTickets, ticketsHealthCheckRow, ticketsTicketsExternalModuleContainer, ticketsTicketsInternalModuleContainer, ticketsTransferResaleDisabled, ticketsViewVenueBanner, ticketsVpEventTickets);
    }
    // Reached only through a break, so id always holds an id taken from R; getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
