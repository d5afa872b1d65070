/*
 * Concrete binding for view_location. The public constructor has mapBindings collect a five-slot
 * array: slot 0 is the root LinearLayout, and slots 1 to 4 are the IDs in sViewsWithIds. The
 * private constructor wraps the two included views in their own bindings and passes all slots to
 * the parent. No variables are declared, so mDirtyFlags only records a pending rebind, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, always under the
 * instance lock.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class ViewLocationBindingImpl extends ViewLocationBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Value is the slot index; four IDs plus the root at slot 0 give the size 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.location_layout, 2);
        sViewsWithIds.put(R.id.status_bar_scrim, 3);
        sViewsWithIds.put(R.id.status_bar_guideline, 4);
    }
    /**
     * Starts with all bits set so the binding is pending until the constructor's invalidateAll
     * sets only 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included view is wrapped by its own bind only when mapBindings found it; otherwise
        // null is passed through.
        super(bindingComponent, root, 0
            , bindings[2] != null ? LocationLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[3]
            , bindings[1] != null ? TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registers 0 observable fields, so no change reaches
        // here.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
