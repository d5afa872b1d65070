/*
 * Binds the reset-request layout: a LinearLayout root, a toolbar pulled in by include, an email
 * field, a clear image and a send button. The constructor maps the tree once into a five-slot
 * array. Slot 1 holds the include's root view, which is wrapped in its own toolbar binding, while
 * the other slots are cast straight to their view types. The constructor then marks the binding
 * dirty and requests a rebind, which only clears the flags.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public class RequestPasswordResetBindingImpl extends RequestPasswordResetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id, or include, takes the next slot.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.email_field, 2);
    sViewsWithIds.put(R.id.clear_button, 3);
    sViewsWithIds.put(R.id.send_email_button, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks work as pending from the start; executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public RequestPasswordResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RequestPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A null slot 1 passes a null toolbar instead of failing inside bind. Because sIncludes is
    // null, the include is reached by its id like any other view.
    super(bindingComponent, root, 0
        , (bindings[1] != null) ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[4]
        );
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
