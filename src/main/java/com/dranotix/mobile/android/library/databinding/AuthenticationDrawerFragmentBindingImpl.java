/*
 * Fills the abstract authentication drawer binding from an inflated view tree and tracks rebind
 * state in a dirty-flag word. The public constructor runs mapBindings over nine slots, guided by a
 * table from view ids to slot numbers. The private constructor then casts each slot to its field
 * type and wraps included layouts in their own bindings. With no variables or expressions, a
 * rebind only clears the flags.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmViewSigninToViewOrderBinding;
import com.dranotix.mobile.android.library.R;

public class AuthenticationDrawerFragmentBindingImpl extends AuthenticationDrawerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 come from these ids. Slots 0 and 1 are not listed; they go to mainContent
        // and root, whose tags the constructor clears later. A slot number changed here must also
        // change in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.sign_in_layout, 3);
        sViewsWithIds.put(R.id.persistent_bottom_sheet_layout, 4);
        sViewsWithIds.put(R.id.innerlayer, 5);
        sViewsWithIds.put(R.id.information_layout, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
        sViewsWithIds.put(R.id.transparent_background, 8);
    }

    public AuthenticationDrawerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AuthenticationDrawerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[4] != null) ? CountryPickerPersistentBottomSheetBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[3] != null) ? TmViewSigninToViewOrderBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? ToolbarCountryPickerEventBinding.bind((android.view.View) bindings[2]) : null
            , (android.view.View) bindings[8]
            );
        this.mainContent.setTag(null);
        this.root.setTag(null);
        // The mapped views' tags are cleared, and setRootTag then records this binding on the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark pending work, since there are no variables to track;
                // requestRebind schedules executeBindings, which resets it.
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
        // No observable fields are registered, because the local field count is 0, so no field
        // change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
