package com.dranotix.mobile.android.library.ui.views;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

/**
 * Receives the taps of an order list row: on one of the event's orders, or on the event itself.
 */
public interface OrderClickListener {

    void onOrderClick(Order order, Event event);

    void onEventClick(Event event);
}
