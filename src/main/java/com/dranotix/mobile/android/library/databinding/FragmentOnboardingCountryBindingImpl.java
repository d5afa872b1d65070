/*
 * Turns an inflated country-step layout into its binding. mapBindings collects six slots by the
 * ids in sViewsWithIds. The private constructor passes slots 1 to 5 to the base fields and keeps
 * slot 0 as the FrameLayout root, then tags the root and schedules a pass. A dirty flag is the
 * binding's only state, since it holds no variables.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public class FragmentOnboardingCountryBindingImpl extends FragmentOnboardingCountryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included bindings to map.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root frame; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.btn_continue_no_choose, 1);
    sViewsWithIds.put(R.id.btn_set_location, 2);
    sViewsWithIds.put(R.id.countries_list, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.progress_bar_without, 5);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Holds -1 until invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public FragmentOnboardingCountryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 and the five ids above, up to progress_bar_without at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentOnboardingCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed by position, so the order must match the base constructor; a view of the wrong type
    // fails the cast here.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (RecyclerView) bindings[3]
        , (ProgressBar) bindings[4]
        , (ProgressBar) bindings[5]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag before the binding is stored on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass.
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
            // Nonzero means a pass is pending.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass only resets the flag.
        mDirtyFlags = 0;
    }
  }
}
