/*
 * Tickets response where voided orders, failures and tickets may each be null.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxTickets(val voided_orders: Array<VoidedOrder>?,
                      val failed: Array<TmxError>?, val tickets: Array<TmxTicket>?)
