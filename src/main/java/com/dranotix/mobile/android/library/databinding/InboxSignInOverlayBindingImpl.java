/*
 * Builds the concrete binding for the inbox sign-in overlay. mapBindings fills a six-slot array
 * with the root in slot 0 and five views with ids in slots 1 to 5, and the private constructor
 * passes them to InboxSignInOverlayBinding in that class's parameter order. The layout has no
 * variables or observed fields, so the remaining methods only keep a dirty flag: invalidateAll
 * sets it and asks for a rebind, and executeBindings clears it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class InboxSignInOverlayBindingImpl extends InboxSignInOverlayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the views with ids. The root ConstraintLayout takes slot 0 and becomes
        // inboxSignInOverlayLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dark_frame, 1);
        sViewsWithIds.put(R.id.close_overlay_btn, 2);
        sViewsWithIds.put(R.id.sign_in_overlay_txt, 3);
        sViewsWithIds.put(R.id.image_phone, 4);
        sViewsWithIds.put(R.id.inbox_login_btn, 5);
    }

    public InboxSignInOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 6: five views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InboxSignInOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example,
        // closeOverlayBtn is slot 2 and darkFrame is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Here the root is also a typed field, so its plain tag is cleared through that field once
        // mapBindings has read it.
        this.inboxSignInOverlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, because no variable or field can make this layout dirty.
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
        // No variables are declared, so the value is ignored and true is returned for any id.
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
            // There is nothing to copy into the views. Resetting to 0 makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
