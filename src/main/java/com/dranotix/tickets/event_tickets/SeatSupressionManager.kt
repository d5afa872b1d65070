package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.login.ConfigManager

/**
 * Works out what a ticket shows of its section, row and seat: a label the venue suppressed shows
 * its replacement value, and a general admission ticket without row and seat shows its section
 * under the general admission title.
 */
class SeatSupressionManager(
    private val configManager: ConfigManager,
    private val eventTicket: TmxEventTicketsResponseBody.EventTicket,
    private val labels: SeatSupressionLabels,
) {

    operator fun invoke(): SeatSupression {
        val section = label(labels.sectionTitle, eventTicket.mSectionLabel, eventTicket.mSectionLabelOverride)
        val row = label(labels.rowTitle, eventTicket.mRowLabel, eventTicket.mRowLabelOverride)
        val seat = label(labels.seatTitle, eventTicket.mSeatLabel, eventTicket.mSeatLabelOverride)
        val isGeneralAdmission = eventTicket.mGeneralAdmission ||
            eventTicket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission
        val hasNoRowAndSeat = row == null && seat == null
        val specialCase = if (isGeneralAdmission) {
            SeatSupression.SpecialCase(
                showGAFullWidthBanner = hasNoRowAndSeat,
                showGASideBanner = !hasNoRowAndSeat,
                sectionAsGATitleForBarcode = if (hasNoRowAndSeat && section != null) {
                    SeatSupression.Label(labels.generalAdmissionTitle, section.value)
                } else {
                    null
                }
            )
        } else {
            null
        }
        return SeatSupression(section, row, seat, specialCase)
    }

    private fun label(
        title: String,
        value: String?,
        override: TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?,
    ): SeatSupression.Label? {
        val shown = if (override?.mSuppressed == true) override.mValue else value
        return shown?.takeIf { it.isNotBlank() }?.let { SeatSupression.Label(title, it) }
    }
}
