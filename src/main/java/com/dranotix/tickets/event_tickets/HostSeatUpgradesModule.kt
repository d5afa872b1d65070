package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * The seat upgrades button of a host event: it opens the upgrade page of the chosen order (or of
 * the order given here when none is chosen).
 */
class HostSeatUpgradesModule(
    private val edpWebPageSettings: EDPWebPageSettings,
    private val eventId: String,
    private val orderId: String?,
    private val onAnalyticsRequested: ((moduleID: String, moduleTitle: String) -> Unit)? = null,
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.HOST_SEAT_UPGRADES

    fun build(context: Context): ModuleBase =
        ModuleBase(context, prebuiltType.moduleId).apply {
            val title = resources.getString(R.string.tickets_seat_upgrades_title)
            setLeftButtonText(title)
            applyModuleMargins(context = context)
            setLeftClickListenerWithOrderSelector { extraData ->
                onAnalyticsRequested?.invoke(this@HostSeatUpgradesModule.prebuiltType.moduleId, title)
                val encodedOrderId = extraData.order?.orderInfo?.encodedOrderIdentifier
                    ?: extraData.order?.orderInfo?.orderIdentifier
                    ?: orderId
                when {
                    !TmxNetworkUtil.isDeviceConnected() -> Toast.makeText(
                        context, R.string.tickets_error_no_connection, Toast.LENGTH_LONG
                    ).show()

                    encodedOrderId != null -> context.startActivity(
                        edpWebPageSettings.openWebWithCookie(eventId, encodedOrderId, title)
                    )
                }
            }
        }

    /**
     * Only orders with a ticket that may be upgraded are offered.
     */
    fun filterOrders(orders: List<OrderData>): List<OrderData> =
        orders.filter { orderData -> orderData.tickets.any { it.isOrderEligibleForUpgrade } }
}
