/*
 * Builds the list of externally supplied ticket modules to show for an event. It asks the shared
 * module delegate for custom modules, passing an order summary built from the event's first order,
 * then keeps only the modules that the event's tickets and source type make eligible. If no
 * delegate is set or the config disables external modules, it returns an empty list.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.ShareAttendanceModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModuleType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import org.koin.core.annotation.Factory

@Factory
internal class LoadExternalModulesUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(event: Event): List<TicketsSDKModule> {
        val moduleDelegate = TicketsSDKSingleton.moduleDelegate ?: return emptyList()

        if (configManager.disableExternalModules) return emptyList()

        // The current value is read once, so a null value means no modules are returned.
        val custom = moduleDelegate
            .getCustomModulesLiveData(createModuleDelegateOrder(event))
            .value
            .orEmpty()

        // Tickets from every order are pooled, so a single qualifying ticket in any order is
        // enough to make a module eligible.
        val tickets = event.orders.flatMap { it.tickets }

        return custom.filter { module ->
            isModuleEligible(module, tickets, event.eventInfo.sourceType)
        }
    }

    private fun createModuleDelegateOrder(event: Event): TicketsModuleDelegate.Order {
        // Only the first order is described to the delegate. With no orders, the ids become empty
        // strings and the ticket count becomes 0.
        val mainOrder = event.orders.firstOrNull()
        val latitude = event.eventInfo.lat?.toDouble()
        val longitude = event.eventInfo.long?.toDouble()
        // Coordinates are sent only when both latitude and longitude are present; if either is
        // missing, no location is passed.
        val coordinates = if (
            latitude != null && longitude != null
        ) {
            TicketsModuleDelegate.LatLng(
                latitude,
                longitude
            )
        } else {
            null
        }

        return TicketsModuleDelegate.Order(
            event.id,
            event.eventInfo.venueId,
            TicketsModuleDelegate.OrderInfo(
                mainOrder?.id ?: "",
                mainOrder?.displayOrderId ?: "",
                mainOrder?.encodedOrderId,
                coordinates
            ),
            mainOrder?.tickets?.size ?: 0,
            event.eventInfo.sourceType.toEventSource()
        )
    }

    internal fun isModuleEligible(
        module: TicketsSDKModule,
        tickets: List<Ticket>,
        sourceType: EventSourceType,
    ): Boolean {
        // Module kinds that are not listed here are always kept.
        return when (module) {
            is MoreTicketActionsModule -> {
                tickets.any { it.moreActionsStatus == Ticket.MoreActionsStatus.AVAILABLE }
            }

            is SingleButtonModule -> when (module.getType()) {
                // All three button types share the more-actions check. For example, a return
                // button shows only if at least one ticket has AVAILABLE status.
                SingleButtonModuleType.EXCHANGE,
                SingleButtonModuleType.DONATE,
                SingleButtonModuleType.RETURN -> tickets.any { it.moreActionsStatus == Ticket.MoreActionsStatus.AVAILABLE }
            }

            is SeatUpgradesModule -> {
                // Seat upgrades depend only on the source type; the tickets are not checked.
                sourceType == EventSourceType.ARCHTICS
            }

            is HostSeatUpgradesModule -> {
                sourceType == EventSourceType.HOST &&
                    tickets.any { it.isOrderEligibleForUpgrade }
            }

            is ShareAttendanceModule -> {
                sourceType == EventSourceType.HOST || sourceType == EventSourceType.MICROFLEX
            }

            else -> true

        }
    }
}
