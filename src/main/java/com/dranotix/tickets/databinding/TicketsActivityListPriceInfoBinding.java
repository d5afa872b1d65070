/*
 * Gives typed access to tickets_activity_list_price_info, a ConstraintLayout holding a FrameLayout
 * and a MaterialToolbar: the inflate overloads build the tree and hand it to bind, which looks up
 * the frame and then the toolbar by id and keeps both with the root. When either lookup fails,
 * bind throws NullPointerException naming the first id not found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for tickets_activity_list_price_info. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActivityListPriceInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout ticketsFlListPriceInfo;

  public final MaterialToolbar ticketsTbListPriceInfo;

  private TicketsActivityListPriceInfoBinding(ConstraintLayout rootView, FrameLayout ticketsFlListPriceInfo, MaterialToolbar ticketsTbListPriceInfo) {
    this.rootView = rootView;
    this.ticketsFlListPriceInfo = ticketsFlListPriceInfo;
    this.ticketsTbListPriceInfo = ticketsTbListPriceInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
   * the caller adds the root somewhere.
   */
  public static TicketsActivityListPriceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityListPriceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only lets the root get matching LayoutParams; attachToRoot stays false so
    // inflate returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.tickets_activity_list_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActivityListPriceInfoBinding bind(View rootView) {
    int id;
    missingId: {
      // The frame is looked up before the toolbar, so when both are missing the message names
      // tickets_fl_list_price_info.
      id = R.id.tickets_fl_list_price_info;
      FrameLayout ticketsFlListPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlListPriceInfo == null) {
        break missingId;
      }

      id = R.id.tickets_tb_list_price_info;
      MaterialToolbar ticketsTbListPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbListPriceInfo == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the root cast is the last step that can fail, with
      // ClassCastException.
      return new TicketsActivityListPriceInfoBinding((ConstraintLayout) rootView, ticketsFlListPriceInfo, ticketsTbListPriceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
