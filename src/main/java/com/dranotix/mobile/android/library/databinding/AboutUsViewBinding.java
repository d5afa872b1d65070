/*
 * Binds the child views of the about_us_view layout to typed final fields, so callers reach each
 * view without looking it up again. inflate builds the view tree from the layout and passes its
 * root to bind. bind finds each required child by id, wraps the nested toolbar view in its own
 * binding, and then builds the object. If any id is absent, bind throws a NullPointerException
 * that names that resource. getRoot returns the LinearLayout that the tree was built around.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * Holds view references and no other state, so each call to bind gives a new, separate holder over
 * the same views.
 */
public final class AboutUsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCopyright;

  @NonNull
  public final TextView aboutPrivacyPolicy;

  @NonNull
  public final TextView aboutPurchasePolicy;

  @NonNull
  public final View aboutPurchasePolicyDiv;

  @NonNull
  public final TextView aboutTermsOfUse;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final TextView aboutVersionDetails;

  @NonNull
  public final TextView clearAppData;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final View deleteDiv;

  @NonNull
  public final TextView doNotSellInfo;

  @NonNull
  public final View doNotSellInfoDiv;

  @NonNull
  public final Guideline statusBarGuideline;

  @NonNull
  public final View statusBarScrim;

  /**
   * Typed as the toolbar's own binding rather than a raw View; bind creates it from the view with
   * id tool_bar.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private AboutUsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutCopyright,
      @NonNull TextView aboutPrivacyPolicy, @NonNull TextView aboutPurchasePolicy,
      @NonNull View aboutPurchasePolicyDiv, @NonNull TextView aboutTermsOfUse,
      @NonNull TextView aboutVersion, @NonNull TextView aboutVersionDetails,
      @NonNull TextView clearAppData, @NonNull TextView deleteAccount, @NonNull View deleteDiv,
      @NonNull TextView doNotSellInfo, @NonNull View doNotSellInfoDiv,
      @NonNull Guideline statusBarGuideline, @NonNull View statusBarScrim,
      @NonNull TmAppToolbarBinding toolBar) {
    this.rootView = rootView;
    this.aboutCopyright = aboutCopyright;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutPurchasePolicy = aboutPurchasePolicy;
    this.aboutPurchasePolicyDiv = aboutPurchasePolicyDiv;
    this.aboutTermsOfUse = aboutTermsOfUse;
    this.aboutVersion = aboutVersion;
    this.aboutVersionDetails = aboutVersionDetails;
    this.clearAppData = clearAppData;
    this.deleteAccount = deleteAccount;
    this.deleteDiv = deleteDiv;
    this.doNotSellInfo = doNotSellInfo;
    this.doNotSellInfoDiv = doNotSellInfoDiv;
    this.statusBarGuideline = statusBarGuideline;
    this.statusBarScrim = statusBarScrim;
    this.toolBar = toolBar;
  }

  /**
   * Returns the view that bind cast to LinearLayout, so the root always has that type.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static AboutUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent; the parent, when
    // present, is still used to build the root's layout parameters, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.about_us_view, parent, false);
    // When attachToParent is true, a null parent throws a NullPointerException here, so callers
    // that ask to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and sets id before each lookup, so on the first null
   * the labeled block is left with id still holding the missing view's id.
   */
  @NonNull
  public static AboutUsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A full pass returns from inside this block; breaking out of it is the only way to reach the
    // error path below.
    missingId: {
      id = R.id.about_copyright;
      TextView aboutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_privacy_policy;
      TextView aboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.about_purchase_policy;
      TextView aboutPurchasePolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPurchasePolicy == null) {
        break missingId;
      }

      id = R.id.about_purchase_policy_div;
      View aboutPurchasePolicyDiv = ViewBindings.findChildViewById(rootView, id);
      if (aboutPurchasePolicyDiv == null) {
        break missingId;
      }

      id = R.id.about_terms_of_use;
      TextView aboutTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (aboutTermsOfUse == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.about_version_details;
      TextView aboutVersionDetails = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionDetails == null) {
        break missingId;
      }

      id = R.id.clear_app_data;
      TextView clearAppData = ViewBindings.findChildViewById(rootView, id);
      if (clearAppData == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_div;
      View deleteDiv = ViewBindings.findChildViewById(rootView, id);
      if (deleteDiv == null) {
        break missingId;
      }

      id = R.id.do_not_sell_info;
      TextView doNotSellInfo = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellInfo == null) {
        break missingId;
      }

      id = R.id.do_not_sell_info_div;
      View doNotSellInfoDiv = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellInfoDiv == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type at assignment; a
      // view of another class under this id throws ClassCastException rather than the missing-view
      // error.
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

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and then handed to TmAppToolbarBinding.bind,
      // so it is exposed as its own binding.
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      // Reached only when every lookup returned non-null. The cast means binding a root that is
      // not a LinearLayout throws ClassCastException even after all children were found.
      return new AboutUsViewBinding((LinearLayout) rootView, aboutCopyright, aboutPrivacyPolicy,
          aboutPurchasePolicy, aboutPurchasePolicyDiv, aboutTermsOfUse, aboutVersion,
          aboutVersionDetails, clearAppData, deleteAccount, deleteDiv, doNotSellInfo,
          doNotSellInfoDiv, statusBarGuideline, statusBarScrim, binding_toolBar);
    }
    // getResourceName turns the numeric id into package:type/name form; for example, a missing
    // about_version gives a message ending in id/about_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
