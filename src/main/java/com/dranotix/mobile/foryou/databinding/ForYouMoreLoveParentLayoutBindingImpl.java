/*
 * Concrete binding for the more to love parent layout, whose only expression puts the adapter
 * variable on the RecyclerView. The constructor maps views into slots, fills the parent's fields
 * and queues a first rebind. Setting the adapter sets dirty bit 0x1 and requests a rebind.
 * executeBindings then assigns the adapter whenever that bit or the invalidate bit is set.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class ForYouMoreLoveParentLayoutBindingImpl extends ForYouMoreLoveParentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed here, so mapBindings locates the RecyclerView in it from its tag
        // rather than its id.
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_sub_header, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ForYouMoreLoveParentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, RecyclerView, header and sub-header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForYouMoreLoveParentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag mapBindings used to find this view.
        this.rvMoreToLove.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, so callers can tell the value was ignored.
        if (BR.moreToLoveParentAdapter == variableId) {
            setMoreToLoveParentAdapter((com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMoreToLoveParentAdapter(@Nullable com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter moreToLoveParentAdapter) {
        this.mMoreToLoveParentAdapter = moreToLoveParentAdapter;
        synchronized(this) {
            // Bit 0x1 marks the adapter as changed; executeBindings reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreToLoveParentAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock keeps a bit set by a concurrent setter
            // for the next rebind.
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter moreToLoveParentAdapter = mMoreToLoveParentAdapter;

        // Either bit 0x1 (adapter set) or bit 0x2 (invalidateAll) triggers the assignment.
        // Example: right after construction the flags are 0x2, so the still-null adapter is set
        // once; after setMoreToLoveParentAdapter the flags include 0x1 and the new adapter is
        // assigned on the next rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvMoreToLove.setAdapter(moreToLoveParentAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreToLoveParentAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
