/*
 * Inflates tickets_view_bottom_sheet_dialog_device_limit_reached and holds its two Buttons under a
 * ConstraintLayout root. Both inflate forms route to bind, which locates
 * bottomSheetBtnSaveToGoogleWallet first and btnShowFanSupportPages second. Only when both exist
 * does it call the private constructor; otherwise it throws with the name of the ID it stopped at.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_bottom_sheet_dialog_device_limit_reached. Its 2 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewBottomSheetDialogDeviceLimitReachedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bottomSheetBtnSaveToGoogleWallet;

  /**
   * Always non-null in a constructed binding, because bind breaks to the throw when it is absent.
   */
  public final Button btnShowFanSupportPages;

  private TicketsViewBottomSheetDialogDeviceLimitReachedBinding(ConstraintLayout rootView, Button bottomSheetBtnSaveToGoogleWallet, Button btnShowFanSupportPages) {
    this.rootView = rootView;
    this.bottomSheetBtnSaveToGoogleWallet = bottomSheetBtnSaveToGoogleWallet;
    this.btnShowFanSupportPages = btnShowFanSupportPages;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_bottom_sheet_dialog_device_limit_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was added to parent, so the lookups do not depend
    // on attaching.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_btn_save_to_google_wallet;
      Button bottomSheetBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.btn_show_fan_support_pages;
      Button btnShowFanSupportPages = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFanSupportPages == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both buttons
      // were found.
      return new TicketsViewBottomSheetDialogDeviceLimitReachedBinding((ConstraintLayout) rootView, bottomSheetBtnSaveToGoogleWallet, btnShowFanSupportPages);
    }
    // If id is not a defined resource, getResourceName throws Resources.NotFoundException before
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
