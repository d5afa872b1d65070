/*
 * Builds the inbox binding and ties two nested bindings, the sign-in overlay and the empty state,
 * into its own rebind cycle. The static tables tell mapBindings that slot 1 contains
 * inbox_sign_in_overlay at slot 5 and slot 2 contains inbox_empty at slot 6. They also give the
 * other id-bearing views their slots. The constructor casts the 13 slots into the parent's fields.
 * After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle
 * this binding and then pass the call on to both children.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class InboxBindingImpl extends InboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 13 slots; setIncludes keys each include by the slot of the container
        // holding it.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"inbox_sign_in_overlay"},
            new int[] {5},
            new int[] {R.layout.inbox_sign_in_overlay});
        sIncludes.setIncludes(2, 
            new String[] {"inbox_empty"},
            new int[] {6},
            new int[] {R.layout.inbox_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and bottom sheet are only looked up by id, so their slots hold plain views
        // that the constructor wraps with bind.
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.persistent_bottom_sheet_layout, 4);
        sViewsWithIds.put(R.id.sign_in_to_see_notif, 7);
        sViewsWithIds.put(R.id.inbox_sign_in_account_msg_notice, 8);
        sViewsWithIds.put(R.id.sign_in_to_see_notif_btn, 9);
        sViewsWithIds.put(R.id.swipe_container, 10);
        sViewsWithIds.put(R.id.inbox_recycler_view, 11);
        sViewsWithIds.put(R.id.transparent_background, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public InboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private InboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 for signInOverlay and 1 for inboxEmptyState, the ids
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.dranotix.mobile.android.library.databinding.InboxEmptyBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[4] != null) ? com.dranotix.mobile.android.library.databinding.CountryPickerPersistentBottomSheetBinding.bind((View) bindings[4]) : null
            , (com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (bindings[3] != null) ? com.dranotix.mobile.android.library.databinding.ToolbarTitleCenterWithCountryBinding.bind((View) bindings[3]) : null
            , (android.view.View) bindings[12]
            );
        // Links the included binding to this one as its container; its pending work is then run
        // from this binding's executeBindings.
        setContainedBinding(this.inboxEmptyState);
        this.mainContent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The two container views have no field in InboxBinding, so they are kept here, with their
        // mapping tags cleared like the root's.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.signInOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind of this binding; the child bits stay clear because each
                // child is invalidated on its own just below.
                mDirtyFlags = 0x4L;
        }
        signInOverlay.invalidateAll();
        inboxEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here.
        if (signInOverlay.hasPendingBindings()) {
            return true;
        }
        if (inboxEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both included bindings use the same lifecycle owner as this one.
        signInOverlay.setLifecycleOwner(lifecycleOwner);
        inboxEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInOverlay((com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBinding) object, fieldId);
            case 1 :
                return onChangeInboxEmptyState((com.dranotix.mobile.android.library.databinding.InboxEmptyBinding) object, fieldId);
        }
        // Any id other than 0 or 1 reports no change.
        return false;
    }
    private boolean onChangeSignInOverlay(com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBinding SignInOverlay, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets its bit; any narrower field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInboxEmptyState(com.dranotix.mobile.android.library.databinding.InboxEmptyBinding InboxEmptyState, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // Children run after this binding's flags are cleared, overlay first.
        executeBindingsOn(signInOverlay);
        executeBindingsOn(inboxEmptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInOverlay
        flag 1 (0x2L): inboxEmptyState
        flag 2 (0x4L): null
    flag mapping end*/
}
