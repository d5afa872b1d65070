/*
 * Builds the sell-your-tickets screen binding from three slots: an included toolbar in slot 1, a
 * RecyclerView in slot 2 and the root ConstraintLayout in slot 0. The base class keeps the root as
 * parentContainer rather than as a private field. Two dirty flags track the include (0x1) and a
 * full rebind (0x2). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on toolBarInclude, so the toolbar follows this binding.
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
 * Binding implementation for R.layout.activity_sell_your_tickets with its included toolbar.
 */
public class ActivitySellYourTicketsBindingImpl extends ActivitySellYourTicketsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 entries, one per slot: root, toolbar include and recycler view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The sell_your_tickets_toolbar include sits under the root in slot 0, and its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"sell_your_tickets_toolbar"},
            new int[] {1},
            new int[] {com.dranotix.mobile.fansell.R.layout.sell_your_tickets_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.recycler_view, 2);
    }

    public ActivitySellYourTicketsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySellYourTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that onFieldChange knows as id 0, the toolbar
        // include.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dranotix.mobile.fansell.databinding.SellYourTicketsToolbarBinding) bindings[1]
            );
        // parentContainer is the root here, so its layout tag is cleared through the base field.
        this.parentContainer.setTag(null);
        setContainedBinding(this.toolBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending include bit is dropped and 0x3 becomes
                // 0x2; executeBindings treats both bits alike.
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
        // The toolbar may hold pending work even when this binding's own flags are clear.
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
        // Forwarded so that the included toolbar observes with the same lifecycle owner.
        toolBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBarInclude((com.dranotix.mobile.fansell.databinding.SellYourTicketsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarInclude(com.dranotix.mobile.fansell.databinding.SellYourTicketsToolbarBinding ToolBarInclude, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0; any other field id returns false.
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after the flags are cleared, so anything it raises
        // meanwhile is kept for the next pass.
        executeBindingsOn(toolBarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
