/*
 * Enumerates the action path segments that order URLs can carry after the event ID.
 */
package com.dranotix.tickets.common.domain.models

enum class UserOrderActionPath(val value: String) {
    VIEW("view"),
    SELL("sell"),
    TRANSFER("transfer"),
    RECEIPT("receipt"),
    NONE("")
}
