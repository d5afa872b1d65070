/*
 * Builds the order details view link for HOST and MICROFLEX events through the shared base order
 * URL use case; other sources get null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import org.koin.core.annotation.Factory

@Factory
class GetOrderDetailsUrlUseCase(
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    operator fun invoke(order: Order, sourceType: EventSourceType): String? =
        when (sourceType) {
            EventSourceType.HOST,
            EventSourceType.MICROFLEX,
            -> {
                // MICROFLEX orders are addressed by uniqueID rather than eventId; a missing
                // eventId or encodedOrderId is passed on as an empty string, not null.
                val eventId =
                    if (sourceType == EventSourceType.MICROFLEX) {
                        order.uniqueID
                    } else {
                        order.eventId ?: ""
                    }

                getBaseUserOrderURLUseCase(
                    order.encodedOrderId ?: "",
                    eventId,
                    UserOrderActionPath.VIEW
                )
            }

            EventSourceType.ARCHTICS,
            EventSourceType.SPORTXR,
            EventSourceType.UNKNOWN,
            -> null
        }

}
