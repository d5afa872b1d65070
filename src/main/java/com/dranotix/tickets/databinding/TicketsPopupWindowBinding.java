/*
 * Turns the tickets_popup_window layout into typed references to its close Button and two
 * TextViews. Callers either go through inflate or pass an existing view to bind, and both paths
 * share bind's lookup. That lookup checks the close button, then the description, then the title,
 * and throws before building anything if one is missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_popup_window. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsPopupWindowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button ticketsBtnClose;

  public final TextView ticketsTvPopupDescription;

  public final TextView ticketsTvPopupTitle;

  /**
   * Private, so bind is the sole path to an instance and every field it receives has been
   * null-checked.
   */
  private TicketsPopupWindowBinding(ConstraintLayout rootView, Button ticketsBtnClose, TextView ticketsTvPopupDescription, TextView ticketsTvPopupTitle) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsTvPopupDescription = ticketsTvPopupDescription;
    this.ticketsTvPopupTitle = ticketsTvPopupTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsPopupWindowBinding inflate(LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflate; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  public static TicketsPopupWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_popup_window, parent, false);
    if (attachToParent) {
      // Added after inflation so that inflate can return the layout root; bind runs on the same
      // root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsPopupWindowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_close;
      Button ticketsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_description;
      TextView ticketsTvPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_title;
      TextView ticketsTvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupTitle == null) {
        break missingId;
      }

      return new TicketsPopupWindowBinding((ConstraintLayout) rootView, ticketsBtnClose, ticketsTvPopupDescription, ticketsTvPopupTitle);
    }
    // getResourceName turns the int ID into the package:type/entry form for the message. An ID
    // with no resource would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
