/*
 * View binding for a sign-in prompt whose LinearLayout root holds a title, a subtitle and a
 * sign-in button. inflate inflates detached and optionally attaches the root, then bind looks up
 * the button, the subtitle and the title by id in that order. The binding is built only when all
 * three exist; otherwise the first missing id is named in a NullPointerException.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

/**
 * Type-safe view binding for tm_view_signin_to_view_order: the title, subtitle and sign-in button
 * shown in place of orders to a signed-out member.
 */
public final class TmViewSigninToViewOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TmViewSigninToViewOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignIn,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewSigninToViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewSigninToViewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached hands bind the root itself. Attaching afterwards still requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tm_view_signin_to_view_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewSigninToViewOrderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block by break means a lookup failed, and id then holds the id that
    // failed.
    missingId: {
      // id is assigned before each lookup so that a break reports the right view. For example, if
      // only tv_title is absent, the message names tv_title.
      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three views were found. The cast requires rootView to be this
      // layout's LinearLayout root.
      return new TmViewSigninToViewOrderBinding((LinearLayout) rootView, btnSignIn, tvSubtitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
