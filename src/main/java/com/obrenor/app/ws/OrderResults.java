package com.obrenor.app.ws;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.OrderListItem;
import com.obrenor.app.model.OrderResult;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.obrenor.app.model.ui.AdapterListEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's events (with section headers) as the order list's {@link OrderResult}: a header
 * becomes a title entry, an event an entry carrying the active ticket count of each of its orders.
 */
final class OrderResults {

    private OrderResults() {
    }

    static OrderResult from(AdapterListEvent events) {
        OrderResult result = new OrderResult();
        List<OrderListItem> items = new ArrayList<>();
        if (events != null && events.getList() != null) {
            for (AdapterItemEvent item : events.getList()) {
                if (item.isSectionHeader()) {
                    items.add(new OrderListItem(item.getSection(), true));
                    continue;
                }
                Event event = item.getEvent();
                if (event == null) {
                    continue;
                }
                OrderListItem entry = new OrderListItem(event);
                if (event.getOrders() != null) {
                    for (Order order : event.getOrders()) {
                        entry.setOrderCount(order.getId(), item.getNumberOfTickets(order.getId()));
                    }
                }
                items.add(entry);
            }
        }
        result.setItems(items);
        return result;
    }
}
