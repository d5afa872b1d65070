/*
 * Binds the views of the MFA layout so callers get typed references instead of looking them up.
 * Both inflate overloads pass the new layout to bind. bind finds the progress bar and the web view
 * by id and wraps them with the root, which must be a FrameLayout. A missing view fails at bind
 * time rather than later.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.authenticationsdk.R;

/**
 * The views of the MFA layout: the web view that shows the MFA widget and the progress bar over it.
 */
public final class MfaLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mfaProgressBar;

  @NonNull
  public final WebView mfaWebview;

  private MfaLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar mfaProgressBar,
      @NonNull WebView mfaWebview) {
    this.rootView = rootView;
    this.mfaProgressBar = mfaProgressBar;
    this.mfaWebview = mfaWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root and not
    // the parent. Attaching, when asked, happens separately through addView, and bind still
    // receives that root.
    View root = inflater.inflate(R.layout.mfa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. When a view is missing, the break leaves id naming
    // that view, and the exception below reports its resource name.
    missingId: {
      id = R.id.mfa_progress_bar;
      ProgressBar mfaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mfaProgressBar == null) {
        break missingId;
      }

      id = R.id.mfa_webview;
      WebView mfaWebview = ViewBindings.findChildViewById(rootView, id);
      if (mfaWebview == null) {
        break missingId;
      }

      return new MfaLayoutBinding((FrameLayout) rootView, mfaProgressBar, mfaWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
