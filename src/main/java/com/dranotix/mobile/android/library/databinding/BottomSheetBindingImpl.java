/*
 * Concrete binding for the bottom_sheet layout: it maps the inflated tree into ten slots, casts
 * them to the typed fields and keeps rebind state in a dirty-flag word. Slots 1 to 9 come from a
 * table of view ids, and slot 0 is the top ConstraintLayout. The fragment variable is stored when
 * set, but executeBindings reads no variable and only clears the flags.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class BottomSheetBindingImpl extends BottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. The private constructor
        // reads the same numbers, so a slot changed here must change there too.
        sViewsWithIds.put(R.id.makeThemYourTextView, 1);
        sViewsWithIds.put(R.id.thoseTicketsTextView, 2);
        sViewsWithIds.put(R.id.CWWLOImageView, 3);
        sViewsWithIds.put(R.id.dateLinerLayout, 4);
        sViewsWithIds.put(R.id.monthTextView, 5);
        sViewsWithIds.put(R.id.dayAndTimeTextView, 6);
        sViewsWithIds.put(R.id.eventNameTextView, 7);
        sViewsWithIds.put(R.id.eventLocationTextView, 8);
        sViewsWithIds.put(R.id.seeTicketsButton, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dranotix.mobile.android.library.ui.views.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the top ConstraintLayout, kept here in a private field because no public
        // field exposes it. Its tag is cleared before setRootTag records this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the whole binding pending with one bit and schedules executeBindings
                // through requestRebind.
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
        boolean variableSet = true;
        // Only BR.fragment is accepted. Any other id returns false and leaves the binding
        // unchanged, so callers can tell an unknown variable from one that was set.
        if (BR.fragment == variableId) {
            setFragment((com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment Fragment) {
        // Only the field is written: no dirty bit is set and no rebind is requested, so setting
        // the fragment changes no view.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variable is read, so clearing the flags is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
