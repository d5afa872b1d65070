/*
 * Fills the fields of LocationOnboardingBinding from an inflated layout_location tree and keeps
 * the binding's rebind state. The static table maps each view id to a slot, and mapBindings walks
 * the tree once, returning an array of sixteen views: slot 0 for the root frame and slots 1 to 15
 * for the ids. The private constructor casts those slots and hands them to the base class. Since
 * the layout has no variables or observable fields, the dirty flag only goes from set by
 * invalidateAll to cleared by executeBindings.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * This layout declares no variables. Binding only tracks a single dirty flag.
 */
public class LocationOnboardingBindingImpl extends LocationOnboardingBinding {

    /**
     * No included data-binding layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes in the array mapBindings returns; for example,
     * R.id.use_location lands in slot 5 and becomes enableButton, and R.id.search_icon lands in
     * slot 8 and becomes searchHint.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_holder, 1);
        sViewsWithIds.put(R.id.pager_container, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.use_location, 5);
        sViewsWithIds.put(R.id.bottom_panel, 6);
        sViewsWithIds.put(R.id.search_box, 7);
        sViewsWithIds.put(R.id.search_icon, 8);
        sViewsWithIds.put(R.id.search_input, 9);
        sViewsWithIds.put(R.id.clear_search, 10);
        sViewsWithIds.put(R.id.skip, 11);
        sViewsWithIds.put(R.id.help_label, 12);
        sViewsWithIds.put(R.id.view_flipper, 13);
        sViewsWithIds.put(R.id.results_list, 14);
        sViewsWithIds.put(R.id.summary_text, 15);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LocationOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root in slot 0 plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LocationOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing in this layout is observed. Each slot is
        // cast to the type of the base field it fills, so a view at one of these ids of another
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.goka.kenburnsview.KenBurnsView) bindings[1],
            (android.widget.FrameLayout) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.ImageView) bindings[4],
            (android.widget.Button) bindings[5],
            (android.widget.LinearLayout) bindings[6],
            (android.widget.FrameLayout) bindings[7],
            (android.widget.TextView) bindings[8],
            (android.widget.EditText) bindings[9],
            (android.widget.ImageView) bindings[10],
            (android.widget.Button) bindings[11],
            (android.widget.TextView) bindings[12],
            (android.widget.ViewFlipper) bindings[13],
            (androidx.recyclerview.widget.RecyclerView) bindings[14],
            (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, now that the view is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a binding lookup from that view finds this
        // object.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps reads and writes of mDirtyFlags consistent between invalidateAll,
        // hasPendingBindings and executeBindings if they run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag, and also before
            // invalidateAll first runs, since the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the call returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound to an expression, so the pass only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as -1, with every bit set; the constructor's invalidateAll narrows it to bit 0, the
     * only flag in use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
