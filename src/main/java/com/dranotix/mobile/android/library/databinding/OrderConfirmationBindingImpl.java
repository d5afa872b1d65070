/*
 * Concrete binding for order_confirmation. Static tables tell mapBindings which of 8 slots each
 * view fills, and the constructor casts those slots into the parent's fields. executeBindings sets
 * no view values itself; invalidation, pending checks, the lifecycle owner and execution are
 * passed on to the included legal-section binding. mDirtyFlags, read and written while
 * synchronized on this, records what still needs binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;

public class OrderConfirmationBindingImpl extends OrderConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the FrameLayout root, 1 the ScrollView, 2 the matlock_legal layout
        // included inside slot 1, and 3 to 7 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"matlock_legal"},
            new int[] {2},
            new int[] {com.dranotix.mobile.android.library.R.layout.matlock_legal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.tool_bar, 3);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.order_check_image, 4);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.order_complete_txt, 5);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.delivery_method, 6);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.view_tickets_button, 7);
    }
    // views
    @Nullable
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.widget.ScrollView mboundView1;

    public OrderConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root with these tables and returns the filled
        // 8-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, handled as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.dranotix.mobile.android.library.databinding.MatlockLegalBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.Button) bindings[7]
            );
        // Registers the included binding as a child, so it takes part in this binding's rebinds.
        setContainedBinding(this.includeMatlock);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the mapping step read from this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first pass runs without any
        // outside call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the invalidate-all flag; hasPendingBindings reports true until
                // executeBindings sets the flags back to 0.
                mDirtyFlags = 0x2L;
        }
        includeMatlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMatlock.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeMatlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMatlock((com.dranotix.mobile.android.library.databinding.MatlockLegalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMatlock(com.dranotix.mobile.android.library.databinding.MatlockLegalBinding IncludeMatlock, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; any other field id
        // returns false.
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
        // The flags are cleared first, then the included binding runs its own pending bindings.
        executeBindingsOn(includeMatlock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMatlock
        flag 1 (0x2L): null
    flag mapping end*/
}
