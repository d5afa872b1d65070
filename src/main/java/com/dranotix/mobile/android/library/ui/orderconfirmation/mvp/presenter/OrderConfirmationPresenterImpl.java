package com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.view.OrderConfirmationView;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Reads the order from the extras the confirming screen puts (the event, the order id, date, delivery option and whether it was a transfer): the title shows the order's ticket
 * count (the tickets of the event's order with that id) and the event's date, a transfer shows the
 * delivery option it was sent with. Once the screen has its context it asks the user to rate the
 * app.
 */
public class OrderConfirmationPresenterImpl extends MvpBasePresenter<OrderConfirmationView>
        implements OrderConfirmationPresenter {

    static final String KEY_EVENT = "BUNDLE_KEY_EVENT";
    static final String KEY_IS_TRANSFER = "BUNDLE_KEY_IS_TRANSFER";
    static final String KEY_ORDER_ID = "BUNDLE_KEY_ORDER_ID";
    static final String KEY_ORDER_DATE = "BUNDLE_KEY_ORDER_DATE";
    static final String KEY_DELIVERY_OPTION_DESCRIPTION = "BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION";

    private Event event;
    private String orderId;
    private long orderDate;
    private boolean transfer;
    private String deliveryDescription;
    private int ticketCount;
    private Context context;

    @Override
    public void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable extra = intent.getSerializableExtra(KEY_EVENT);
        event = extra instanceof Event ? (Event) extra : null;
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        orderDate = intent.getLongExtra(KEY_ORDER_DATE, 0L);
        transfer = intent.getBooleanExtra(KEY_IS_TRANSFER, false);
        deliveryDescription = intent.getStringExtra(KEY_DELIVERY_OPTION_DESCRIPTION);
    }

    @Override
    public void loadOrder() {
        if (!isViewAttached()) {
            return;
        }
        if (transfer && deliveryDescription != null) {
            getView().showTransferResult(deliveryDescription, true);
        }
    }

    @Override
    public void loadTickets() {
        Order order = findOrder();
        ticketCount = order == null ? 0 : order.getPurchasedTicketCount();
        if (isViewAttached()) {
            getView().setTitleWithCount(ticketCount, getDateString());
            getView().onViewReady();
        }
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        if (isViewAttached()) {
            getView().showRateAppDialog();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) {
            context = null;
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getTapId() {
        return event == null ? null : event.getTapId();
    }

    @Override
    public String getShortTitle() {
        return event == null ? null : event.getShortTitle();
    }

    @Override
    public int getShowTicketsSource() {
        return ticketCount;
    }

    private Order findOrder() {
        if (event == null || orderId == null) {
            return null;
        }
        List<Order> orders = event.getOrders();
        if (orders == null) {
            return null;
        }
        for (Order order : orders) {
            if (order != null && orderId.equals(order.getId())) {
                return order;
            }
        }
        return null;
    }

    /**
     * The event's date text, else its start date, else the order's date (medium format of the
     * screen's locale once the context is known).
     */
    private String getDateString() {
        if (event != null && event.getEventDateText() != null) {
            return event.getEventDateText();
        }
        Date date = event != null && event.getStartDate() != null ? event.getStartDate()
                : orderDate > 0 ? new Date(orderDate) : null;
        if (date == null) {
            return null;
        }
        return context != null ? DateFormat.getMediumDateFormat(context).format(date)
                : java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date);
    }
}
