package com.obrenor.app.ws;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.util.Logger;

/**
 * Keeps the state of an order's tickets as the ticket list last showed it: the order is stored
 * under its event in the local database, so the order list and the offline ticket list show it.
 */
public final class OrderTracker {

    private OrderTracker() {
    }

    public static void track(Order order, Event event) {
        if (order == null || event == null || event.getTapId() == null) {
            return;
        }
        EventDataService.addOrder(event.getTapId(), order, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean stored) {
                Logger.debug("OrderTracker stored order " + order.getId() + ": " + stored);
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.debug("OrderTracker could not store order " + order.getId() + ": " + error);
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
