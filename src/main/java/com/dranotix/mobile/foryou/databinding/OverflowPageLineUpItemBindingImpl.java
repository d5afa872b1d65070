/*
 * Binds a line-up item layout by pushing two nullable strings into its views: an image URL into an
 * ImageView through the shared image-loading adapter, and a name into a TextView. Each setter
 * stores its value and sets a bit in mDirtyFlags under the object's lock. It then notifies
 * property observers and requests a rebind. executeBindings later reads and clears those bits and
 * rewrites both views. The constructor resolves the views once through mapBindings and then calls
 * invalidateAll, so the first pass fills the views even if no setter has run.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class OverflowPageLineUpItemBindingImpl extends OverflowPageLineUpItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card is located by its resource ID and placed in slot 3 of the bindings array;
        // mapBindings fills the other slots from the layout itself.
        sViewsWithIds.put(R.id.im_overflow_page_line_up_item_card, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OverflowPageLineUpItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested, matching the casts below: root layout at 0, image at 1, title
        // at 2 and card at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OverflowPageLineUpItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried for the lookup in mapBindings, leaving the view's
        // tag free.
        this.imOverflowPageLineUpItem.setTag(null);
        this.overflowPageLineUpTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds this
        // instance instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 is the invalidate-all bit, and the 0x7 mask in
                // executeBindings covers it, so both views are rewritten.
                mDirtyFlags = 0x4L;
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
        // A String cast failure throws ClassCastException; an unmatched id falls to the else
        // branch and returns false.
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized(this) {
            // Bit 0x1 marks the URL as changed; OR keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    public void setName(@Nullable java.lang.String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets a fresh bit
            // and gets its own later pass.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        java.lang.String name = mName;

        // Any one of the three bits rewrites both views. For example, setName alone leaves 0x2,
        // and 0x2 & 0x7 = 2, so the image URL is passed to loadImageUrl again as well.
        if ((dirtyFlags & 0x7L) != 0) {
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imOverflowPageLineUpItem, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overflowPageLineUpTitle, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}
