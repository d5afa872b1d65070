/*
 * Concrete binding for the web view layout: it finds the root ConstraintLayout, a progress bar, a
 * web view and the toolbar view in one pass. It then wraps the toolbar in its own binding and
 * passes all three to the abstract parent. With no variables or expressions bound, mDirtyFlags
 * only tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under a lock on the instance.
 */
package com.dranotix.mobile.fansell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public class FanSellerWebViewFragmentBindingImpl extends FanSellerWebViewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives slots 1 to 3 to the three child ids. Slot 0 belongs to the root, which is why
        // mapBindings below asks for 4 slots.
        sViewsWithIds.put(R.id.tb_fan_sell_web_view, 1);
        sViewsWithIds.put(R.id.pb_fan_sell_web_view, 2);
        sViewsWithIds.put(R.id.wv_fan_sell, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FanSellerWebViewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FanSellerWebViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the toolbar's root view, which TmAppToolbarBinding.bind wraps in a binding.
        // If mapBindings left that slot empty, null is passed instead of calling bind.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , ((bindings[1]) != null) ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's inflation tag, then setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 1 replaces any earlier bits, and requestRebind schedules
                // executeBindings to run.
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
            // Returns true for every id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
