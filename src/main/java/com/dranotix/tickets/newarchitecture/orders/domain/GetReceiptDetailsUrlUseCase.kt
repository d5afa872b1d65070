/*
 * Builds the receipt link for HOST and MICROFLEX orders with the same base URL use case and the
 * RECEIPT path; ARCHTICS, SPORTXR and UNKNOWN get null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import org.koin.core.annotation.Factory

@Factory
class GetReceiptDetailsUrlUseCase(
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {
    operator fun invoke(order: Order, sourceType: EventSourceType): String? =
        when (sourceType) {
            EventSourceType.HOST,
            EventSourceType.MICROFLEX,
            -> {
                // The id choice matches the order details link: uniqueID for MICROFLEX and eventId
                // otherwise, with a null id replaced by an empty string at the call.
                val eventId =
                    if (sourceType == EventSourceType.MICROFLEX) {
                        order.uniqueID
                    } else {
                        order.eventId
                    }
                getBaseUserOrderURLUseCase(
                    order.encodedOrderId ?: "",
                    eventId ?: "",
                    UserOrderActionPath.RECEIPT
                )
            }

            EventSourceType.ARCHTICS,
            EventSourceType.SPORTXR,
            EventSourceType.UNKNOWN,
            -> null
        }

}
