/*
 * Holds the views of the resale FAQ screen and builds itself either from a LayoutInflater or from
 * an existing root view. inflate always inflates detached and, when asked, adds the root to parent
 * by hand. Both paths then meet in bind, which looks up each child by id in turn: the progress
 * bar, the included toolbar, then the web view. The toolbar's view is wrapped in its own
 * TmAppToolbarBinding, so callers reach its children through tbFaqWebView. There is no rebind
 * cycle; the fields are fixed once bind returns.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.fansell.R;

/**
 * View binding for R.layout.resale_faq_web_view_fragment: the included toolbar, the progress bar
 * shown while a page loads and the web view of the resale FAQ.
 */
public final class ResaleFaqWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbFaqWebView;

  @NonNull
  public final TmAppToolbarBinding tbFaqWebView;

  @NonNull
  public final WebView wvResaleFaq;

  private ResaleFaqWebViewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbFaqWebView, @NonNull TmAppToolbarBinding tbFaqWebView,
      @NonNull WebView wvResaleFaq) {
    this.rootView = rootView;
    this.pbFaqWebView = pbFaqWebView;
    this.tbFaqWebView = tbFaqWebView;
    this.wvResaleFaq = wvResaleFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResaleFaqWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResaleFaqWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards still applies parent's layout parameters, and the
    // returned root stays this layout's ConstraintLayout rather than becoming parent.
    View root = inflater.inflate(R.layout.resale_faq_web_view_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResaleFaqWebViewFragmentBinding bind(@NonNull View rootView) {
    // A missing view ends the lookup and throws with the name of its id.
    int id;
    missingId: {
      id = R.id.pb_faq_web_view;
      ProgressBar pbFaqWebView = ViewBindings.findChildViewById(rootView, id);
      if (pbFaqWebView == null) {
        break missingId;
      }

      id = R.id.tb_faq_web_view;
      View tbFaqWebView = ViewBindings.findChildViewById(rootView, id);
      if (tbFaqWebView == null) {
        break missingId;
      }
      // The included layout's root is passed to TmAppToolbarBinding.bind, which finds the
      // toolbar's own children inside it.
      TmAppToolbarBinding binding_tbFaqWebView = TmAppToolbarBinding.bind(tbFaqWebView);

      id = R.id.wv_resale_faq;
      WebView wvResaleFaq = ViewBindings.findChildViewById(rootView, id);
      if (wvResaleFaq == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout; any other view type fails this cast with
      // ClassCastException.
      return new ResaleFaqWebViewFragmentBinding((ConstraintLayout) rootView, pbFaqWebView,
          binding_tbFaqWebView, wvResaleFaq);
    }
    // id still holds the last id tried, so the message names the first missing view: if the
    // progress bar is found but the toolbar is not, it names R.id.tb_faq_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
