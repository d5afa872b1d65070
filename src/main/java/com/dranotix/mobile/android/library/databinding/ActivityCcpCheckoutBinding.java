/*
 * Gives typed access to a checkout screen built from a RelativeLayout root holding a WebView, a
 * ProgressBar and an included toolbar layout. The inflate overloads build the tree and pass it to
 * bind, which finds each required child in order and wraps the toolbar include in its own
 * DrawerToolbarBinding. If a child is missing, bind throws with the resource name of the first id
 * it could not find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.DrawerToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the layout/activity_ccp_checkout.xml file.
 */
public final class ActivityCcpCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView checkoutWebview;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * The included toolbar layout
   */
  @NonNull
  public final DrawerToolbarBinding toolBar;

  private ActivityCcpCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView checkoutWebview, @NonNull ProgressBar progressbar,
      @NonNull DrawerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.checkoutWebview = checkoutWebview;
    this.progressbar = progressbar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcpCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcpCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout root; addView is then done by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ccp_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcpCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout_webview;
      WebView checkoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The include is found as a plain View because only its id is known here; the next step
      // turns it into a DrawerToolbarBinding so its inner views are reached through toolBar.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      DrawerToolbarBinding binding___id_tool_bar = DrawerToolbarBinding.bind(toolBar);

      return new ActivityCcpCheckoutBinding((RelativeLayout) rootView, checkoutWebview,
          progressbar, binding___id_tool_bar);
    }
    // id still holds the id being searched when the break happened, for example tool_bar if the
    // webview and progress bar were found but the include was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
