/*
 * Binds a favorites header row whose root is a card holding an image and a title text view. The
 * views are found once in the constructor and passed to the parent as fields. A listener is the
 * only variable it accepts. executeBindings writes nothing to any view and only clears the dirty
 * flags, so binding changes no view state. The flags are read and written only under
 * synchronized(this).
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.View;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class YourFavoritesRecylcerviewHeaderItemBindingImpl extends YourFavoritesRecylcerviewHeaderItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array, with slot 0 left for the
        // root, so the header image lands in slot 1 and the title in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_rv_header_fav, 1);
        sViewsWithIds.put(R.id.tv_favorite_title, 2);
    }

    public YourFavoritesRecylcerviewHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YourFavoritesRecylcerviewHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cvYourFavorites.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so hasPendingBindings reports true until executeBindings
                // clears it; setListener sets no bit, so a new listener schedules no rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not taken; a
        // non-FavoritesListener object under the listener id throws ClassCastException.
        if (BR.listener == variableId) {
            setListener((com.dranotix.android.shared.listeners.FavoritesListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.dranotix.android.shared.listeners.FavoritesListener Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
