/*
 * Binds the login layout: a LinearLayout root with an image, a subtitle text, an email edit field,
 * and continue and back buttons, each looked up by id. The constructor maps the tree once into a
 * six-slot array and casts each slot to the type LoginBinding expects; a slot whose view has
 * another type fails there with ClassCastException. It then flags the binding dirty and requests a
 * rebind. That pass only clears the flags, since nothing is bound.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public class LoginBindingImpl extends LoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id that the binding holds takes the next slot.
    sViewsWithIds.put(R.id.link_facebook_profile_image, 1);
    sViewsWithIds.put(R.id.link_facebook_subtitle, 2);
    sViewsWithIds.put(R.id.link_facebook_email, 3);
    sViewsWithIds.put(R.id.link_facebook_continue, 4);
    sViewsWithIds.put(R.id.link_facebook_back, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        );
    // mapBindings reads the root's layout tag. Clearing it and then calling setRootTag leaves the
    // root tagged with this binding instead, so the binding can be found from the view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing; true comes back for every variable id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
