/*
 * Binds fragment_web_view: a LinearLayout root with a progress bar, an included toolbar and a web
 * view for an outside page. bind looks up the three children in order and stops at the first one
 * missing, throwing with its name. It wraps the included toolbar in its own
 * PrepurchaseToolbarBinding, so the toolbar is reached as toolbarLayout.toolbarPrepurchase.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.prepurchase.R;

/**
 * Type-safe view binding for fragment_web_view. An outside page under a toolbar.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding, not a view; the included layout's root is the Toolbar itself.
   */
  @NonNull
  public final PrepurchaseToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull PrepurchaseToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // id is reassigned before each lookup, so a missing view's own id reaches the error path. For
    // example, if progressBar and toolbar_layout are found but web_view is not, the message names
    // web_view.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The view found under toolbar_layout is the included toolbar's root.
      // PrepurchaseToolbarBinding.bind casts it to Toolbar, which throws if it is another type.
      PrepurchaseToolbarBinding binding_toolbarLayout = PrepurchaseToolbarBinding.bind(toolbarLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point, so each field of the binding is non-null.
      return new FragmentWebViewBinding((LinearLayout) rootView, progressBar, binding_toolbarLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
