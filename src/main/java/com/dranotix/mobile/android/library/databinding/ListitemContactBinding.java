/*
 * Wraps the listitem_contact layout, a LinearLayout root with two required TextViews, content and
 * title. inflate creates the tree unattached, optionally adds it to a parent, and passes the root
 * to bind. bind looks up content and then title, and throws with the missing view's resource name
 * if either is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the listitem_contact.xml layout file.
 */
public final class ListitemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The resource ID: {@code R.id.content}
   */
  @NonNull
  public final TextView content;

  /**
   * The resource ID: {@code R.id.title}
   */
  @NonNull
  public final TextView title;

  private ListitemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.listitem_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemContactBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, break out and report the missing ID.
    int id;
    // content is checked first, so if both views are missing the message names content.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ListitemContactBinding((LinearLayout) rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
