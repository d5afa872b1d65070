/*
 * Fills MatlockLegalBinding's fields from the inflated tree and runs the data-binding dirty-flag
 * cycle for a layout that binds no variables. The public constructor has mapBindings walk the tree
 * into a four-slot array, using sViewsWithIds to place each id-bearing view at its index, and the
 * private constructor passes those slots to the base class. mDirtyFlags tracks pending work:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class MatlockLegalBindingImpl extends MatlockLegalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, with slot 0 reserved for the root. For
        // example, view_tickets_button lands in slot 1 and is later passed as viewTicketsButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_tickets_button, 1);
                sViewsWithIds.put(R.id.matlock_legal_text, 2);
                sViewsWithIds.put(R.id.matlock_more_text_button, 3);
    }

    public MatlockLegalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root plus the three mapped ids, so the slot indexes 0 to
        // 3 used below are always in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MatlockLegalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the base constructor: 0 is the root matlock, 2 is the
        // legal text, 3 is the more-text button and 1 is the tickets button. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.matlock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single dirty bit is enough to make hasPendingBindings return true
                // until executeBindings runs.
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
        // No variable is stored for any id, and the method reports true regardless of variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable fields, a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs under the same monitor as invalidateAll and hasPendingBindings, so a concurrent
        // read never sees a stale flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; this initializer runs after the base constructor returns, and the
     * constructor's invalidateAll call then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
