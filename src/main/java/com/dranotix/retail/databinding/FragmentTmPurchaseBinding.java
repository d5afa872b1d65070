/*
 * Gives typed access to the purchase layout's progress bar, status bar guideline and scrim, error
 * text, toolbar, WebView and FrameLayout container, all under a ConstraintLayout root. inflate
 * never attaches during inflation; when asked, it adds the root to parent itself and then calls
 * bind. bind finds the seven children by ID one after another. It stops at the first absent one
 * with a NullPointerException naming it.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

public final class FragmentTmPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline statusBarGuideline;

  @NonNull
  public final View statusBarScrim;

  /**
   * Found under the textViewError ID and required like every other child, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TmToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Looked up separately from webView under the webview_container ID, and both must exist.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentTmPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Guideline statusBarGuideline,
      @NonNull View statusBarScrim, @NonNull TextView textViewError,
      @NonNull TmToolbarBinding toolbar, @NonNull WebView webView,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.statusBarGuideline = statusBarGuideline;
    this.statusBarScrim = statusBarScrim;
    this.textViewError = textViewError;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only lends layout parameters here.
    View root = inflater.inflate(R.layout.fragment_tm_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its ID first, so after a break id holds the one that was not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_bar_guideline;
      Guideline statusBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuideline == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to TmToolbarBinding.bind before the remaining lookups run.
      TmToolbarBinding binding_toolbar = TmToolbarBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Runs only once all seven lookups have succeeded, and the root must be a ConstraintLayout
      // or the cast throws.
      return new FragmentTmPurchaseBinding((ConstraintLayout) rootView, progressBar,
          statusBarGuideline, statusBarScrim, textViewError, binding_toolbar, webView,
          webviewContainer);
    }
    // getResourceName gives a name such as com.dranotix.retail:id/textViewError for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
