/*
 * Fills in the search screen binding in three steps. The static tables map the include and the two
 * id-bearing views to array slots, mapBindings fills that array from the root, and the private
 * constructor hands the slots to the base class. mDirtyFlags records pending work: invalidateAll
 * and include changes set bits, and executeBindings clears them and then runs the toolbar's own
 * pending bindings. The lifecycle owner, invalidation and pending-binding checks are all forwarded
 * to toolBarInclude, so the pair behaves as one.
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
 * Binding implementation for R.layout.activity_fan_seller_search with its included search toolbar.
 */
public class ActivityFanSellerSearchBindingImpl extends ActivityFanSellerSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 0, the root; its tag is fan_seller_search_toolbar and its
        // binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"fan_seller_search_toolbar"},
            new int[] {1},
            new int[] {com.dranotix.mobile.fansell.R.layout.fan_seller_search_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.fanSellerSearchRecyclerView, 2);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.fragment_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFanSellerSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root, include, recycler view and fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFanSellerSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolBarInclude);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer before this body, so this call replaces the
        // all-ones value with the full-rebind flag and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the full-rebind bit; because this assigns rather than ORs, a
                // pending include bit is dropped and 0x3 becomes 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
                return onChangeToolBarInclude((com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarInclude(com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding ToolBarInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 0; right after invalidateAll the flags go from 0x2 to 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the include runs means a change raised during executeBindingsOn sets
            // fresh bits instead of being wiped.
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
