/*
 * Concrete data binding for debug_info_fragment. The public constructor has mapBindings collect up
 * to 12 views into an array. sViewsWithIds supplies each id's slot, and the root takes slot 0. The
 * private constructor casts each slot to its field type. A dirty-flag word guarded by this
 * object's lock records pending work. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view, because the binding holds no variables or
 * observed fields.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class DebugInfoFragmentBindingImpl extends DebugInfoFragmentBinding {
    /**
     * Null, so mapBindings handles no include specially; the toolbar slot is wrapped by
     * TmAppToolbarBinding.bind instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; it is filled in the static block at the
     * end of the class.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means nothing is pending. Only bit 0 is ever set, by invalidateAll.
     */
    private long mDirtyFlags;

    public DebugInfoFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slots 0 through 11, matching the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DebugInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order, not index order. For example,
        // lormelixDetailsTitle is index 10 and buildDetailsTitle is index 6. Index 1 is the
        // toolbar include, bound only if present.
        super(bindingComponent, root, 0, (TextView) bindings[10], (Button) bindings[11], (TextView) bindings[6], (LinearLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[2], (RecyclerView) bindings[7], (RecyclerView) bindings[9], (RecyclerView) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[4], bindings[1] != null ? TmAppToolbarBinding.bind((View) bindings[1]) : null);
        // Starts as all bits set. invalidateAll, called at the end of this constructor, narrows it
        // to 1.
        this.mDirtyFlags = -1L;
        // Clears the root's tag after mapBindings has read it, leaving the tag free for app use.
        this.debugInfoFragment.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings on the UI thread rather
        // than running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run at least once.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and the call returns true for any variableId.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step; no view is updated, and
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since zero local fields were registered with the base class.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Example: lormelix_refresh_btn maps to 11, so bindings[11] becomes lormelixRefreshBtn
        // through the Button cast in the constructor.
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.info_p_list_title, 2);
        sViewsWithIds.put(R.id.list_info_plist, 3);
        sViewsWithIds.put(R.id.s3_settings_list_title, 4);
        sViewsWithIds.put(R.id.list_s3_settings, 5);
        sViewsWithIds.put(R.id.build_details_title, 6);
        sViewsWithIds.put(R.id.list_build_details, 7);
        sViewsWithIds.put(R.id.git_details_title, 8);
        sViewsWithIds.put(R.id.list_git_details, 9);
        sViewsWithIds.put(R.id.lormelix_details_title, 10);
        sViewsWithIds.put(R.id.lormelix_refresh_btn, 11);
    }
}
