/*
 * Formats a purchase time as a short weekday plus a medium-length localized date, joined by a
 * bullet, using the device locale and zone; null gives null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

import org.koin.core.annotation.Factory

@Factory
internal class FormatPurchaseDateUseCase {
    operator fun invoke(purchaseDate: LocalDateTime?): String? {
        return purchaseDate?.let {
            val locale = Locale.getDefault()
            // atZone attaches the system zone without shifting the clock time, and both formatters
            // read the result.
            val zonedDate = purchaseDate.atZone(ZoneId.systemDefault())
            val dayOfWeek =
                DateTimeFormatter.ofPattern("EEE", locale).format(zonedDate)
            val dateFormat = DateTimeFormatter
                .ofLocalizedDate(FormatStyle.MEDIUM)
                .withLocale(locale)

            "$dayOfWeek • ${dateFormat.format(zonedDate)}"
        }
    }
}
