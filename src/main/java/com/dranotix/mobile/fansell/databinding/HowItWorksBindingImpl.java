/*
 * Wraps the how_it_works layout. It finds the views close, scroll_view, head, recycler_view and
 * sell_your_tickets once, at construction, and passes them to HowItWorksBinding. mapBindings
 * returns a six-slot array: slot 0 is the root ConstraintLayout, kept as mboundView0, and
 * sViewsWithIds fixes slots 1 to 5. After that the binding never touches a view: invalidateAll
 * raises bit 0 of mDirtyFlags and executeBindings only lowers it again.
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
 * Binding implementation for R.layout.how_it_works; the layout has no expressions, so it only maps its views.
 */
public class HowItWorksBindingImpl extends HowItWorksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.close, 1);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.scroll_view, 2);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.head, 3);
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.recycler_view, 4);
        // Each number is the index the private constructor reads; for example, sell_your_tickets
        // sits in slot 5 and is cast to AppCompatButton.
        sViewsWithIds.put(com.dranotix.mobile.fansell.R.id.sell_your_tickets, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HowItWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root at 0 and five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HowItWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken in the order 1, 3, 4, 2, 5, so the scroll view in slot 2 is passed
        // fourth; a new view needs both a slot in sViewsWithIds and a place in this list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation so setRootTag can store this binding on
        // it instead.
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so this only marks the pass as done, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
