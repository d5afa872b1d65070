/*
 * Binds the we-think-you-love item layout from one ForYouEvent. The artist image URL and name come
 * from the event's getters, and the venue text and the date chip are produced by helpers that take
 * the whole event. The included context callout is a contained child binding. invalidateAll and
 * hasPendingBindings forward to it, and each pass ends by running its bindings. The setter marks
 * bit 0x1, invalidateAll marks bit 0x2, and either bit makes executeBindings rewrite all four
 * bound views.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class WeThinkYouLoveRecyclerViewItemBindingImpl extends WeThinkYouLoveRecyclerViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total; the callout include sits under the view at index 0 and its binding
        // fills slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"for_you_context_callout_layout"},
            new int[] {6},
            new int[] {R.layout.for_you_context_callout_layout});
        sViewsWithIds = new SparseIntArray();
        // The overflow button is located by ID into slot 5; the other views are found through the
        // layout itself.
        sViewsWithIds.put(R.id.btn_we_think_you_love_overflow, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WeThinkYouLoveRecyclerViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeThinkYouLoveRecyclerViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.chipDate.setTag(null);
        // Makes this binding the container of the include, so requests from the child are served
        // by this binding's pass.
        setContainedBinding(this.contextLayout);
        this.imWeThinkYouLoveArtistImage.setTag(null);
        this.tvWeThinkYouLoveEventName.setTag(null);
        this.tvWeThinkYouLoveEventVenue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh also redraws the callout.
        contextLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the included binding has unapplied changes.
        if (contextLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.weThinkYouLove == variableId) {
            setWeThinkYouLove((com.dranotix.mobile.foryou.data.event.entity.ForYouEvent) variable);
        }
        else {
            // Unknown ids are rejected with false; a value of the wrong type for this id throws
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeThinkYouLove(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent weThinkYouLove) {
        this.mWeThinkYouLove = weThinkYouLove;
        synchronized(this) {
            // OR adds bit 0x1 without dropping a pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weThinkYouLove);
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
            // Taking and zeroing the flags under the lock makes any set that arrives during this
            // pass trigger a later one.
            mDirtyFlags = 0;
        }
        // The field is read after the lock is released, so a concurrent setter can change it
        // between the flag copy and this read.
        com.dranotix.mobile.foryou.data.event.entity.ForYouEvent weThinkYouLove = mWeThinkYouLove;

        // 0x3 = 0x1 | 0x2, so a new event or an invalidateAll both rewrite the image, name, venue
        // and date.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String weThinkYouLoveAttractionImageUrl = null;
            java.lang.String weThinkYouLoveAttractionName = null;
            // With a null event the URL and name stay null, and the helpers below are called with
            // null.
            if (weThinkYouLove != null) {
                weThinkYouLoveAttractionImageUrl = weThinkYouLove.getAttractionImageUrl();
                weThinkYouLoveAttractionName = weThinkYouLove.getAttractionName();
            }
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imWeThinkYouLoveArtistImage, weThinkYouLoveAttractionImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventName, weThinkYouLoveAttractionName);
            com.dranotix.mobile.foryou.utils.BindingKt.textVenueLocation(this.tvWeThinkYouLoveEventVenue, weThinkYouLove);
            com.dranotix.mobile.foryou.utils.BindingKt.setAttractionDate(this.chipDate, weThinkYouLove);
        }
        // Always executed, independent of this binding's flags, so the callout's own changes are
        // applied.
        executeBindingsOn(contextLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weThinkYouLove
        flag 1 (0x2L): null
    flag mapping end*/
}
