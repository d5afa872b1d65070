package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.model.OrderResult;

/** Told the outcome of {@link OrderHistoryHelper#loadOrders}: the member's order list, then finish. */
public interface OrderHistoryListener {
    void onOrderHistorySuccess(OrderResult result);

    void onOrderHistoryFailure(Throwable e);

    void onOrderHistoryFinish();
}
