/*
 * Typed holder for the adapteritem_detail layout: a LinearLayout root with a primary and a
 * secondary TextView. inflate loads the layout unattached, optionally adds it to the parent, and
 * calls bind. bind finds both text views, reuses the root as adapteritemContainer and builds the
 * holder, or throws a NullPointerException naming the first missing id.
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

public final class AdapteritemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView; both fields hold the same LinearLayout instance.
   */
  @NonNull
  public final LinearLayout adapteritemContainer;

  @NonNull
  public final TextView primaryTextfield;

  @NonNull
  public final TextView secondaryTextfield;

  private AdapteritemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adapteritemContainer, @NonNull TextView primaryTextfield,
      @NonNull TextView secondaryTextfield) {
    this.rootView = rootView;
    this.adapteritemContainer = adapteritemContainer;
    this.primaryTextfield = primaryTextfield;
    this.secondaryTextfield = secondaryTextfield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteritemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteritemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false keeps the view
    // out of the parent until the step below.
    View root = inflater.inflate(R.layout.adapteritem_detail, parent, false);
    // The view is added only when this is true; a null parent with true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteritemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left on that view; for example, a layout lacking
    // secondary_textfield reports secondary_textfield even though primary_textfield was found
    // first.
    missingId: {
      id = R.id.primary_textfield;
      TextView primaryTextfield = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextfield == null) {
        break missingId;
      }

      id = R.id.secondary_textfield;
      TextView secondaryTextfield = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextfield == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after both
      // children were found.
      LinearLayout adapteritemContainer = (LinearLayout) rootView;

      return new AdapteritemDetailBinding((LinearLayout) rootView, adapteritemContainer,
          primaryTextfield, secondaryTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
