/*
 * Binds one ForYouEvent to an item view. The image, name, venue text and date chip are filled from
 * the event, and an included callout layout keeps its own binding, which this class drives. Dirty
 * bits record whether the event changed or a full refresh is due. setJustAnnounced and
 * invalidateAll only mark bits and request a rebind, and executeBindings later applies them and
 * then runs the included binding. invalidateAll and hasPendingBindings also reach into the
 * included binding, so the parent and the child refresh and report pending work together.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class JustAnnouncedItemBindingImpl extends JustAnnouncedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; the include table says the view at slot 0, the root, contains
        // for_you_context_callout_layout, whose binding goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"for_you_context_callout_layout"},
            new int[] {5},
            new int[] {R.layout.for_you_context_callout_layout});
        // No views are looked up by id in this layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public JustAnnouncedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array filled here is read in the constructor as 0 root, 1 image, 2 name, 3 venue, 4
        // chip and 5 callout binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private JustAnnouncedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.calloutsLayout);
        this.chipDate.setTag(null);
        this.ivJustAnnouncedImage.setTag(null);
        this.tvJustAnnouncedName.setTag(null);
        this.tvJustAnnouncedVenue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a full refresh, so the first pass writes all four views even while the event is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated first, so its refresh is already pending when executeBindings
        // later calls executeBindingsOn.
        calloutsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, even when this binding's own bits
        // are clear.
        if (calloutsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (BR.justAnnounced == variableId) {
            setJustAnnounced((com.dranotix.mobile.foryou.data.event.entity.ForYouEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJustAnnounced(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent justAnnounced) {
        this.mJustAnnounced = justAnnounced;
        synchronized(this) {
            // Example: with flags at 0, setting an event gives 0x1, which passes the 0x3 test, and
            // all four views are rewritten, not only those whose values differ.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.justAnnounced);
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
            // The bits are read and cleared together under the lock, so a setter on another thread
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.data.event.entity.ForYouEvent justAnnounced = mJustAnnounced;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String justAnnouncedAttractionImageUrl = null;
            java.lang.String justAnnouncedAttractionName = null;
            // With a null event the URL and name stay null and go on as null to the image loader
            // and setText, while the event itself, null or not, goes to the venue and date
            // helpers.
            if (justAnnounced != null) {
                justAnnouncedAttractionImageUrl = justAnnounced.getAttractionImageUrl();
                justAnnouncedAttractionName = justAnnounced.getAttractionName();
            }
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.ivJustAnnouncedImage, justAnnouncedAttractionImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJustAnnouncedName, justAnnouncedAttractionName);
            com.dranotix.mobile.foryou.utils.BindingKt.textVenueLocation(this.tvJustAnnouncedVenue, justAnnounced);
            com.dranotix.mobile.foryou.utils.BindingKt.setAttractionDate(this.chipDate, justAnnounced);
        }
        // This call sits outside the dirty-bit check, so the included binding runs on every pass
        // of this one, whether or not the event changed.
        executeBindingsOn(calloutsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): justAnnounced
        flag 1 (0x2L): null
    flag mapping end*/
}
