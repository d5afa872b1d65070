package com.dranotix.mobile.android.library.ui.adapter;

/**
 * Rebinds one row of the order list, e.g. a while after a swipe so that the row slides back.
 */
public class ItemRefreshRunnable implements Runnable {

    private final OrdersAdapter adapter;
    private final int position;

    public ItemRefreshRunnable(OrdersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }
}
