/*
 * Typed holder for the activity_verifiedfan_web_view layout: a RelativeLayout root holding a title
 * TextView, a Toolbar and a WebView. inflate loads the layout unattached, adds it to the parent
 * only on request, and passes the root to bind. bind looks the three children up in order and
 * throws on the first one missing. The root fills both rootView and activityFanPassWebView, so the
 * two fields refer to the same view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ActivityVerifiedfanWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both are assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout activityFanPassWebView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final WebView webview;

  private ActivityVerifiedfanWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityFanPassWebView, @NonNull TextView title,
      @NonNull Toolbar toolBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.activityFanPassWebView = activityFanPassWebView;
    this.title = title;
    this.toolBar = toolBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedfanWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedfanWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters from the parent without
    // attaching it; the view is added only below, and a null parent with true throws.
    View root = inflater.inflate(R.layout.activity_verifiedfan_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedfanWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, tool_bar, webview; if both title and webview are absent, the
    // message names only title, because the first break wins.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This field needs no lookup because the root is reused, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout activityFanPassWebView = (RelativeLayout) rootView;

      return new ActivityVerifiedfanWebViewBinding((RelativeLayout) rootView,
          activityFanPassWebView, title, toolBar, webview);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
