package com.obrenor.app.model;

import java.io.Serializable;

/**
 * One row of the member's order list: an order of an event with its ticket count. A title row
 * (an order list entry without an event) has a blank event holding the title, no order and a
 * count of 0.
 */
public class EventOrderItem implements Serializable {

    private Event event;
    private final Order order;
    private final int count;

    public EventOrderItem(Event event, Order order, int count) {
        this.event = event;
        this.order = order;
        this.count = count;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Order getOrder() {
        return order;
    }

    public int getCount() {
        return count;
    }

    /** True for a title row: no order to show. */
    public boolean isTitle() {
        return order == null;
    }
}
