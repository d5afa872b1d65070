/*
 * Binds discovery_webview_layout: a FrameLayout root that holds the discovery web view. inflate
 * builds the views and passes the root to bind. bind finds the web view by id inside the root and
 * either returns both in a binding or throws, naming the missing id. Callers use discoveryWebView
 * from the result and place getRoot in a screen.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.TMDiscoveryWebView;

/**
 * Type-safe view binding for discovery_webview_layout. The discovery web view in its frame.
 */
public final class DiscoveryWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TMDiscoveryWebView discoveryWebView;

  private DiscoveryWebviewLayoutBinding(@NonNull FrameLayout rootView, @NonNull TMDiscoveryWebView discoveryWebView) {
    this.rootView = rootView;
    this.discoveryWebView = discoveryWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // addView then attaches it only when asked, so that case needs a parent.
    View root = inflater.inflate(R.layout.discovery_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The labelled block lets a failed lookup jump to one shared error path. A successful lookup
    // returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.discovery_web_view;
      TMDiscoveryWebView discoveryWebView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryWebView == null) {
        break missingId;
      }

      // The cast to FrameLayout throws a ClassCastException if the layout's root is some other
      // type.
      return new DiscoveryWebviewLayoutBinding((FrameLayout) rootView, discoveryWebView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as
    // com.dranotix.prepurchase:id/discovery_web_view. The message then names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
