/*
 * Binds detail_venue and drives the two venue summary sections as included data-binding layouts
 * together with itself. mapBindings fills five slots, with the includes registered under the root
 * in slots 3 and 4, and the constructor links them through setContainedBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then pass
 * the same call to both includes, so the whole tree is rebound or reported as one.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import com.dranotix.mobile.android.library.R;

public class DetailVenueBindingImpl extends DetailVenueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes hang under slot 0, the root; the layout names, slots and layout ids in the
    // three arrays match by position.
    sIncludes.setIncludes(0,
        new String[] {"venue_more_info", "venuesummary"},
        new int[] {3, 4},
        new int[] {R.layout.venue_more_info, R.layout.venuesummary});
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the layout's root; every view with an id, or include, takes the next slot.
    sViewsWithIds.put(R.id.google_compliance_notice_venue_detail, 1);
    sViewsWithIds.put(R.id.upcoming_event_btn, 2);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public DetailVenueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DetailVenueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The compliance notice is bound through its own bind only when its view was found, and is
    // null otherwise.
    super(bindingComponent, root, 2
        , (bindings[1] != null) ? GoogleComplianceNoticeGreyshadeBinding.bind((View) bindings[1]) : null
        , (Button) bindings[2]
        , (VenueMoreInfoBinding) bindings[3]
        , (VenuesummaryBinding) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.venueSummaryCardLayout);
    setContainedBinding(this.venueSummaryLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Marks both includes dirty too, so the next pass redraws all of detail_venue and not only
    // this level.
    venueSummaryCardLayout.invalidateAll();
    venueSummaryLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (venueSummaryCardLayout.hasPendingBindings()) {
      return true;
    }
    if (venueSummaryLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    venueSummaryCardLayout.setLifecycleOwner(lifecycleOwner);
    venueSummaryLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 1 are the two local fields declared to the parent. Returning true asks
    // ViewDataBinding for a rebind, and any other id is ignored.
    switch (localFieldId) {
      case 0:
        return true;
      case 1:
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the pending bindings of each include inside this same pass.
    executeBindingsOn(venueSummaryCardLayout);
    executeBindingsOn(venueSummaryLayout);
  }
}
