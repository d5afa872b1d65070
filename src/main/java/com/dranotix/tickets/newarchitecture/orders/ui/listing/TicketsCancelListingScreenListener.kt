/*
 * Turns the callbacks from a resale listing cancel flow into OrdersViewModel intents, which are
 * sent by invoking the view model with each intent. Each callback sends its intents in a fixed
 * order, so the alert, the progress dialog and the refresh or error toast change in that sequence.
 * On success it also records analytics through two separate channels before touching the UI.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.listing

import android.os.Bundle
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.resale.TmxCancelResaleListener

internal class TicketsCancelListingScreenListener(private val ordersViewModel: OrdersViewModel) : TmxCancelResaleListener {

    /**
     * Closes any open alert first, then asks for the progress dialog while the delete runs.
     */
    override fun onResaleDeleteStarted() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert);
        ordersViewModel(OrdersViewModel.Intent.OnProgressDialogRequested);
    }

    /**
     * Analytics are sent first, using the posting id given here. Then the alert and progress
     * dialog are dismissed, and only after that is a refresh of the listing requested.
     */
    override fun onResaleDeleteSuccess(postingId: String?) {
        sendResaleCancelledAnalytics(postingId);
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert);
        ordersViewModel(OrdersViewModel.Intent.OnDismissProgressDialog);
        ordersViewModel(OrdersViewModel.Intent.OnRefreshRequested);
    }

    /**
     * Reports the same cancellation twice: once as a bundle event through UserAnalyticsDelegate,
     * and once through TmxProxyAnalyticsApi.
     */
    private fun sendResaleCancelledAnalytics(postingId: String?) {
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                actionName = UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName,
                data = Bundle().apply {
                    // A null posting id is stored in the bundle as null.
                    putString(UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.actionDataName, postingId)
                }
            )
        )

        with(TmxProxyAnalyticsApi.getInstance()) {
            // The ticket count is fixed at 1 for each cancel. A null posting id is passed here as
            // an empty string, not null.
            trackPostingCancelled(
                ticketsNumber = 1,
                postingId = postingId ?: ""
            )
        }
    }

    /**
     * The progress dialog is dismissed before the alert, then a generic error toast is requested;
     * no refresh is sent.
     */
    override fun onResaleDeleteFailed() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissProgressDialog);
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert);
        ordersViewModel(OrdersViewModel.Intent.OnGenericErrorToastRequested);
    }

    /**
     * Only closes the alert; no progress, refresh or analytics intents are sent.
     */
    override fun onResaleDismiss() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
    }
}
