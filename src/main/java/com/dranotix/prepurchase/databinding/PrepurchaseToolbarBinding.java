/*
 * Binds prepurchase_toolbar, a layout whose root is the Toolbar itself. bind casts the root once
 * and stores it as both rootView and toolbarPrepurchase. FragmentWebViewBinding reaches this
 * toolbar by binding its toolbar_layout view through this class.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.dranotix.prepurchase.R;

/**
 * Type-safe view binding for prepurchase_toolbar. Its root is the toolbar.
 */
public final class PrepurchaseToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView, so setting a title or menu through either field affects the one
   * toolbar.
   */
  @NonNull
  public final Toolbar toolbarPrepurchase;

  private PrepurchaseToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarPrepurchase) {
    this.rootView = rootView;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static PrepurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepurchase_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseToolbarBinding bind(@NonNull View rootView) {
    // The root view itself, whose id the including layout sets.
    Toolbar toolbarPrepurchase = (Toolbar) rootView;
    // A root that is not a Toolbar fails here with a ClassCastException; there is no missing-view
    // error path.
    return new PrepurchaseToolbarBinding((Toolbar) rootView, toolbarPrepurchase);
  }
}
