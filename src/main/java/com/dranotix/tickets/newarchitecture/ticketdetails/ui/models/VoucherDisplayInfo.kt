/*
 * Holds the optional text pieces that describe a voucher for display.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class VoucherDisplayInfo(val description: String?, val amount: String?, val symbol: String?)
