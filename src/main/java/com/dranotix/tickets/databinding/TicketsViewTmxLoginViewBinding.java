/*
 * Wraps the inflated tickets_view_tmx_login_view layout and exposes its progress bar, toolbar and
 * WebView. Both inflate overloads hand the root to bind. bind looks up the progress bar, the
 * toolbar and the WebView in that order and throws NullPointerException naming the first id not
 * found. A binding is created only when all three are present.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_tmx_login_view. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTmxLoginViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar ticketsDualloginProgress;

  /**
   * This is the androidx appcompat Toolbar, so a platform android.widget.Toolbar under this id
   * fails the assignment in bind with ClassCastException.
   */
  public final Toolbar ticketsLoginToolbar;

  public final WebView ticketsLoginWebview;

  private TicketsViewTmxLoginViewBinding(ConstraintLayout rootView, ProgressBar ticketsDualloginProgress, Toolbar ticketsLoginToolbar, WebView ticketsLoginWebview) {
    this.rootView = rootView;
    this.ticketsDualloginProgress = ticketsDualloginProgress;
    this.ticketsLoginToolbar = ticketsLoginToolbar;
    this.ticketsLoginWebview = ticketsLoginWebview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTmxLoginViewBinding inflate(LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static TicketsViewTmxLoginViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_tmx_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTmxLoginViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_duallogin_progress;
      ProgressBar ticketsDualloginProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDualloginProgress == null) {
        break missingId;
      }

      id = R.id.tickets_login_toolbar;
      Toolbar ticketsLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoginToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_login_webview;
      WebView ticketsLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoginWebview == null) {
        break missingId;
      }

      return new TicketsViewTmxLoginViewBinding((ConstraintLayout) rootView, ticketsDualloginProgress, ticketsLoginToolbar, ticketsLoginWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the progress bar is found but the toolbar is not, id is
    // R.id.tickets_login_toolbar, the WebView is never looked up, and the message ends in
    // id/tickets_login_toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
