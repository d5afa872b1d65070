/*
 * Drives the left swipe on order rows: only the row's content view moves, an action view behind it
 * shows while swiping left, and a finished swipe either opens the event through the fragment or
 * just redraws the row. Each row's direction view holds an Integer tag: rows with a positive tag
 * are drawn and selectable, and a negative tag makes a swipe only refresh the row. The content
 * view's tag holds the adapter position used on swipe, and selecting a row turns off the adapter's
 * swipe hint.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.adapter.ItemRefreshRunnable;
import com.dranotix.mobile.android.library.ui.adapter.OrderViewHolder;
import com.dranotix.mobile.android.library.ui.adapter.OrdersAdapter;

public class OrderSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Used to reach the adapter and to open events with onEventClick.
     */
    final MyOrderListsFragment fragment;

    /**
     * The fragment creates this with no drag directions and left swipe only.
     */
    OrderSwipeCallback(MyOrderListsFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        // we dont want move functionality
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Always true here; the fragment only attaches the helper for non-restricted users.
        return true;
    }

    /**
     * Hands only the content view to the default drawing util, so the row's background and action
     * view stay in place. Rows with a tag of 0 or less, or of another holder type, get no drawing;
     * elevation 2 is set while active on API 21 and above.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
            final int tag = (Integer) orderViewHolder.directionView.getTag();
            if (tag > 0) {
                if ((isCurrentlyActive) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                    orderViewHolder.contentView.setElevation(2);
                }
                if (dX < 0) {
                    orderViewHolder.actionView.setVisibility(View.VISIBLE);
                }
                // default UI Utility override
                getDefaultUIUtil()
                        .onDraw(c, recyclerView, orderViewHolder.contentView, dX, dY, actionState,
                                    isCurrentlyActive);
            }
        }
    }

    /**
     * Repeats the onChildDraw logic for the draw-over pass.
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
            final int tag = (Integer) orderViewHolder.directionView.getTag();
            if (tag > 0) {
                if ((isCurrentlyActive) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                    orderViewHolder.contentView.setElevation(2);
                }
                if (dX < 0) {
                    orderViewHolder.actionView.setVisibility(View.VISIBLE);
                }

                getDefaultUIUtil()
                        .onDraw(c, recyclerView, orderViewHolder.contentView, dX, dY, actionState,
                                    isCurrentlyActive);
            }
        }
    }

    /**
     * Called with a null holder when selection ends, which is skipped; a selected positive-tag row
     * also turns the adapter's swipe hint off.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if ((viewHolder != null) && (viewHolder instanceof OrderViewHolder)) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
            final int tag = (Integer) orderViewHolder.directionView.getTag();
            if (tag > 0) {
                getDefaultUIUtil().onSelected(orderViewHolder.contentView);
                fragment.getEventsAdapter().setSwipeEnabled(false);
            }
        }
    }

    /**
     * Resets the content view's translation and hides the action view again once the gesture ends.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
            getDefaultUIUtil().clearView(orderViewHolder.contentView);
            orderViewHolder.actionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: tag -1 only redraws the row at its position, bringing it back into place; tag 1
     * opens the event and redraws the row 1000 ms later through ItemRefreshRunnable.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof OrderViewHolder) {
            OrdersAdapter adapter = fragment.getEventsAdapter();
            OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
            final boolean isViewTickets =
                    ((Integer) orderViewHolder.directionView.getTag()) < 0;
            // The position comes from the content view's tag rather than from the holder.
            final int position = (int) orderViewHolder.contentView.getTag();
            if (!isViewTickets) {
                Event event = adapter.getItem(position).getEvent();
                fragment.onEventClick(event);

                orderViewHolder.contentView.postDelayed(new ItemRefreshRunnable(adapter, position),
                    1000L);
            } else {
                notifyItemAt(adapter, position);
            }
        }
    }

    private static void notifyItemAt(OrdersAdapter adapter, int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Public entry that redraws one row of the given adapter.
     */
    public static void refreshItem(OrdersAdapter adapter, int position) {
        OrderSwipeCallback.notifyItemAt(adapter, position);
    }
}
