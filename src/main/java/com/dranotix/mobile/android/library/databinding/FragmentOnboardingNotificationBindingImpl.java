/*
 * Concrete binding for fragment_onboarding_notification. A static table maps four child view ids
 * to slots, mapBindings walks the root once to fill a five-slot array, and the private constructor
 * casts each slot into the matching parent field. No expressions are bound, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one dirty bit.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class FragmentOnboardingNotificationBindingImpl extends FragmentOnboardingNotificationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is not listed here: mapBindings puts the root view there, and the constructor casts
    // it to the root ConstraintLayout. Example: R.id.btnNotNow maps to 4, so bindings[4] becomes
    // btnNotNow.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backgroundContainer, 1);
    sViewsWithIds.put(R.id.animation_image, 2);
    sViewsWithIds.put(R.id.btnEnableNotification, 3);
    sViewsWithIds.put(R.id.btnNotNow, 4);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 before any rebind
   * runs.
   */
  private long mDirtyFlags = -1;

  public FragmentOnboardingNotificationBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentOnboardingNotificationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (AppCompatButton) bindings[3]
        , (AppCompatButton) bindings[4]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the layout tag that mapBindings used to recognise the root. setRootTag then records
    // this binding on the root view.
    this.onboardingActivityLayout.setTag(null);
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
