/*
 * Builds the concrete binding for core_fragment_discovery_web_view. Two static tables map include
 * names and view ids to slots of a 12-entry array that mapBindings fills from the view tree, and
 * the constructor casts each slot into the parent's final fields. Only the two included bindings,
 * the sign-in pop-up and offline refresh, take part in the rebind cycle: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both, and changes
 * reported by either set a bit in mDirtyFlags. No variables are declared, so a rebind only clears
 * the flags and runs the children.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class CoreFragmentDiscoveryWebViewBindingImpl extends CoreFragmentDiscoveryWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 is menuLayout, and 2 to 11 come from the include list and
        // the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"sign_in_pop_up_layout", "offline_refresh"},
            new int[] {4, 5},
            new int[] {R.layout.sign_in_pop_up_layout,
                R.layout.offline_refresh});
        // Slots 0 and 1 are absent here because those two views are located by their binding tags,
        // which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pointer_layout, 2);
        sViewsWithIds.put(R.id.persistent_bottom_sheet_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.iv_country_selector, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.discovery_web_view, 9);
        sViewsWithIds.put(R.id.home_page_skeleton_animation, 10);
        sViewsWithIds.put(R.id.transparent_background, 11);
    }

    public CoreFragmentDiscoveryWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 must equal the size given to sIncludes, or the array indexes in the
        // next constructor go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CoreFragmentDiscoveryWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the local field ids 0 and 1 that onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (com.dranotix.prepurchase.TMDiscoveryWebView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dranotix.mobile.android.library.databinding.OfflineRefreshBinding) bindings[5]
            , (bindings[3] != null) ? com.dranotix.mobile.android.library.databinding.CountryPickerPersistentBottomSheetBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? com.dranotix.mobile.android.library.databinding.PointerBadgeBinding.bind((android.view.View) bindings[2]) : null
            , (com.dranotix.mobile.android.library.databinding.SignInPopUpLayoutBinding) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.mainContent.setTag(null);
        this.menuLayout.setTag(null);
        // Registering the children makes their changes arrive in onFieldChange under local ids 0
        // and 1.
        setContainedBinding(this.offlineRefreshInclude);
        setContainedBinding(this.signInPopUpLayout);
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only bit 2, the flag tied to no field, is set, so after
                // this call mDirtyFlags is 4 and hasPendingBindings returns true.
                mDirtyFlags = 0x4L;
        }
        signInPopUpLayout.invalidateAll();
        offlineRefreshInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are 0, a child with pending work makes the whole
        // binding pending.
        if (signInPopUpLayout.hasPendingBindings()) {
            return true;
        }
        if (offlineRefreshInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout nothing is stored, and the result is true for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner down keeps the children's observers on this fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        signInPopUpLayout.setLifecycleOwner(lifecycleOwner);
        offlineRefreshInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInPopUpLayout((com.dranotix.mobile.android.library.databinding.SignInPopUpLayoutBinding) object, fieldId);
            case 1 :
                return onChangeOfflineRefreshInclude((com.dranotix.mobile.android.library.databinding.OfflineRefreshBinding) object, fieldId);
        }
        // Unknown local ids are reported as unhandled.
        return false;
    }
    private boolean onChangeSignInPopUpLayout(com.dranotix.mobile.android.library.databinding.SignInPopUpLayoutBinding SignInPopUpLayout, int fieldId) {
        // Only a change to everything (BR._all) counts; it sets bit 0, and returning true lets the
        // runtime schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineRefreshInclude(com.dranotix.mobile.android.library.databinding.OfflineRefreshBinding OfflineRefreshInclude, int fieldId) {
        // Same rule as for the sign-in layout, but it sets bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(signInPopUpLayout);
        executeBindingsOn(offlineRefreshInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInPopUpLayout
        flag 1 (0x2L): offlineRefreshInclude
        flag 2 (0x4L): null
    flag mapping end*/
}
