package com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.view.OrderConfirmationView;

/**
 * Presenter of the order confirmation screen: it reads the order the screen was opened for from
 * the intent, shows it, and gives the ids the screen tracks and hands to the tickets SDK.
 */
public interface OrderConfirmationPresenter extends MvpPresenter<OrderConfirmationView> {

    void readIntent(Intent intent);

    void loadOrder();

    void loadTickets();

    void attachContext(Context context);

    String getOrderId();

    String getTapId();

    String getShortTitle();

    /**
     * The number of tickets of the order (the quantity tracked with the show-tickets click).
     */
    int getShowTicketsSource();
}
