/*
 * Builds OrderConfirmationLayoutBinding from an inflated order_confirmation_layout tree.
 * mapBindings returns six slots, the root LinearLayout in 0 and the ids in 1 to 5. The private
 * constructor reorders them into the base constructor's parameter order and wraps slot 4 with
 * ExpandableMessageBinding.bind. With no variables, rebinding only clears the dirty flag.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * This layout declares no variables. Binding only tracks a single dirty flag. The included
 * expandable_message is a plain layout, bound through its view binding.
 */
public class OrderConfirmationLayoutBindingImpl extends OrderConfirmationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is found by its id in sViewsWithIds rather than listed here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.transfer_text, 2);
        sViewsWithIds.put(R.id.transfer_status, 3);
        sViewsWithIds.put(R.id.expandable_message, 4);
        sViewsWithIds.put(R.id.login_button, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderConfirmationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderConfirmationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by index to fit the parameter order: slot 4 becomes expandableMessage
        // and slot 5 loginButton, while transferStatus takes slot 3 and transferText slot 2.
        super(bindingComponent, root, 0
            , ExpandableMessageBinding.bind((android.view.View) bindings[4])
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag now that mboundView0 holds the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, then sets the first rebind pending.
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
     * Starts at -1, every bit set; invalidateAll in the constructor narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
