package com.dranotix.tickets.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The amount in its currency for the device's locale ("$12.50", "12,50 €"). When the amount or the
 * currency code cannot be read, the currency code (or symbol) is put before [formattedAmount].
 */
fun getFormattedPriceWithCurrencyByLocale(currency: String?, amount: String, formattedAmount: String): String {
    val value = amount.toBigDecimalOrNull()
    val currencyInstance = currency?.takeIf { it.isNotEmpty() }?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
    if (value == null || currencyInstance == null) {
        return listOfNotNull(currency?.takeIf { it.isNotEmpty() }, formattedAmount).joinToString(" ")
    }
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    format.currency = currencyInstance
    return format.format(value)
}
