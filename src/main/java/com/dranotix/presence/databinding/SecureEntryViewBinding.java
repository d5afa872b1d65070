/*
 * Turns the views of the secure_entry_view layout into typed, non-null fields. inflate adds the
 * layout's views to the given parent and then hands that parent to bind, so the parent becomes the
 * binding's root. bind looks up each required child by id in a fixed order and builds the binding
 * only when every lookup succeeds. Otherwise it throws an exception that names the first id it
 * could not find.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.AztecView;
import com.dranotix.presence.Pdf417View;
import com.dranotix.presence.QrCodeView;
import com.dranotix.presence.R;

public final class SecureEntryViewBinding implements ViewBinding {
  /**
   * The binding was built from this view. When it comes from inflate, this is the caller's parent
   * rather than a fresh view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout aztecLayout;

  @NonNull
  public final ImageButton aztecRefreshView;

  @NonNull
  public final AztecView aztecView;

  @NonNull
  public final FrameLayout errorImageFrameLayout;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final LinearLayout errorLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final Pdf417View pdf417View;

  @NonNull
  public final QrCodeView qrImageView;

  @NonNull
  public final ImageButton refreshView;

  /**
   * Private, so bind is the only caller. It passes arguments only after all eleven lookups have
   * returned non-null, which keeps every field non-null.
   */
  private SecureEntryViewBinding(@NonNull View rootView, @NonNull RelativeLayout aztecLayout,
      @NonNull ImageButton aztecRefreshView, @NonNull AztecView aztecView,
      @NonNull FrameLayout errorImageFrameLayout, @NonNull ImageView errorImageView,
      @NonNull LinearLayout errorLinearLayout, @NonNull TextView errorTextView,
      @NonNull ImageView loadingView, @NonNull Pdf417View pdf417View,
      @NonNull QrCodeView qrImageView, @NonNull ImageButton refreshView) {
    this.rootView = rootView;
    this.aztecLayout = aztecLayout;
    this.aztecRefreshView = aztecRefreshView;
    this.aztecView = aztecView;
    this.errorImageFrameLayout = errorImageFrameLayout;
    this.errorImageView = errorImageView;
    this.errorLinearLayout = errorLinearLayout;
    this.errorTextView = errorTextView;
    this.loadingView = loadingView;
    this.pdf417View = pdf417View;
    this.qrImageView = qrImageView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added into it and the parent then serves as the
    // root that bind searches. Failing here names the bad argument before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this two-argument inflate attaches the new views to that parent. The
    // returned view is ignored, and the parent is bound directly.
    inflater.inflate(R.layout.secure_entry_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SecureEntryViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this labelled block with id still holding that
    // lookup's id. Only the path where every lookup succeeds reaches the return. For example, if
    // aztecLayout is found but aztecRefreshView is not, id is R.id.aztecRefreshView and later
    // lookups never run.
    missingId: {
      id = R.id.aztecLayout;
      RelativeLayout aztecLayout = ViewBindings.findChildViewById(rootView, id);
      if (aztecLayout == null) {
        break missingId;
      }

      id = R.id.aztecRefreshView;
      ImageButton aztecRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (aztecRefreshView == null) {
        break missingId;
      }

      id = R.id.aztecView;
      AztecView aztecView = ViewBindings.findChildViewById(rootView, id);
      if (aztecView == null) {
        break missingId;
      }

      id = R.id.errorImageFrameLayout;
      FrameLayout errorImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pdf417View;
      Pdf417View pdf417View = ViewBindings.findChildViewById(rootView, id);
      if (pdf417View == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      QrCodeView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageButton refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new SecureEntryViewBinding(rootView, aztecLayout, aztecRefreshView, aztecView,
          errorImageFrameLayout, errorImageView, errorLinearLayout, errorTextView, loadingView,
          pdf417View, qrImageView, refreshView);
    }
    // This line is reached only after a break. It converts the numeric id into its resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
