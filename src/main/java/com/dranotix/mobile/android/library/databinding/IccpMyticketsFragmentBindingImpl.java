/*
 * Builds the concrete mytickets binding. A static table gives each id-bearing view a slot in the
 * array that mapBindings fills from the root, and the private constructor casts those slots into
 * the parent's fields. The layout has no variables or observed fields, so the binding cycle tracks
 * only one dirty bit. invalidateAll sets that bit and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class IccpMyticketsFragmentBindingImpl extends IccpMyticketsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must stay below 7, the array size passed to mapBindings; slot 0 is
        // taken by the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_iccp_my_events, 1);
        sViewsWithIds.put(R.id.web_view_container, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.not_signed_in_container, 4);
        sViewsWithIds.put(R.id.not_signed_in_text, 5);
        sViewsWithIds.put(R.id.not_signed_in_button, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public IccpMyticketsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IccpMyticketsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (bindings[1] != null) ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (com.dranotix.mobile.android.library.iccp.myevents.ScrollTrackedWebView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapping; setRootTag then stores this binding on
        // the root view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
