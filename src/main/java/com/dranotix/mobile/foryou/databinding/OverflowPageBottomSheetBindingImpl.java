/*
 * Fills the bottom sheet from an Event and a line-up adapter. The event's title and its venue's
 * name and city go into three text views, and the adapter is set on the line-up list. Three dirty
 * bits track the event, the adapter and a full refresh. The setters and invalidateAll only mark
 * bits and request a rebind, and executeBindings later reads and clears the bits under a lock and
 * applies the values. Any set bit leads to all four views being written, because executeBindings
 * tests all three bits together.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class OverflowPageBottomSheetBindingImpl extends OverflowPageBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight views found by id take slots 5 to 12; the root at slot 0 and slots 1 to 4 (the
        // three event text views and the list) are not listed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.shareButton, 6);
        sViewsWithIds.put(R.id.lineUpLabelTextView, 7);
        sViewsWithIds.put(R.id.dividerLineUpVenueInfo, 8);
        sViewsWithIds.put(R.id.venueInfoIcon, 9);
        sViewsWithIds.put(R.id.venueInfoLabelTextView, 10);
        sViewsWithIds.put(R.id.dividerVenueInfoSeeTickets, 11);
        sViewsWithIds.put(R.id.seeTicketsBtn, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OverflowPageBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12, matching the indexes read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OverflowPageBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, the name text view is slot 1 but
        // the fifth view argument, so a change to a slot number must be made in both places.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are reset only on the four views that the bindings write, and on the root below.
        this.eventLocationTextView.setTag(null);
        this.eventNameTextView.setTag(null);
        this.eventPlaceTextView.setTag(null);
        this.rvLineUp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is assigned rather than ORed, since the 0x7 mask
                // covers the other bits too.
                mDirtyFlags = 0x4L;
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
        // Ids are compared in turn; an unknown id returns false and leaves both variables as they
        // were.
        if (BR.event == variableId) {
            setEvent((com.obrenor.app.model.Event) variable);
        }
        else if (BR.lineUpAdapter == variableId) {
            setLineUpAdapter((com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable com.obrenor.app.model.Event event) {
        this.mEvent = event;
        synchronized(this) {
            // Example: with flags at 0, setEvent gives 0x1 and a later setLineUpAdapter gives 0x3,
            // and one pass then handles both.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see the variable change here, and the view update follows
        // through requestRebind.
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public void setLineUpAdapter(@Nullable com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter lineUpAdapter) {
        this.mLineUpAdapter = lineUpAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lineUpAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed as an observable field, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under the lock, so a setter racing with this pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrenor.app.model.Event event = mEvent;
        com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter lineUpAdapter = mLineUpAdapter;

        // Example: after only setLineUpAdapter the flags are 0x2, and 0x2 & 0x7 is nonzero, so the
        // text views are rewritten from the current event as well as the list getting the adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String eventTitle = null;
            java.lang.String eventVenueVenueName = null;
            java.lang.String eventVenueCity = null;
            com.obrenor.app.model.Venue eventVenue = null;
            // A null event leaves the title and venue null, and a null venue leaves its name and
            // city null, so each view is given null text and nothing throws.
            if (event != null) {
                eventTitle = event.getTitle();
                eventVenue = event.getVenue();
            }
            if (eventVenue != null) {
                eventVenueVenueName = eventVenue.getVenueName();
                eventVenueCity = eventVenue.getCity();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventNameTextView, eventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventPlaceTextView, eventVenueVenueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventLocationTextView, eventVenueCity);
            // A null adapter is passed on unchanged.
            this.rvLineUp.setAdapter(lineUpAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): lineUpAdapter
        flag 2 (0x4L): null
    flag mapping end*/
}
