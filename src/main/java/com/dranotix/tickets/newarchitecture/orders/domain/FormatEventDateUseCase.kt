/*
 * Turns event dates into display text by handing a LocalDateTime or an EventDate to the matching
 * formatter on the injected provider; null values are passed on unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.util.TimeFormatProvider

import java.time.LocalDateTime

import org.koin.core.annotation.Factory

@Factory
internal class FormatEventDateUseCase(
    private val timeFormatProvider: TimeFormatProvider
) {
    operator fun invoke(date: LocalDateTime?): String? {
        return timeFormatProvider.formatEventDateTime(date)
    }

    operator fun invoke(eventDate: TmxEventListResponseBody.EventDate?): String? {
        return timeFormatProvider.formatEventDate(eventDate)
    }

}
