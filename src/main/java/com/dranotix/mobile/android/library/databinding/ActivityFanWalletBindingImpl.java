/*
 * Connects the fan wallet activity layout to typed view fields. The public constructor has
 * mapBindings walk the inflated tree into a nine-slot array. The private constructor casts each
 * slot into the superclass fields and wraps the toolbar view in its own binding. No layout
 * variables or observable fields are tracked, so the dirty flag is the only state: invalidateAll
 * sets it and schedules a rebind, and executeBindings only clears it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class ActivityFanWalletBindingImpl extends ActivityFanWalletBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; these slot numbers must match the
    // indexes the private constructor reads, or each cast gets the wrong view.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root frame. The toolbar is a plain view binding layout, so its view takes a
    // slot here and is bound with TmAppToolbarBinding.bind.
    sViewsWithIds.put(R.id.fan_wallet_layout, 1);
    sViewsWithIds.put(R.id.tool_bar, 2);
    sViewsWithIds.put(R.id.fan_wallet_web_view_container, 3);
    sViewsWithIds.put(R.id.swipe_refresh, 4);
    sViewsWithIds.put(R.id.fan_wallet_web_view, 5);
    sViewsWithIds.put(R.id.not_signed_in_container, 6);
    sViewsWithIds.put(R.id.not_signed_in_button, 7);
    sViewsWithIds.put(R.id.progressbar, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
   * runs; after that only bit 0x1 is ever set.
   */
  private long mDirtyFlags = -1;

  public ActivityFanWalletBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 9 is the root frame plus the eight ids in sViewsWithIds, filling slots 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityFanWalletBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count: no observable objects are watched, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (WebView) bindings[5]
        , (FrameLayout) bindings[3]
        , (Button) bindings[7]
        , (LinearLayout) bindings[6]
        , (ProgressBar) bindings[8]
        , (SwipeRefreshLayout) bindings[4]
        , (bindings[2] != null) ? TmAppToolbarBinding.bind((View) bindings[2]) : null
        );
    this.mboundView0 = (FrameLayout) bindings[0];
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
