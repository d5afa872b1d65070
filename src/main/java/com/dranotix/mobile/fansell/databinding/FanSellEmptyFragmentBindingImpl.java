/*
 * Binds the empty-state fragment layout. mapBindings finds a ViewPager2 in slot 1, a TabLayout in
 * slot 2 and two AppCompatButtons in slots 3 and 4 in one pass, together with the root
 * ConstraintLayout in slot 0. The private constructor casts them into the base fields. The only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.dranotix.mobile.fansell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

/**
 * Binding implementation for R.layout.fan_sell_empty_fragment; the layout has no expressions, so it only maps its views.
 */
public class FanSellEmptyFragmentBindingImpl extends FanSellEmptyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.view_pager, 1);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.tabLayout, 2);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.how_it_works, 3);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sell_your_tickets, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FanSellEmptyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FanSellEmptyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not the slot order: how_it_works from slot 3 and
        // sell_your_tickets from slot 4 come first, then tabLayout from slot 2 and view_pager from
        // slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with 0x1 and schedules the rebind.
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
        // There is no include here, so only the local flag is checked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since a local field count of 0 means no field is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
