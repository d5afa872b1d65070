/*
 * Concrete binding for venue_more_info. The public constructor has mapBindings walk the inflated
 * tree into a four-slot array: slot 0 is the root CardView, and slots 1 to 3 are the views listed
 * in sViewsWithIds. The private constructor passes those slots to the abstract parent. No
 * variables are declared, so the dirty flag only marks pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, hasPendingBindings reads it, all under the
 * instance lock.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class VenueMoreInfoBindingImpl extends VenueMoreInfoBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Key is the view ID and value its slot in the bindings array; the size 4 passed to
        // mapBindings covers slot 0 plus these three.
        sViewsWithIds.put(R.id.venueInfoLayout, 1);
        sViewsWithIds.put(R.id.venue_details_text, 2);
        sViewsWithIds.put(R.id.artist_detail_more_text, 3);
    }
    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll narrows
     * it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public VenueMoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VenueMoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on root.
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
        // Returns false because the constructor registers 0 observable fields, so there is no
        // change to handle.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
