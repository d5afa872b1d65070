/*
 * Finds the four id'd views and the included content panel in one pass over track_favorites_layout
 * and hands them to the abstract parent. mapBindings fills a five-slot array using sViewsWithIds,
 * and the constructor casts each slot into place. The dirty-flag methods only set and clear one
 * flag, because executeBindings writes no value to any view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * This layout declares no variables. Binding only tracks a single dirty flag. The included
 * track_favorites_content is a plain layout, bound through its view binding.
 */
public class ActivityTrackFavoritesBindingImpl extends ActivityTrackFavoritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so the highest slot 4 needs an array of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.done_button_id, 2);
        sViewsWithIds.put(R.id.confirm_id, 3);
        sViewsWithIds.put(R.id.skip_button_id, 4);
    }

    public ActivityTrackFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTrackFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes the rootView field, and slot 1 is wrapped by the included layout's own
        // bind instead of being cast.
        super(bindingComponent, root, 0
            , TrackFavoritesContentBinding.bind((android.view.View) bindings[1])
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[0]
            , (android.widget.Button) bindings[4]
            );
        // Clears the inflation tag on the root, then setRootTag stores this binding on it so a
        // later bind of the same view finds this binding.
        this.rootView.setTag(null);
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
     * Starts with every bit set, but field initializers run before the constructor body, so the
     * constructor's invalidateAll leaves it at 0x1 until executeBindings zeroes it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
