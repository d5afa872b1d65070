/*
 * Maps an inflated presence_drawer_fragment tree onto the base class fields. mapBindings returns
 * five slots, which the constructor hands over out of slot order, wrapping the refund include
 * through RefundPopUpLayoutBinding.bind before setting a pending rebind. No mboundView0 is kept,
 * because the root view already has a named base field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Fills the base fields from the layout's views. The layout declares no variables, so a rebind
 * only clears the dirty state.
 */
public class PresenceDrawerFragmentBindingImpl extends PresenceDrawerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its tag); the others by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The include's root carries this id, so it takes a slot like any view and is wrapped as a
        // view binding in the constructor.
        sViewsWithIds.put(R.id.refund_pop_up_layout, 2);
        sViewsWithIds.put(R.id.presence_sdk_holder, 3);
        sViewsWithIds.put(R.id.information_layout, 4);
    }

    public PresenceDrawerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PresenceDrawerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes through RefundPopUpLayoutBinding.bind only when it is non-null; slots 4, 3,
        // 0 and 1 become informationLayout, presenceSdkHolder, root and toolbar.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (bindings[2] != null) ? RefundPopUpLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // root is slot 0, the layout's root view; its lookup tag is cleared now that the field
        // holds it.
        this.root.setTag(null);
        // Records this binding on the root, then marks the binding dirty so a first rebind runs.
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
        // Nothing is stored; true is returned for any id.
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
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
