/*
 * Builds the onboarding binding from an inflated tree. mapBindings fills nine slots by the ids in
 * sViewsWithIds. The private constructor passes slots 1 to 8 to the base fields in order and keeps
 * the FrameLayout at slot 0 as the root. It then tags the root and schedules a first pass. Because
 * there are no variables, only a dirty flag changes between invalidateAll and executeBindings.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because the layout has no included bindings to map.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root frame; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.animation_image_four, 1);
    sViewsWithIds.put(R.id.animation_image_one, 2);
    sViewsWithIds.put(R.id.animation_image_three, 3);
    sViewsWithIds.put(R.id.animation_image_two, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
    sViewsWithIds.put(R.id.into_tab_layout, 6);
    sViewsWithIds.put(R.id.pager, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public FragmentOnboardingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus the eight ids above, with toolbar at 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 4 are the animations in the base constructor's order of four, one, three, two. A
    // slot left empty by mapBindings passes null, which matters for toolbar.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
        , (LottieAnimationView) bindings[2]
        , (LottieAnimationView) bindings[3]
        , (LottieAnimationView) bindings[4]
        , (Button) bindings[5]
        , (TabLayout) bindings[6]
        , (ViewPager2) bindings[7]
        , (Toolbar) bindings[8]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag on the root before the binding is stored there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so a pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The pass runs later, not inside this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a pass is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps nothing and returns true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass.
        mDirtyFlags = 0;
    }
  }
}
