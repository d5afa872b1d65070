/*
 * Concrete binding for splash_v2. mapBindings fills a three-slot array from the view tree, and the
 * constructor passes those views to the base class, where the root frame becomes splashViewRoot.
 * With no variables or observed fields, the dirty flag only marks the pending first pass, which
 * executeBindings clears.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;

public class SplashV2BindingImpl extends SplashV2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root frame.
    sViewsWithIds.put(R.id.tm_splash_animation, 1);
    sViewsWithIds.put(R.id.pb_splash_screen, 2);
  }

  private long mDirtyFlags = -1;

  public SplashV2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SplashV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor's argument order differs from slot order: slot 2 is the progress bar,
    // slot 0 the root frame and slot 1 the animation. A change to the id map must be matched here.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[2]
        , (FrameLayout) bindings[0]
        , (LottieAnimationView) bindings[1]
        );
    // Clears the layout tag on the root frame before setRootTag attaches this binding to the root.
    this.splashViewRoot.setTag(null);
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
