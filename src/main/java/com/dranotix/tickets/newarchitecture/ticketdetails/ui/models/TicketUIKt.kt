/*
 * Converts a ticket item into the data for its information sheet, copying most fields directly and
 * pulling fan, barcode and venue values out of nested objects.
 */
@file:JvmName("TicketUIKt")

package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

internal fun TicketUIItem.toTicketInformationSheetData(): TicketInformationSheetData {
    return TicketInformationSheetData(
        ticketId = id,
        importantNotes = importantNotes,
        ticketTextLines = ticketTextLines,
        deliveryDescriptions = delivery?.let {
            DeliveryDescriptions(
                line1 = it.descriptionLine1,
                line2 = it.descriptionLine2,
                line3 = it.descriptionLine3
            )
        },
        seatAttributes = seatAttributes,
        accessibleType = accessibleType,
        fanInfo = assignmentInfo.fanInfo,
        orderInfo = orderInfo,
        barcode = barcodeConfig.barcode,
        venue = venueInfo.venue,
        venueAddress = venueInfo.address,
        terms = terms
    )
}

internal const val DEFAULT_VERTICAL_ASPECT_RATIO = 0.8f
