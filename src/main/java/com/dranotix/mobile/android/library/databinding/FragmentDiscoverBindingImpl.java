/*
 * Fills the discover pager binding from an inflated view tree. The public constructor has
 * mapBindings walk the tree and drop each view into an 11-slot array, placed by the ids in
 * sViewsWithIds. The private constructor casts those slots into the base fields and wraps the two
 * include roots in their own bindings. It then tags the root and marks the binding dirty. The
 * layout has no variables or observed fields, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.android.shared.databinding.TmDiscoverToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left null, so mapBindings treats no slot as a nested data binding.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id takes the next slot. The two includes
    // (header, toolbar_content) are view-binding layouts, bound from their root views.
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.toolbar_content, 5);
    sViewsWithIds.put(R.id.ctl_main_collapsing_layout, 6);
    sViewsWithIds.put(R.id.location_text, 7);
    sViewsWithIds.put(R.id.tab_layout, 8);
    sViewsWithIds.put(R.id.view_pager, 9);
    sViewsWithIds.put(R.id.bottom_bar, 10);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1. Zero means no
   * bind pass is pending.
   */
  private long mDirtyFlags = -1;

  public FragmentDiscoverBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count: the root at 0 plus the ten mapped ids, ending with bottom_bar at 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type its base field needs, so a view of another type in the layout
    // fails here with ClassCastException. Slots 3 and 5 are null-checked, so header or
    // toolbarContent is null when that view was not found.
    super(bindingComponent, root, 0
        , (HomeAppBarLayout) bindings[1]
        , (FloatingActionButton) bindings[10]
        , (CollapsingToolbarLayout) bindings[2]
        , (CollapsingToolbarLayout) bindings[6]
        , (bindings[3] != null) ? DiscoverHeaderBinding.bind((View) bindings[3]) : null
        , (TextView) bindings[7]
        , (TabLayout) bindings[8]
        , (Toolbar) bindings[4]
        , (bindings[5] != null) ? TmDiscoverToolbarBinding.bind((View) bindings[5]) : null
        , (ViewPager) bindings[9]
        );
    // Slot 0 is the layout's root, which must be a CoordinatorLayout.
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Clears the tag mapBindings used to recognise the root before setRootTag stores this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so a first pass gets scheduled, even though executeBindings has no
    // expressions to apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings write under, so a pass
        // in progress is seen consistently.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Stores nothing and returns true for any id and value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * The base was given zero local fields, so no change callback ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag; no view is touched.
        mDirtyFlags = 0;
    }
  }
}
