package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

internal data class DbPendingAssign(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String?,
    val source: EventSource,
    val date: EventDate,
) {

    /**
     * Stored date details for the event, covering overrides, duration, timezone and several date
     * and time string forms.
     */
    data class EventDate(
        val multiDay: Boolean,
        val hasDateOverride: Boolean,
        val dateOverrideText: String?,
        val hasTimeOverride: Boolean,
        val timeOverrideText: String?,
        val duration: Int,
        val timezone: String?,
        val dateTime: String?,
        val date: String?,
        val time: String?,
        val datetimeUtc: String?,
        val datetimeOffset: String?,
        val endApproximate: Boolean,
        val displayDatetime: String?,
    ) {
        /**
         * Leaves out dateOverrideText, timeOverrideText and displayDatetime, so those stored
         * values never reach the domain date. It also widens duration from Int to Long.
         */
        fun toPendingTransferEventDate() = PendingTransfer.EventDate(
            multiDay = multiDay,
            hasDateOverride = hasDateOverride,
            hasTimeOverride = hasTimeOverride,
            duration = duration.toLong(),
            timezone = timezone,
            datetime = dateTime,
            date = date,
            time = time,
            datetimeUtc = datetimeUtc,
            datetimeOffset = datetimeOffset,
            endApproximate = endApproximate,
        )
    }

    /**
     * Copies field for field. Only the date needs conversion.
     */
    fun toDomain(): PendingTransfer.Assign {
        return PendingTransfer.Assign(
            eventId = eventId,
            assignId = assignId,
            ticketCount = ticketCount,
            eventTitle = eventTitle,
            imageUrl = imageUrl,
            time = time,
            venueName = venueName,
            city = city,
            source = source,
            date = date.toPendingTransferEventDate(),
        )
    }
}
