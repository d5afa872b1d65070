/*
 * Implements OfflineRefreshBinding for a layout with no id views, includes or variables.
 * mapBindings returns a single slot, the root frame, which is kept in mboundView0. The binding's
 * only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class OfflineRefreshBindingImpl extends OfflineRefreshBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id, or include, takes the next slot.
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public OfflineRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 slot: only the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private OfflineRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's lookup tag once the view is held.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending right after construction.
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
    // The layout has no variables, so every id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions to apply, so executing only clears the flag.
        mDirtyFlags = 0;
    }
  }
}
