/*
 * Concrete binding for notification_reroute_activity that holds no variables or expressions. Its
 * constructor maps one view, clears that view's tag, tags the root and marks everything dirty.
 * executeBindings only resets the dirty mask.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotificationRerouteActivityBindingImpl extends NotificationRerouteActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NotificationRerouteActivityBindingImpl(@NonNull DataBindingComponent a_bindingC, @NonNull View a_root) {
        // mapBindings walks the root for one tagged view, and with no includes or id-only views it
        // yields bindings[0], the progress bar.
        this(a_bindingC, a_root, ViewDataBinding.mapBindings(a_bindingC, a_root, 1, sIncludes, sViewsWithIds));
    }
    private NotificationRerouteActivityBindingImpl(DataBindingComponent a_bindingC, View a_root, Object[] bindings) {
        super(a_bindingC, a_root, 0
            , (ProgressBar) bindings[0]
            );
        // Clears the tag that mapBindings used to find the view, so the tag no longer marks it as
        // a binding target.
        this.notificationRerouteActivityProgressBar.setTag(null);
        setRootTag(a_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks everything dirty, so hasPendingBindings turns true until
                // executeBindings clears it.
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
    public boolean setVariable(int a_variableId, @Nullable Object a_variable)  {
        // Any variable id is accepted and nothing is stored, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int a_localFieldId, Object a_object, int a_fieldId) {
        switch (a_localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all the binding pass does, because no view property depends on
            // data.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, so hasPendingBindings reports pending work even before invalidateAll has
     * run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
