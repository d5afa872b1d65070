package com.obrenor.app.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the member's order list: an event with its orders (and the ticket count of each
 * order), or, without an event, a section title that is shown when asked for.
 */
public class OrderListItem implements Serializable {

    private Event event;
    private String title;
    private boolean showTitle;
    private final Map<String, Integer> orderCounts = new HashMap<>();

    public OrderListItem() {
    }

    public OrderListItem(Event event) {
        this.event = event;
    }

    public OrderListItem(String title, boolean showTitle) {
        this.title = title;
        this.showTitle = showTitle;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean shouldShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /** The ticket count of an order of this entry's event; 0 when not known. */
    public int getOrderCount(String orderId) {
        Integer count = orderCounts.get(orderId);
        return count != null ? count : 0;
    }

    public void setOrderCount(String orderId, int count) {
        orderCounts.put(orderId, count);
    }
}
