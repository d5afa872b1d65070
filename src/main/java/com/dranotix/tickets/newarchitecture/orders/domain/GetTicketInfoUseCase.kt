/*
 * Turns a ticket into the location data shown for it, as one of several TicketItemInfo shapes.
 * invoke checks the vendor case first, then routes by event source: HOST tickets go through
 * handleHost, ARCHTICS tickets through handleArchtics, and every other source gets either the
 * plain GA title or defaultTicketInfo. Each labelled list keeps section, row, seat order, with
 * missing values shown as "-".
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager
import org.koin.core.annotation.Factory

@Factory
class GetTicketInfoUseCase(
    private val configManager: ConfigManager
) {

    operator fun invoke(
        ticket: Ticket,
        source: EventSourceType
    ): TicketItemInfo {
        // Vendor tickets skip source routing; the section label is dropped only when an override
        // exists and is marked suppressed, and a null override counts as not suppressed.
        if (ticket.isParkwhizVendor()) {
            val label = ticket.sectionLabel.takeIf { !(ticket.sectionLabelOverride?.suppressed ?: false) }
            return TicketItemInfo.ParkwhizVendor(label)
        }

        return when (source) {
            EventSourceType.HOST ->
                handleHost(
                    ticket.isGeneralAdmission,
                    ticket.seatLabel,
                    ticket.rowLabel,
                    ticket.sectionLabel
                )

            EventSourceType.ARCHTICS ->
                handleArchtics(
                    ticket.isGeneralAdmission,
                    ticket.sectionLabel,
                    ticket.sectionLabelOverride,
                    ticket.rowLabel,
                    ticket.rowLabelOverride,
                    ticket.seatLabel,
                    ticket.seatLabelOverride
                )

            else ->
                if (ticket.isGeneralAdmission) {
                    TicketItemInfo.GATitle
                } else {
                    defaultTicketInfo(ticket.sectionLabel, ticket.rowLabel, ticket.seatLabel)
                }
        }
    }

    private fun handleHost(
        isGeneralAdmission: Boolean,
        seatLabel: String?,
        rowLabel: String?,
        sectionLabel: String?
    ): TicketItemInfo {
        if (isGeneralAdmission) {
            // In the US or Canada only the section is shown, with null or empty becoming "-".
            // Elsewhere section and row are joined by ", ", skipping null or blank parts, so
            // section "Floor" with row null gives "Floor" and both missing gives an empty string.
            return if (configManager.isUS || configManager.isCanada) {
                val value = sectionLabel.orEmpty().ifEmpty { "-" }
                TicketItemInfo.GALabelledItemWithTitle("section" to value)
            } else {
                TicketItemInfo.GAUnlabelledItemsWithTitle(
                    listOf(sectionLabel, rowLabel)
                        .filter { !it.isNullOrBlank() }
                        .joinToString(", ")
                )
            }
        } else {
            return defaultTicketInfo(sectionLabel, rowLabel, seatLabel)
        }
    }

    private fun handleArchtics(
        isGeneralAdmission: Boolean,
        sectionLabel: String?,
        sectionOverride: Ticket.SuppressedLabel?,
        rowLabel: String?,
        rowOverride: Ticket.SuppressedLabel?,
        seatLabel: String?,
        seatOverride: Ticket.SuppressedLabel?
    ): TicketItemInfo {

        // A null override means not suppressed. The branches below show a bare title or "-" for
        // any suppressed part.
        val suppressSection = sectionOverride?.suppressed ?: false
        val suppressRow = rowOverride?.suppressed ?: false
        val suppressSeat = seatOverride?.suppressed ?: false

        val section = if (suppressSection) sectionOverride?.value else sectionLabel
        val row = if (suppressRow) rowOverride?.value else rowLabel
        val seat = if (suppressSeat) seatOverride?.value else seatLabel

        return if (isGeneralAdmission) {
            if (suppressSection) {
                TicketItemInfo.GATitle
            } else {
                val sectionValue =
                    if (section.isNullOrEmpty()) "-" else section
                TicketItemInfo.GALabelledItemWithTitle("section" to sectionValue)
            }
        } else {
            // A reserved ticket with all three labels suppressed collapses to the GA title;
            // otherwise suppressed, null or empty parts show "-", so section "A", seat "12" with
            // row suppressed gives A, -, 12.
            if (suppressSection && suppressRow && suppressSeat) {
                TicketItemInfo.GATitle
            } else {
                val display = linkedMapOf(
                    "section" to (if (suppressSection || section.isNullOrEmpty()) "-" else section),
                    "row" to (if (suppressRow || row.isNullOrEmpty()) "-" else row),
                    "seat" to (if (suppressSeat || seat.isNullOrEmpty()) "-" else seat)
                )
                TicketItemInfo.LabelledList(display)
            }
        }
    }

    /**
     * linkedMapOf keeps insertion order, so anything iterating the map sees section, row, seat in
     * that order.
     */
    private fun defaultTicketInfo(
        section: String?,
        row: String?,
        seat: String?
    ): TicketItemInfo.LabelledList {
        val display = linkedMapOf(
            "section" to (if (section.isNullOrEmpty()) "-" else section),
            "row" to (if (row.isNullOrEmpty()) "-" else row),
            "seat" to (if (seat.isNullOrEmpty()) "-" else seat)
        )
        return TicketItemInfo.LabelledList(display)
    }
}
