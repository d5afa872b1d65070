/*
 * Gives typed access to the views of an inbox item card and keeps their rebind state. The public
 * constructor walks the inflated tree once with mapBindings and collects the views into a ten-slot
 * array, using the slot numbers in sViewsWithIds. The private constructor then casts each slot
 * into the typed fields of InboxItemBinding. The layout declares no variables and no observed
 * fields, so the dirty-flag methods only record whether a rebind was requested, and
 * executeBindings just clears that record.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class InboxItemBindingImpl extends InboxItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * highest slot, 9, needs an array of length 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inbox_item_layout, 1);
        sViewsWithIds.put(R.id.inbox_item_CTA_button, 2);
        sViewsWithIds.put(R.id.inbox_item_subtitle, 3);
        sViewsWithIds.put(R.id.inbox_item_type, 4);
        sViewsWithIds.put(R.id.inbox_item_created_at, 5);
        sViewsWithIds.put(R.id.inbox_item_title, 6);
        sViewsWithIds.put(R.id.horizontal_divider, 7);
        sViewsWithIds.put(R.id.CTA_button_barrier, 8);
        sViewsWithIds.put(R.id.inbox_message_image, 9);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public InboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length is 10: nine views with ids plus the root in slot 0. It must stay one above
        // the largest value in sViewsWithIds, or the casts below will read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the
        // barrier comes from slot 8 and the CTA button from slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.dranotix.mobile.android.library.ui.views.RoundedImageView) bindings[9]
            );
        // The root CardView is held here because the superclass has no field for it.
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's plain tag once mapBindings has used it to find the view.
        this.rootCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can make this layout dirty.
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
        // No variables are declared, so the value is ignored and true is returned for every id.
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
            // There is nothing to write to the views. Clearing the flag is what makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
