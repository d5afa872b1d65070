/*
 * Builds the listing details binding by walking the inflated tree once. sViewsWithIds gives each
 * id-bearing view a slot from 1 to 18, and mapBindings fills a 19-entry array with those views
 * plus the root in slot 0. The private constructor then casts each slot to its field.
 * invalidateAll sets a single dirty flag and executeBindings clears it; no fields are observed, so
 * nothing else can trigger a rebind.
 */
package com.dranotix.mobile.fansell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

/**
 * Binding implementation for R.layout.activity_fan_seller_sell_details; the layout has no expressions, so it only maps its views.
 */
public class ActivityFanSellerSellDetailsBindingImpl extends ActivityFanSellerSellDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets no include table.
        sIncludes = null;
        // Slot 0 is absent from this table because mapBindings puts the root there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.backButton, 1);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsPosterImageView, 2);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsBadgeTextView, 3);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsMonthDateTextView, 4);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsDayTimeTextView, 5);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsTitleTextView, 6);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsLocationTextView, 7);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellDetailsSeatDetailsTextView, 8);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sellListingTextView, 9);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.ticketListingPriceValue, 10);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.serviceFeesValue, 11);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.payoutPerTicketValue, 12);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.youWillGetPaidValue, 13);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.marketComparisonTextView, 14);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.marketComparisonDescriptionTextView, 15);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.seeAllTicketsTextView, 16);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.editListingButton, 17);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.yourAccountVerified, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityFanSellerSellDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: eighteen mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityFanSellerSellDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observable slots, which matches onFieldChange below
        // handling none.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.dranotix.mobile.fansell.ui.custom.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // The root is held as a ScrollView; a different root type in the layout would make this
        // cast throw.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that identified the view during mapping; setRootTag then tags root
        // with this binding so a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-ones start value is replaced by 0x1
        // and a rebind is scheduled.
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
            // True from construction until the first executeBindings clears the flag.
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
        // Reports no change for every field id, so no observable change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view values are written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
