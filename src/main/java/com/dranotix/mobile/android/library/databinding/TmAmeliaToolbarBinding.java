/*
 * Binds the tm_amelia_toolbar layout, whose root is itself the Toolbar, to typed fields; inflate
 * goes through bind, and bind checks for the single required title view before building the
 * object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class TmAmeliaToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private TmAmeliaToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // rootView and toolbar are the same Toolbar instance, since bind casts the root for both.
    return rootView;
  }

  @NonNull
  public static TmAmeliaToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmAmeliaToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tm_amelia_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmAmeliaToolbarBinding bind(@NonNull View rootView) {
    // The root is taken by cast rather than looked up, because the child lookup searches the
    // root's children, not the root itself; a root that is not a Toolbar throws ClassCastException
    // here, before the title check.
    Toolbar toolbar = (Toolbar) rootView;

    int id = R.id.toolbar_title;
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
    if (toolbarTitle == null) {
      // getResourceName turns the numeric id into its resource name so the message identifies the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TmAmeliaToolbarBinding((Toolbar) rootView, toolbar, toolbarTitle);
  }
}
