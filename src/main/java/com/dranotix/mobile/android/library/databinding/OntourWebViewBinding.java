/*
 * Builds a holder for the ontour_web_view layout, which has a LinearLayout root holding a Toolbar,
 * a logo ImageView and a WebView. inflate creates the view tree and passes its root to bind. bind
 * looks up the three children in a fixed order and builds the holder only when all are found. If a
 * child is missing, the lookup stops there and a NullPointerException carries that child's
 * resource name.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class OntourWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView vfLogo;

  @NonNull
  public final WebView webview;

  private OntourWebViewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar,
      @NonNull ImageView vfLogo, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.vfLogo = vfLogo;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OntourWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OntourWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes LayoutInflater return this layout's root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.ontour_web_view, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OntourWebViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks run in the order tool_bar, vf_logo, webview, so when several are absent the
      // error reports the earliest one.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.vf_logo;
      ImageView vfLogo = ViewBindings.findChildViewById(rootView, id);
      if (vfLogo == null) {
        break missingId;
      }
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new OntourWebViewBinding((LinearLayout) rootView, toolBar, vfLogo, webview);
    }
    // For example, with the Toolbar present and vf_logo absent, id is R.id.vf_logo, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
