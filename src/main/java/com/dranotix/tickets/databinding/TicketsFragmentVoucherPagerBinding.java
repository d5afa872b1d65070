/*
 * Inflates tickets_fragment_voucher_pager and wraps its root and its ViewPager in one object. Both
 * inflate overloads end in bind, which finds the pager by ID and then either builds the binding or
 * throws. Callers then read viewpagerVouchers and getRoot.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_fragment_voucher_pager. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsFragmentVoucherPagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Never null once bind returns, because bind throws rather than store a missing view.
   */
  public final ViewPager viewpagerVouchers;

  private TicketsFragmentVoucherPagerBinding(ConstraintLayout rootView, ViewPager viewpagerVouchers) {
    this.rootView = rootView;
    this.viewpagerVouchers = viewpagerVouchers;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentVoucherPagerBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container. attachToParent must
    // stay false here, since true would call addView on null.
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentVoucherPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_voucher_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsFragmentVoucherPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager_vouchers;
      // findChildViewById is generic, so a view with this ID that is not a ViewPager fails with
      // ClassCastException at this assignment.
      ViewPager viewpagerVouchers = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerVouchers == null) {
        break missingId;
      }

      return new TicketsFragmentVoucherPagerBinding((ConstraintLayout) rootView, viewpagerVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
