package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * How the sold-ticket description of a resold ticket is worded; the presenter picks it.
 */
enum class ResoldTicketDescription {
    BUSINESS_DAYS,
    EMAIL,
    PAYOUT_TIMING
}

/**
 * Parses this text as a zoned date-time with the given formatter. Null when the parsed text
 * carries no zone or offset; a text the formatter rejects throws DateTimeParseException.
 */
internal fun String.tryParseZonedDateTime(formatter: DateTimeFormatter): ZonedDateTime? {
    val parsed = formatter.parseBest(this, ZonedDateTime::from, java.time.LocalDateTime::from)
    return parsed as? ZonedDateTime
}

/**
 * Opens the barcode of an available ticket, then gives the view button back.
 */
internal suspend fun showAvailableTicketBarcode(
    variantView: TmxSingleTicketVariantView,
    ticketView: TicketsViewTicketAvailableBinding
) {
    try {
        variantView.singleTicketView.mPresenter.viewBarcodeTapped()
    } finally {
        ticketView.ticketsViewBarcodeId.isEnabled = true
    }
}

/**
 * Opens the barcode of a ticket delivered another way (credit card, print at home, box office,
 * mail), then gives the delivery button back.
 */
internal suspend fun loadDeliveryTicket(
    variantView: TmxSingleTicketVariantView,
    ticketView: TicketsViewTicketAvailableWithDeliveryBinding
) {
    try {
        variantView.singleTicketView.mPresenter.viewBarcodeTapped()
    } finally {
        ticketView.ticketsBtnCombinedViewDeliveryButton.isEnabled = true
    }
}

/**
 * Opens the barcode of a delayed ticket, then gives the barcode button back.
 */
internal suspend fun loadDelayedTicketBarcode(
    variantView: TmxSingleTicketVariantView,
    ticketView: TicketsTicketsDelayedBinding
) {
    try {
        variantView.singleTicketView.mPresenter.viewBarcodeTapped()
    } finally {
        ticketView.ticketsTicketNotReadyButtonBarcode.isEnabled = true
    }
}

/**
 * The buttons of the assign preview: assign edits the assignment of the given tickets, barcode
 * opens the ticket's barcode, details runs [showDetailsCallback].
 */
internal fun createPreviewNavigation(
    singleTicketView: TmxSingleTicketView,
    context: Context,
    event: EventUI,
    ticketList: List<TmxEventTicketsResponseBody.EventTicket>,
    isEmsEnabled: Boolean,
    vendorSupportEnabled: Boolean,
    showDetailsCallback: () -> Unit
): TicketPreviewNavigation = object : TicketPreviewNavigation {
    override fun openAssignFlow() {
        val psdkBridge: PSDKBridge = TicketsSdkKoinContext.koin.get()
        context.startActivity(
            AssignSenderActivity.editAssign(
                context = context,
                event = event,
                assignInProgress = ticketList.toAssignInProgress(
                    psdkBridge,
                    context.resources,
                    isEmsEnabled,
                    vendorSupportEnabled
                )
            )
        )
    }

    override fun openBarcodeScreen() {
        singleTicketView.launchBarcode()
    }

    override fun openTicketDetailsScreen() {
        showDetailsCallback()
    }
}

/**
 * The e-mail part of the third-party notification message: a tap writes a mail to the support
 * address that the message names.
 */
internal class ThirdPartyNotificationUrlSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val address = widget.resources.getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        widget.context.startActivity(intent)
    }
}

/**
 * The vendor address in the parking message: a tap opens [vendorUrl] in the browser.
 */
internal class ClickableVendorSpan(
    private val context: Context,
    private val vendorUrl: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vendorUrl)))
    }
}
