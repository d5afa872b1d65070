/*
 * Builds the concrete ticket-not-found binding, including a nested binding for the included
 * active_listing_toolbar layout. mapBindings fills a six-slot array from the view tree using the
 * include table and the id table set up statically, and the constructor passes those slots to the
 * parent. The nested toolbar binding is kept in step with this one: invalidation, pending checks,
 * the lifecycle owner and binding passes are all forwarded to it. A whole-binding change reported
 * by the toolbar sets bit 0x1 of the dirty flags.
 */
package com.dranotix.mobile.fansell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.BR;
import com.dranotix.mobile.fansell.R;

public class ActivityTicketNotFoundBindingImpl extends ActivityTicketNotFoundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 for the root, 1 for the included toolbar, and 2 to 5 for the ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Records that the view in slot 0 contains one include of active_listing_toolbar, whose
        // binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"active_listing_toolbar"},
            new int[] {1},
            new int[] {com.dranotix.mobile.fansell.R.layout.active_listing_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_ticket_image, 2);
        sViewsWithIds.put(R.id.no_event_title, 3);
        sViewsWithIds.put(R.id.no_ticket_info, 4);
        sViewsWithIds.put(R.id.button, 5);
    }

    public ActivityTicketNotFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTicketNotFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 tracks the included toolbar binding as observed field 0, which
        // onFieldChange routes to onChangeToolBarInclude.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding) bindings[1]
            );
        this.parentContainer.setTag(null);
        // Registers the toolbar binding as a child of this one so that its rebinds are tied to
        // this binding.
        setContainedBinding(this.toolBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the flag mapping. The nested binding is then
                // invalidated as well so that both rebind.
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
        // Reports pending work if either this binding or the toolbar binding has any.
        if (toolBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes the same lifecycle.
        this.toolBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBarInclude((com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarInclude(ActiveListingToolbarBinding ToolBarInclude, int fieldId) {
        // Only BR._all, meaning the whole nested binding changed, sets flag 0x1 and returns true.
        // Any other field id returns false, so no rebind is requested.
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
        // This binding has no expressions of its own, so after its flags are cleared the pass runs
        // only the toolbar binding's pending work.
        executeBindingsOn(toolBarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBarInclude
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
