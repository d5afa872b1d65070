/*
 * Binds the discovery web view layout to its typed fields. mapBindings collects seven slots from
 * the inflated tree using sViewsWithIds. The private constructor casts them into the base fields,
 * wrapping the toolbar include's root in its own binding. The FrameLayout root at slot 0 is then
 * tagged with this binding. Only a dirty flag is kept: invalidateAll sets it, executeBindings
 * clears it, and no variable is ever stored.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView;

public class FragmentIccpDiscoveryWebViewBindingImpl extends FragmentIccpDiscoveryWebViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes are registered, so the toolbar slot is mapped as a plain view and bound
    // afterwards.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root frame; every view with an id takes the next slot.
    sViewsWithIds.put(R.id.main_content, 1);
    sViewsWithIds.put(R.id.pb_iccp_disco_fragment, 2);
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tv_error, 5);
    sViewsWithIds.put(R.id.web_view, 6);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public FragmentIccpDiscoveryWebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 and the six ids above, with web_view last at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentIccpDiscoveryWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is handed up as a TmAppToolbarBinding, or as null when that view is missing. Slot 6
    // must be an ICCPDiscoveryWebView or the cast throws.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ProgressBar) bindings[2]
        , (SwipeRefreshLayout) bindings[3]
        , (bindings[4] != null) ? TmAppToolbarBinding.bind((View) bindings[4]) : null
        , (TextView) bindings[5]
        , (ICCPDiscoveryWebView) bindings[6]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag puts this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass that only clears the dirty flag.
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
        // Checked under the lock shared with invalidateAll and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flag; nothing else needs binding.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
