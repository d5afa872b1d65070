/*
 * Groups per-action Eligibility values into event-level and order-level sets that callers can
 * match exhaustively.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed interface ActionEligibilities {
    /**
     * An event has either four separate action flags in Default or a single manage flag in Manage.
     */
    sealed interface Event : ActionEligibilities {
        data class Default(
            val resaleEligibility: Eligibility,
            val transferEligibility: Eligibility,
            val upgradeEligibility: Eligibility,
            val assignEligibility: Eligibility
        ) : Event
        data class Manage(
            val manageEligibility: Eligibility,
        ) : Event
    }
    /**
     * Unlike Event.Default, an order has no assign eligibility.
     */
    data class Order(
        val resaleEligibility: Eligibility,
        val transferEligibility: Eligibility,
        val upgradeEligibility: Eligibility
    ): ActionEligibilities
}
