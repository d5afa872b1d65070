package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * Two kinds of order banner, both for third-party delivery.
 */
enum class OrderBannerType {
    THIRD_PARTY_EMAIL,
    THIRD_PARTY_WILL_CALL
}
