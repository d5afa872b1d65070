/*
 * Concrete binding for venuesummary. The public constructor has mapBindings fill a 16-slot array:
 * slot 0 is the root CardView, and slots 1 to 15 are the IDs in sViewsWithIds. The private
 * constructor then hands each slot to the matching parent field. No variables or observable fields
 * exist, so mDirtyFlags only tracks a pending rebind: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it, all synchronized on the instance.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class VenuesummaryBindingImpl extends VenuesummaryBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Value is the slot index in the bindings array; 15 IDs plus the root at slot 0 give the
        // 16 passed to mapBindings.
        sViewsWithIds.put(R.id.venuesummary_name, 1);
        sViewsWithIds.put(R.id.favorites_button, 2);
        sViewsWithIds.put(R.id.street_address_text_view, 3);
        sViewsWithIds.put(R.id.city_state_zip_text_view, 4);
        sViewsWithIds.put(R.id.venuedistance, 5);
        sViewsWithIds.put(R.id.phone_text_view, 6);
        sViewsWithIds.put(R.id.venueDistanceAlignedWithPhone, 7);
        sViewsWithIds.put(R.id.horizontalLine, 8);
        sViewsWithIds.put(R.id.directions_btn, 9);
        sViewsWithIds.put(R.id.ImageView01, 10);
        sViewsWithIds.put(R.id.venuedetail_btn_directions_text, 11);
        sViewsWithIds.put(R.id.verticalLine, 12);
        sViewsWithIds.put(R.id.call_btn, 13);
        sViewsWithIds.put(R.id.event_detail_plus_icon, 14);
        sViewsWithIds.put(R.id.venuedetail_btn_call_text, 15);
    }
    /**
     * All bits set at construction so the binding reads as pending until invalidateAll sets just
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public VenuesummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VenuesummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's alphabetical parameters; for example ImageView01
        // takes slot 10 and cardView takes slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[12]
            );
        // Root tag is cleared through cardView, as no separate root field exists here; setRootTag
        // then records this binding on root.
        this.cardView.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: 0 observable fields are registered, so no field change can trigger a
        // rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
