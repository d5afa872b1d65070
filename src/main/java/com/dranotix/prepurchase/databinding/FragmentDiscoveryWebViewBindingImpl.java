package com.dranotix.prepurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

/**
 * Implements the fragment_discovery_web_view binding, which has no variables and no observable
 * fields. The public constructor calls mapBindings to collect the layout's views into an
 * eight-slot array, and the private constructor casts those entries or wraps them in
 * included-layout bindings for the base class. A single dirty flag drives a minimal rebind cycle:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it. So
 * hasPendingBindings is true from construction or invalidation until that rebind runs.
 */
public class FragmentDiscoveryWebViewBindingImpl extends FragmentDiscoveryWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are assigned by id. Slots 0 to 2 (the root CoordinatorLayout, the
        // AppBarLayout and the Toolbar) are filled by mapBindings from the views it matches by
        // binding tag, and the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.collapsing_hero, 3);
        sViewsWithIds.put(R.id.country_picker_layout, 4);
        sViewsWithIds.put(R.id.global_detail_layout, 5);
        sViewsWithIds.put(R.id.discovery_layout, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    public FragmentDiscoveryWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout becomes a child binding only if its view was found. Arguments
        // follow the base constructor's order, not slot order: discovery_layout is slot 6 and
        // global_detail_layout is slot 5.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (bindings[3] != null) ? CollapsingHeroLayoutBinding.bind((View) bindings[3]) : null
            , (bindings[4] != null) ? CountryPickerLayoutBinding.bind((View) bindings[4]) : null
            , (bindings[6] != null) ? DiscoveryWebviewLayoutBinding.bind((View) bindings[6]) : null
            , (bindings[5] != null) ? GlobalDetailToolbarLayoutBinding.bind((View) bindings[5]) : null
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[7]
            , (Toolbar) bindings[2]
            );
        // These clear the tags left by inflation, and setRootTag then marks root as belonging to
        // this binding.
        this.appbar.setTag(null);
        this.mainContent.setTag(null);
        this.toolbarPrepurchase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding uses; any non-zero value means a rebind is
                // pending.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing bindings only marks the state clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
