/*
 * Binds one row of the favorites list to a ForYouAttraction: the attraction's image URL goes to
 * the image view and its name goes to the text view. setArtist and invalidateAll set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes those bits
 * and clears them. If bit 0x1 (artist) or bit 0x2 (full refresh) is set, it pushes the current
 * values into both views.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class YourFavoritesRecyclerViewItemBindingImpl extends YourFavoritesRecyclerViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public YourFavoritesRecyclerViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root layout at index 0, the image at index 1 and the text at
        // index 2; with no id map, the views are located through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YourFavoritesRecyclerViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are needed only to find the views, so they are cleared once mapping is
        // done.
        this.imYourFavoritesArtistImage.setTag(null);
        this.tvArtist.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills both views even when no artist has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending artist bit is replaced; 0x2 alone
                // still passes the 0x3 test in executeBindings.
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
        if (BR.artist == variableId) {
            setArtist((com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(@Nullable com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction artist) {
        this.mArtist = artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.artist);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (the constructor passes a count of 0), so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so a setArtist that arrives
            // while the views are updating raises a fresh bit for the next pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction artist = mArtist;

        // Example: after only setArtist, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so both views
        // update; with no bits set, neither view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String artistImageUrl = null;
            java.lang.String artistName = null;
            // A null artist leaves both values null, and null is handed to both adapters.
            if (artist != null) {
                artistImageUrl = artist.getImageUrl();
                artistName = artist.getName();
            }
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imYourFavoritesArtistImage, artistImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, artistName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): null
    flag mapping end*/
}
