/*
 * Maps the manage-my-account fragment layout into IccpManageMyaccountFragmentBinding and tracks
 * one dirty flag. mapBindings fills seven slots from the root and the id table. The private
 * constructor passes them in the superclass's parameter order, not in slot order. Because the root
 * is stored in mainLayout, no separate root field is kept. executeBindings only clears the flag
 * that invalidateAll sets.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.myevents.ScrollTrackedWebView;

public class IccpManageMyaccountFragmentBindingImpl extends IccpManageMyaccountFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The values are slot indexes that must match those read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root (main_layout); every other view with an id takes the next slot.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.web_view, 2);
    sViewsWithIds.put(R.id.loading_indicator, 3);
    sViewsWithIds.put(R.id.not_signed_in_container, 4);
    sViewsWithIds.put(R.id.not_signed_in_text, 5);
    sViewsWithIds.put(R.id.not_signed_in_button, 6);
  }

  /**
   * -1 marks the binding dirty until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public IccpManageMyaccountFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IccpManageMyaccountFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass's parameters: slot 3 loading indicator, 0 main layout, 6
    // button, 4 container, 5 text, 1 toolbar (wrapped as a binding, or null when empty), 2 web
    // view.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[3]
        , (LinearLayout) bindings[0]
        , (AppCompatButton) bindings[6]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (ScrollTrackedWebView) bindings[2]
        );
    // mainLayout is slot 0, the root, so its tag is cleared before setRootTag attaches this
    // binding.
    this.mainLayout.setTag(null);
    setRootTag(root);
    // Runs last so the requested rebind sees every field assigned.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view is updated; the rebind only clears the flag.
        mDirtyFlags = 0;
    }
  }
}
