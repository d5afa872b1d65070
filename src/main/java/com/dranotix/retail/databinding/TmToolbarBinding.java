/*
 * Binds the toolbar layout, whose root is itself a Toolbar, to a holder of that root and its
 * navigation text view. Inflation first inflates the layout unattached, then adds it to the parent
 * if asked. It then binds, which fails with a message naming the missing id.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

/**
 * Holds the views of tm_toolbar: the toolbar root and its navigation text (a "Done" or back
 * label). bind throws when the navigation view is absent.
 */
public final class TmToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView navigationView;

  /**
   * The root is kept as a Toolbar so that getRoot can return the narrower type.
   */
  private TmToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, which bind later casts
    // to Toolbar.
    View root = inflater.inflate(R.layout.tm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The lookup breaks out of this block when the view is missing, leaving id set to
    // R.id.navigationView for the message.
    missingId: {
      id = R.id.navigationView;
      TextView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The cast requires rootView to be a Toolbar; any other root view makes it throw
      // ClassCastException.
      return new TmToolbarBinding((Toolbar) rootView, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
