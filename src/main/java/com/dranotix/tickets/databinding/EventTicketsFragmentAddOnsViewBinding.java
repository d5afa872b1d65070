/*
 * Binds the event_tickets_fragment_add_ons_view layout: a progress bar and a WebView under a
 * ConstraintLayout root. Inflating goes through bind, which looks up the two children and takes
 * the root itself as the third view. If either child is absent, bind throws an exception naming
 * it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class EventTicketsFragmentAddOnsViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  public final ConstraintLayout ticketsAddOnsRootView;

  public final WebView ticketsAddOnsWebview;

  private EventTicketsFragmentAddOnsViewBinding(ConstraintLayout rootView,
      ProgressBar progressBar, ConstraintLayout ticketsAddOnsRootView, WebView ticketsAddOnsWebview
  ) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.ticketsAddOnsRootView = ticketsAddOnsRootView;
    this.ticketsAddOnsWebview = ticketsAddOnsWebview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventTicketsFragmentAddOnsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventTicketsFragmentAddOnsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, addView attaches the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.event_tickets_fragment_add_ons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventTicketsFragmentAddOnsViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below the root
      // and would not return the root itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tickets_add_ons_webview;
      WebView ticketsAddOnsWebview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAddOnsWebview == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as ticketsAddOnsRootView.
      return new EventTicketsFragmentAddOnsViewBinding((ConstraintLayout) rootView, progressBar,
          root, ticketsAddOnsWebview);
    }
    // id still holds whichever lookup failed, either progressBar or tickets_add_ons_webview, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
