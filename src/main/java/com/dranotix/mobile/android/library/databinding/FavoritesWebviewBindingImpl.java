/*
 * Builds the concrete binding for favorites_webview. ViewDataBinding.mapBindings collects the root
 * container and the two id'd views, and the included toolbar is then bound as its own
 * TmAppToolbarBinding. No variables or observables exist, so the dirty-flag cycle only tracks
 * whether the first pass has run: invalidateAll sets the flag and requests a rebind, and
 * executeBindings resets it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class FavoritesWebviewBindingImpl extends FavoritesWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the toolbar's root view and slot 2 the WebView, while slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.tb_favorites, 1);
        sViewsWithIds.put(R.id.favorites_webview, 2);
    }

    public FavoritesWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavoritesWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar binding is created only when mapBindings filled slot 1; otherwise null is
        // passed for it.
        super(bindingComponent, root, 0
            , (WebView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
            );
        this.favoritesWebviewContainer.setTag(null);
        setRootTag(root);
        // Leaves one pending bit, so hasPendingBindings reports true until executeBindings runs.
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
        // No observable fields are registered, so no change notification ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
