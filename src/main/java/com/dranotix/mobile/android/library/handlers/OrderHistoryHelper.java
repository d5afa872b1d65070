package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.model.Member;
import com.obrenor.app.model.OrderResult;
import com.obrenor.app.ws.OrdersFetcher;

/**
 * Loads the member's order history (the events with their orders, from the server) for a screen
 * and tells its listener the result, then that the load finished. {@link #cancel()} drops a load
 * in flight; nothing more reaches the listener.
 */
public class OrderHistoryHelper implements OrdersFetcher.Callback {

    private OrderHistoryListener listener;
    private final OrdersFetcher fetcher;

    public OrderHistoryHelper(OrderHistoryListener listener) {
        this.listener = listener;
        this.fetcher = new OrdersFetcher(this);
    }

    public void loadOrders(Member member) {
        fetcher.fetchOrders(member);
    }

    @Override
    public void onOrdersFetched(OrderResult orders) {
        if (listener != null) {
            listener.onOrderHistorySuccess(orders);
            listener.onOrderHistoryFinish();
        }
    }

    @Override
    public void onFetchError(Throwable error) {
        if (listener != null) {
            listener.onOrderHistoryFailure(error);
            listener.onOrderHistoryFinish();
        }
    }

    public void cancel() {
        fetcher.cancel();
        listener = null;
    }
}
