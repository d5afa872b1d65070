/*
 * Picks a banner from ticket delivery types. Email is checked first, so tickets mixing email and
 * will-call get THIRD_PARTY_EMAIL, and null means no banner.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import org.koin.core.annotation.Factory

@Factory
class GetOrderBannerTypeUseCase {

    operator fun invoke(tickets: List<Ticket>): OrderBannerType? = when {
        tickets.any { it.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_EMAIL } -> OrderBannerType.THIRD_PARTY_EMAIL
        tickets.any { it.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_WILL_CALL } -> OrderBannerType.THIRD_PARTY_WILL_CALL
        else -> null
    }

}
