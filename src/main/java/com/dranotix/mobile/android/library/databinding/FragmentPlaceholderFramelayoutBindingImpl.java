/*
 * Concrete binding for fragment_placeholder_framelayout, built with a two-slot array: slot 0 is
 * the root FrameLayout and slot 1 the view with id rv_events. There are no variables or observed
 * fields, so invalidateAll marks one dirty bit and executeBindings clears it without touching any
 * view.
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
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;

public class FragmentPlaceholderFramelayoutBindingImpl extends FragmentPlaceholderFramelayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_events, 1);
  }

  private long mDirtyFlags = -1;

  public FragmentPlaceholderFramelayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 2 is one more than the highest slot in sViewsWithIds, so bindings[1] exists for
    // the TmRecyclerLayout cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentPlaceholderFramelayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TmRecyclerLayout) bindings[1]
        , (FrameLayout) bindings[0]
        );
    // Removes the tag that marked tmLayout as the layout root, before setRootTag records this
    // binding on it.
    this.tmLayout.setTag(null);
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
        mDirtyFlags = 0;
    }
  }
}
