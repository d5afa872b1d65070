/*
 * Binds one item of the more-to-love list. setAttraction stores a ForYouAttraction and marks bit
 * 0x1. executeBindings then copies its name, genre and icon URL into two text views and an image,
 * and formats a content description for the icon view. No LiveData is observed, so only
 * setAttraction and invalidateAll trigger work.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class ForYouMoreLoveItemBindingImpl extends ForYouMoreLoveItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All five views are tagged in the layout, so mapBindings needs neither included layouts
        // nor an id table.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ForYouMoreLoveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root moreLoveItemLayout, and 1 to 4 are the item image,
        // artist text, genre text and icon, in the order the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForYouMoreLoveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivFavIcon.setTag(null);
        this.ivMoreLoveImg.setTag(null);
        this.moreLoveItemLayout.setTag(null);
        this.tvArtist.setTag(null);
        this.tvGenre.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass. Both bits fall inside the single 0x3 mask, so a new
                // attraction and a full refresh do exactly the same work.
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
        // Accepts only the attraction id; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (com.dranotix.mobile.foryou.BR.attraction == variableId) {
            setAttraction((com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttraction(@Nullable com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction attraction) {
        this.mAttraction = attraction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attraction);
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
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction attraction = mAttraction;
        java.lang.String ivFavIconContentDescription = null;
        java.lang.String attractionName = null;
        java.lang.String attractionGenreName = null;
        java.lang.String attractionImageIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null attraction all three strings stay null, and the content description
                // is still formatted, with a null name argument.
                if (attraction != null) {
                    // read attraction.getGenreName()
                    attractionGenreName = attraction.getGenreName();
                    // read attraction.getName()
                    attractionName = attraction.getName();
                    // read attraction.getAttractionImageIconUrl()
                    attractionImageIconUrl = attraction.getAttractionImageIconUrl();
                }


                // read ivFavIcon.getResources().getString(R.string.image_for_attraction, attractionName)
                ivFavIconContentDescription = this.ivFavIcon.getResources().getString(R.string.image_for_attraction, attractionName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is applied only when the build SDK reported by the binding
            // is at least 4. The image and both texts are set regardless.
            if (getBuildSdkInt() >= 4) {
                this.ivFavIcon.setContentDescription(ivFavIconContentDescription);
            }
            // loadImageUrl and the two TextViewBindingAdapter.setText calls receive the values
            // exactly as read, null included.
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.ivMoreLoveImg, attractionImageIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, attractionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenre, attractionGenreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attraction
        flag 1 (0x2L): null
    flag mapping end*/
}
