package com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The order confirmation screen as its presenter sees it.
 */
public interface OrderConfirmationView extends MvpView {

    /**
     * The order and its tickets are loaded and shown.
     */
    void onViewReady();

    /**
     * Title with the number of tickets (unchanged for a count of 0), subtitle with the date.
     */
    void setTitleWithCount(int count, String dateString);

    /**
     * The delivery method chosen for a transfer; finished shows it as complete.
     */
    void showTransferResult(String txt, boolean finished);

    void showExpandableMessage(String message);

    void showRateAppDialog();
}
