/*
 * Maps the order-selection help layout's views into HelpOrderSelectionFragmentBinding and tracks a
 * pending-rebind flag. mapBindings fills five slots from the root using the id table. The private
 * constructor passes the slots in the superclass's parameter order, which differs from slot order.
 * mDirtyFlags, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, which changes no views.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class HelpOrderSelectionFragmentBindingImpl extends HelpOrderSelectionFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.tb_help_order_selection, 1);
    sViewsWithIds.put(R.id.rv_help_existing_orders, 2);
    sViewsWithIds.put(R.id.tv_error_message, 3);
    sViewsWithIds.put(R.id.help_order_fragment_progress_bar, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks everything dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public HelpOrderSelectionFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HelpOrderSelectionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameters, so slot 4 (the progress bar) comes first; slot
    // 1 becomes the included toolbar's binding, or null when that slot is empty.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[2]
        , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every field is set, so the requested rebind runs on a complete binding.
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
        // Resetting the flag is all a rebind does here; no view is updated.
        mDirtyFlags = 0;
    }
  }
}
