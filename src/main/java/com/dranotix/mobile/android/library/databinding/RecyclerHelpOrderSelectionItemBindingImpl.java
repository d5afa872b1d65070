/*
 * Implements the help-order item binding: it maps the view tree once, keeps a dirty-flag bitmask
 * and pushes liveChatDate into the order-date view. The constructor collects the views into a
 * sixteen-slot array, hands them to the parent constructor, then marks the binding dirty and
 * requests a rebind. setLiveChatDate sets one bit and requests another rebind. executeBindings
 * later takes and clears the mask under the lock and calls chatDate on tvOrderDate if either bit
 * was set. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class RecyclerHelpOrderSelectionItemBindingImpl extends RecyclerHelpOrderSelectionItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry here; those views,
     * clOrder and tvOrderDate, are the two whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_id, 2);
        sViewsWithIds.put(R.id.tv_order_title, 3);
        sViewsWithIds.put(R.id.tv_order_seats, 4);
        sViewsWithIds.put(R.id.tv_order_tickets, 5);
        sViewsWithIds.put(R.id.iv_right_arrow, 6);
        sViewsWithIds.put(R.id.cl_chat_enabled, 7);
        sViewsWithIds.put(R.id.iv_chat_available, 8);
        sViewsWithIds.put(R.id.tv_chat_available, 9);
        sViewsWithIds.put(R.id.ll_chat_disabled, 10);
        sViewsWithIds.put(R.id.cl_chat_disabled, 11);
        sViewsWithIds.put(R.id.iv_chat_unavailable, 12);
        sViewsWithIds.put(R.id.tv_chat_unavailable, 13);
        sViewsWithIds.put(R.id.tv_chat_disabled, 14);
        sViewsWithIds.put(R.id.v_separator, 15);
    }

    public RecyclerHelpOrderSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RecyclerHelpOrderSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot matching the parent constructor's parameter order, e.g.
        // clChatDisabled is slot 11 and clOrder, the root, is slot 0; the local field count is 0
        // because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        // Clears the tags of the two views that have no id entry in sViewsWithIds, after
        // mapBindings has located them.
        this.clOrder.setTag(null);
        this.tvOrderDate.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings applies liveChatDate even if its setter
        // never runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any earlier bits with 0x2 alone, which
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from the setter or 0x2 from invalidateAll, means a rebind
            // is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the liveChatDate id is accepted; any other id leaves state unchanged and returns
        // false, and a non-String value for this id throws ClassCastException.
        if (BR.liveChatDate == variableId) {
            setLiveChatDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLiveChatDate(@Nullable java.lang.String LiveChatDate) {
        this.mLiveChatDate = LiveChatDate;
        synchronized(this) {
            // Bit 0x1 marks liveChatDate as changed; OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveChatDate);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never anything to
        // react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags together under the lock means a setter call arriving
        // during binding sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveChatDate = mLiveChatDate;
        // 0x3 covers both bits: after construction the mask is 0x2 and after a setter it includes
        // 0x1, so chatDate runs in either case; with the mask at 0 it is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dranotix.android.shared.util.BindingsKt.chatDate(this.tvOrderDate, liveChatDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveChatDate
        flag 1 (0x2L): null
    flag mapping end*/
}
