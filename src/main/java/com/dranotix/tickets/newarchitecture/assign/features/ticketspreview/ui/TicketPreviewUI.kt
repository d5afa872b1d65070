/*
 * Holds the display data for one ticket preview: an optional status, texts and order code, plus
 * three nullable button actions, where null means that button has no action.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

data class TicketPreviewUI(
    val status: STATUS? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val orderCode: String? = null,
    val barcodeTitle: String? = null,
    val viewTicketButtonCallback: (() -> Unit)?,
    val ticketDetailsButtonCallback: (() -> Unit)?,
    val manageTicketButtonCallback: (() -> Unit)?
) {

    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED
    }
}
