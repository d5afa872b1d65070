/*
 * Holds the views of the tickets_activity_event_tickets layout: a fragment container, a
 * ViewPager2, a TabLayout and a MaterialToolbar under a ConstraintLayout root. inflate inflates
 * that layout and delegates to bind, which resolves the four ids one by one and builds the binding
 * only when all are present; otherwise it throws, naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for tickets_activity_event_tickets. Its 4 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActivityEventTicketsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView ticketsFragmentContainerView;

  /**
   * The pager and the tab layout are bound as separate fields; bind does not link them to each
   * other.
   */
  public final ViewPager2 ticketsListPager;

  public final TabLayout ticketsListTabLayout;

  /**
   * The same type that TmxBaseActivity.getToolbar returns.
   */
  public final MaterialToolbar ticketsTbEventTickets;

  private TicketsActivityEventTicketsBinding(ConstraintLayout rootView, FragmentContainerView ticketsFragmentContainerView, ViewPager2 ticketsListPager, TabLayout ticketsListTabLayout, MaterialToolbar ticketsTbEventTickets) {
    this.rootView = rootView;
    this.ticketsFragmentContainerView = ticketsFragmentContainerView;
    this.ticketsListPager = ticketsListPager;
    this.ticketsListTabLayout = ticketsListTabLayout;
    this.ticketsTbEventTickets = ticketsTbEventTickets;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from one and is not attached; the caller adds
   * getRoot where it needs it.
   */
  public static TicketsActivityEventTicketsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsActivityEventTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActivityEventTicketsBinding bind(View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order container, pager, tab layout, toolbar; the first absent one
      // ends the block, so the ids after it are not looked up.
      id = R.id.tickets_fragment_container_view;
      FragmentContainerView ticketsFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.tickets_list_pager;
      ViewPager2 ticketsListPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListPager == null) {
        break missingId;
      }

      id = R.id.tickets_list_tab_layout;
      TabLayout ticketsListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_tb_event_tickets;
      MaterialToolbar ticketsTbEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbEventTickets == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new TicketsActivityEventTicketsBinding((ConstraintLayout) rootView, ticketsFragmentContainerView, ticketsListPager, ticketsListTabLayout, ticketsTbEventTickets);
    }
    // For a missing toolbar, the message ends with the resource name of tickets_tb_event_tickets
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
