/*
 * Turns a list of orders into one encoded order id and a sell URL, then opens that URL through the
 * activity result launcher. The click listener from getOrdersClickListener calls showOrdersDialog,
 * which decides whether to show the order picker dialog or pick an order by itself. Either path
 * ends in selectCallback, which builds the URL and passes it to the action. For a click, the
 * action hands it to the transfer-sell handler inside a connectivity check.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.common.isDeviceConnected
import java.util.Locale

internal class OrdersButtonHandler(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    /**
     * The returned listener ignores its View and reads the orders list it was given each time it
     * runs.
     */
    fun getOrdersClickListener(
        transferSellOrderHandler: TransferSellOrderHandler,
        orders: List<OrderData>,
        globalEventId: String
    ): (View) -> Unit {
        val function: (encodedOrderId: String, url: String) -> Unit = { encodedOrderId, MFXSellURL ->
            context.isDeviceConnected {
                intentActivityResultLauncher.launch(
                    transferSellOrderHandler.order(
                        context,
                        globalEventId,
                        encodedOrderId,
                        MFXSellURL,
                        getBaseUserOrderURLUseCase
                    )
                )
            }
        }
        return {
            // A null url drops the click without launching anything.
            showOrdersDialog(orders) { encodedOrderId, url ->
                url?.let { function(encodedOrderId, it) }
            }
        }
    }

    /**
     * Only tickets that are not INELIGIBLE decide the branch, so ineligible upsells are ignored.
     */
    fun showOrdersDialog(
        orders: List<OrderData>,
        action: ((encodedOrderId: String, url: String?) -> Unit)
    ) {
        val ticketData = orders.flatMap {
            it.tickets
        }.filter {
            it.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE
        }
        val hasUpsells = ticketData.any {
            it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }
        val hasNotUpsells = ticketData.any {
            !(it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell)
        }
        when {
            // With no eligible upsells, and also with no eligible tickets at all, a single order
            // is used directly and two or more orders open the picker.
            hasUpsells.not() -> showOrderSelectorOrCallback(orders, action)
            // A mix of eligible upsell and non-upsell tickets always opens the picker, even for a
            // single order.
            hasNotUpsells -> showOrderSelector(orders, action)
            else -> {
                // Only upsell tickets: let the user pick when several orders hold eligible upsells
                val upsellOrders = orders.filter { order ->
                    order.tickets.any {
                        it.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE &&
                            it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
                    }
                }
                // If every eligible ticket is an upsell, at least one order holds one, so first()
                // below has an element.
                if (upsellOrders.size > 1) {
                    // The picker still lists all orders, not only upsellOrders.
                    showOrderSelector(orders, action)
                } else {
                    selectCallback(orders, upsellOrders.first(), action)
                }
            }
        }
    }

    private fun showOrderSelector(
        orders: List<OrderData>,
        action: ((encodedOrderId: String, url: String?) -> Unit)
    ) {
        SelectOrdersDialogView.newInstance(context, orders).apply {
            show(this@OrdersButtonHandler.fragmentManager, "SelectOrdersDialogView")
        }.listener = object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                selectCallback(orders, orderData, action)
            }
        }
    }

    private fun showOrderSelectorOrCallback(
        orders: List<OrderData>,
        action: ((encodedOrderId: String, url: String?) -> Unit)
    ) {
        // An empty list shows the picker with no entries.
        if (orders.size == 1) {
            selectCallback(orders, orders.first(), action)
        } else {
            showOrderSelector(orders, action)
        }
    }

    private fun selectCallback(
        orders: List<OrderData>,
        orderData: OrderData,
        action: ((encodedOrderId: String, url: String?) -> Unit)
    ) {
        // The order's own id wins unless it is null or blank. Otherwise the first ticket with a
        // non-blank id is used, and "" if there is none.
        val encodedOrderId =
            orderData.order?.encodedOrderId.takeUnless { it.isNullOrBlank() } ?: orderData.tickets
                .firstOrNull { it.mEncodedOrderId.isNullOrBlank().not() }
                ?.mEncodedOrderId ?: ""
        // With an empty id, the first ticket that has any override URL matches, since every string
        // contains "".
        val url = getOverrideSellURL(orders, encodedOrderId)
        val language: String = Locale.getDefault().language
        val country: String = Locale.getDefault().country
        // A "fr" language and "CA" country give "fr-ca". An empty country gives "fr-".
        val countryCode = country.lowercase()
        val hasUpsells = orderData.tickets.any {
            it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }
        val hasNotUpsells = orderData.tickets.any {
            !(it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell)
        }
        val builtUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("language", "$language-$countryCode")
            .also {
                // The extras parameter is added only when this one order mixes upsell and
                // non-upsell tickets.
                if (hasUpsells and hasNotUpsells) {
                    it.appendQueryParameter("extras", null)
                }
            }.toString()
        action(
            encodedOrderId,
            builtUrl
        )
    }

    private fun getOverrideSellURL(orders: List<OrderData>, encondedEventID: String): String {
        // The search covers tickets from every order, not just the selected one, and gives "" when
        // nothing matches.
        return orders.flatMap { it.tickets }
            .firstOrNull { it.sellButtonOverrideURL?.contains(encondedEventID) == true }
            ?.sellButtonOverrideURL
            ?: ""
    }
}
