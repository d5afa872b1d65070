/*
 * Defines a three-state eligibility, and a Boolean converter that never yields UNAVAILABLE.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class Eligibility {
    ELIGIBLE, INELIGIBLE, UNAVAILABLE;
}

fun Boolean.toEligibility(): Eligibility = when(this) {
    true -> Eligibility.ELIGIBLE
    false -> Eligibility.INELIGIBLE
}
