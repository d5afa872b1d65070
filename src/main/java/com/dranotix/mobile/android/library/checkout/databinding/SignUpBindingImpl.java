/*
 * Binds the sign-up layout: a LinearLayout root plus eleven views found by id, among them five
 * edit fields, the password wrapper, a requirement panel, two text lines, a spinner and a button.
 * The constructor maps the tree once into a twelve-slot array and casts slots 1 to 11 in the order
 * SignUpBinding's constructor declares. The slot numbers here, the parameter order there and the
 * ids in sViewsWithIds must all agree. The constructor then marks the binding dirty and requests a
 * rebind; that pass only clears the flags, as no variable or observable is bound.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public class SignUpBindingImpl extends SignUpBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id, or include, takes the next slot.
    sViewsWithIds.put(R.id.first_name_field, 1);
    sViewsWithIds.put(R.id.last_name_field, 2);
    sViewsWithIds.put(R.id.email_field, 3);
    sViewsWithIds.put(R.id.password_field_text_input_layout, 4);
    sViewsWithIds.put(R.id.password_field, 5);
    sViewsWithIds.put(R.id.password_requirement_layout, 6);
    sViewsWithIds.put(R.id.no_of_chars_text, 7);
    sViewsWithIds.put(R.id.one_letter_one_no_text, 8);
    sViewsWithIds.put(R.id.country_spinner, 9);
    sViewsWithIds.put(R.id.zipcode_field, 10);
    sViewsWithIds.put(R.id.create_account_button, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public SignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is eleven ids plus the root in slot 0. Adding a view means a new slot, a larger count and
    // a new constructor parameter.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.Spinner) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.Button) bindings[11]
        );
    // Slot 0 must be a LinearLayout; a layout whose root has another type fails this cast.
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
    // Clearing the flags under the lock is the whole pass; hasPendingBindings reads the same flags
    // under the same lock.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
