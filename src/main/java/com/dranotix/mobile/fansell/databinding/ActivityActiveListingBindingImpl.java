/*
 * Fills the active listing binding from an inflated view tree and forwards lifecycle and rebinding
 * work to the nested toolbar binding. The static tables tell mapBindings where each view goes in a
 * seven-slot array, the constructor casts the slots into the fields, and invalidateAll schedules
 * the first rebind. Later changes to the toolbar binding arrive through onFieldChange and set a
 * dirty bit. executeBindings then clears the bits and runs the toolbar's pending bindings, since
 * this layout binds no expressions of its own.
 */
package com.dranotix.mobile.fansell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dranotix.mobile.fansell.BR;

/**
 * Binding implementation for the active listing layout with its included toolbar.
 */
public class ActivityActiveListingBindingImpl extends ActivityActiveListingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses seven slots in total. Slot 0 is the root, which holds one include of
        // active_listing_toolbar placed in slot 1, and the id map below puts the other five views
        // in slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"active_listing_toolbar"},
            new int[] {1},
            new int[] {com.dranotix.mobile.fansell.R.layout.active_listing_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.swipeContainer, 2);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.fanSellerActiveListingRecyclerView, 3);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.no_ticket_image, 4);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.no_ticket_title, 5);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.no_ticket_info, 6);
    }

    public ActivityActiveListingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityActiveListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the toolbar include, seen as
        // field 0 in onFieldChange. Slot order and argument order differ: slot 6 becomes
        // noTicketInfo and slot 5 becomes noTicketTitle, following the parent constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding) bindings[1]
            );
        // Clears the tag the layout gave the root view, and setRootTag then stores this binding on
        // the root.
        this.parentContainer.setTag(null);
        // Registers the toolbar binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all invalidation bit, and any nonzero value makes
                // hasPendingBindings report true. The toolbar is invalidated as well because its
                // views are part of this layout.
                mDirtyFlags = 0x2L;
        }
        toolBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores no binding variables, so every variableId is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBarInclude((com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarInclude(com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding ToolBarInclude, int fieldId) {
        // Only a whole-binding change of the toolbar (BR._all) sets bit 0x1 and returns true to
        // ask for a rebind. Any other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock before the toolbar runs, so a change arriving during
            // execution sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
