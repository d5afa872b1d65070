/*
 * Gives Compose preview tooling three TicketInformationSheetData samples to render the ticket
 * information sheet with. Sample pieces are built once as private fields and put together into one
 * fully filled base instance. The other two samples come from data-class copy of that base. A
 * change to a base field therefore shows up in every sample that does not override it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.DeliveryDescriptions
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.FanInfoUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketInformationSheetData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI

class TicketInformationSheetDataPreviewParameterProvider :
    PreviewParameterProvider<TicketInformationSheetData> {

    /**
     * The breakdown amounts 123.00 and 12.00 add up to the 135.00 total, so the preview shows
     * figures that agree. Labels are string resource references wrapped in UIText, not literal
     * text.
     */
    private val sampleOrderInfo = OrderInfo(
        orderId = "order_12345",
        totalTicketPrice = 135.00,
        ticketPriceBreakdown = listOf(
            TicketPriceBreakdownUI(
                currency = "USD",
                amount = 123.00,
                label = UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_face_value)
            ),
            TicketPriceBreakdownUI(
                currency = "USD",
                amount = 12.00,
                label = UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_fee)
            )
        ),
        purchaseDate = "Feb 24, 2026"
    )

    /**
     * Two attributes with different type strings give the sheet more than one seat entry to lay
     * out.
     */
    private val sampleSeatAttributes = listOf(
        TmxEventTicketsResponseBody.SeatAttributes(
            type = "INFORMATION",
            value = "VIP Section"
        ),
        TmxEventTicketsResponseBody.SeatAttributes(
            type = "ROW_MESSAGE",
            value = "Please enter through Gate A"
        )
    )

    private val sampleFanInfo = FanInfoUI(
        ticketHolder = "Casey Sample",
        referenceNumber = "10815"
    )

    /**
     * line3 is left null so the preview covers a description with a missing line next to filled
     * ones.
     */
    private val sampleDeliveryDescriptions = DeliveryDescriptions(
        line1 = "Mobile ticket delivery",
        line2 = "Scan barcode at entrance",
        line3 = null
    )

    /**
     * Base sample with every optional field set, including three notes, two text lines and a long
     * terms paragraph.
     */
    private val sampleData = TicketInformationSheetData(
        ticketId = "ticket_preview_123",
        importantNotes = listOf(
            "important notes",
            "another important notes",
            "last important notes"
        ),
        ticketTextLines = listOf("one", "two"),
        deliveryDescriptions = sampleDeliveryDescriptions,
        seatAttributes = sampleSeatAttributes,
        accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED,
        fanInfo = sampleFanInfo,
        orderInfo = sampleOrderInfo,
        barcode = "barcode_123456",
        venue = "The Grand Arena",
        venueAddress = "123 Main Street, Los Angeles, CA 90001",
        terms = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Visit www.events-site.example hurry!. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat."
    )

    /**
     * Each element becomes one preview. The first sample is fully filled. The second uses an empty
     * notes list, nulls for the other lists and fan info, and an UNKNOWN accessibility type, so
     * both the empty case and the absent case appear. The third drops only delivery descriptions
     * and terms.
     */
    override val values: Sequence<TicketInformationSheetData> = sequenceOf(
        sampleData,
        sampleData.copy(
            importantNotes = emptyList(),
            ticketTextLines = null,
            seatAttributes = null,
            accessibleType = AccessibleType.UNKNOWN,
            fanInfo = null
        ),
        sampleData.copy(deliveryDescriptions = null, terms = null)
    )
}
