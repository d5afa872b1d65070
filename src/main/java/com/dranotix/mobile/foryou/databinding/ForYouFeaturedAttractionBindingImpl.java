/*
 * Concrete binding for the featured attraction card. It pushes a ForYouEvent's header image URL,
 * name, date and venue into the card views and drives the nested callout binding. A new
 * attraction, a full invalidate or a change reported by the callout sets bits in mDirtyFlags.
 * executeBindings snapshots and clears them, updates the card views only for the attraction or
 * invalidate bits, and always lets the callout run its own pending bindings last.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class ForYouFeaturedAttractionBindingImpl extends ForYouFeaturedAttractionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots. The view at index 1, youLoveContainter, includes the callout
        // layout, whose binding goes to slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"for_you_context_callout_layout"},
            new int[] {6},
            new int[] {com.dranotix.mobile.foryou.R.layout.for_you_context_callout_layout});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get slots 7 to 10, so they can still be exposed
        // as fields.
        sViewsWithIds.put(R.id.chip_header, 7);
        sViewsWithIds.put(R.id.chip_location, 8);
        sViewsWithIds.put(R.id.chip_footer, 9);
        sViewsWithIds.put(R.id.btn_featured_overflow, 10);
    }

    public ForYouFeaturedAttractionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ForYouFeaturedAttractionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the callout binding is observed as local field 0, which routes to
        // onChangeContextCallout.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (com.google.android.material.chip.ChipGroup) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.cardFeatured.setTag(null);
        this.chipDate.setTag(null);
        // Registers the callout as a child binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.contextCallout);
        this.ivFeaturedAttraction.setTag(null);
        this.tvFeaturedAttractionName.setTag(null);
        this.tvFeaturedVenueLocation.setTag(null);
        this.youLoveContainter.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill the card even if no attraction is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit and falls inside the 0x24 mask used by
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the callout, so both layers refresh on the next pass.
        contextCallout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the callout counts as well, since executeBindings runs it last.
        if (contextCallout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its setter and the call returns true. An unknown id
        // returns false and changes nothing.
        if (BR.eventDate == variableId) {
            setEventDate((android.text.SpannableString) variable);
        }
        else if (BR.featuredAttraction == variableId) {
            setFeaturedAttraction((com.dranotix.mobile.foryou.data.event.entity.ForYouEvent) variable);
        }
        else if (BR.eventAttraction == variableId) {
            setEventAttraction((com.obrenor.app.model.Event) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.dranotix.android.shared.listeners.FavoritesNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventDate(@Nullable android.text.SpannableString EventDate) {
        // Only stores the date. No dirty bit or rebind follows, and executeBindings never reads
        // it.
        this.mEventDate = EventDate;
    }

    @Override
    public void setFeaturedAttraction(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent FeaturedAttraction) {
        this.mFeaturedAttraction = FeaturedAttraction;
        synchronized(this) {
            // 0x4 marks the attraction as changed so the next pass rebinds the card views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.featuredAttraction);
        super.requestRebind();
    }

    @Override
    public void setEventAttraction(@Nullable com.obrenor.app.model.Event EventAttraction) {
        // Stored without scheduling a rebind, and nothing in the binding pass reads it.
        this.mEventAttraction = EventAttraction;
    }

    @Override
    public void setListener(@Nullable com.dranotix.android.shared.listeners.FavoritesNavigationViewModel Listener) {
        this.mListener = Listener;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the callout on the same lifecycle owner as the card.
        this.contextCallout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContextCallout((com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContextCallout(com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding ContextCallout, int fieldId) {
        // Only BR._all, a change to the whole callout binding, sets 0x1 and returns true. Other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String featuredAttractionAttractionImageHeaderUrl = null;
        com.dranotix.mobile.foryou.data.event.entity.ForYouEvent featuredAttraction = mFeaturedAttraction;
        java.lang.String featuredAttractionAttractionName = null;

        // 0x24 joins the attraction bit 0x4 and the invalidate bit 0x20. A pass triggered only by
        // the callout (0x1) skips this block.
        if ((dirtyFlags & 0x24L) != 0) {



                // With a null attraction the URL and name stay null, so the image loader and text
                // adapter get null, and the date and venue helpers receive the null event itself.
                if (featuredAttraction != null) {
                    // read featuredAttraction.attractionImageHeaderUrl
                    featuredAttractionAttractionImageHeaderUrl = featuredAttraction.getAttractionImageHeaderUrl();
                    // read featuredAttraction.attractionName
                    featuredAttractionAttractionName = featuredAttraction.getAttractionName();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.dranotix.mobile.foryou.utils.BindingKt.setAttractionDate(this.chipDate, featuredAttraction);
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.ivFeaturedAttraction, featuredAttractionAttractionImageHeaderUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeaturedAttractionName, featuredAttractionAttractionName);
            com.dranotix.mobile.foryou.utils.BindingKt.textVenueLocation(this.tvFeaturedVenueLocation, featuredAttraction);
        }
        // Runs the callout's pending bindings after the card's own updates, on every pass whatever
        // the dirty bits.
        executeBindingsOn(contextCallout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
