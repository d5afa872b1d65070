/*
 * Turns an AssignEntity into a TicketPreviewUI for the ticket preview, choosing texts, status and
 * button actions by whether the entity is a Receiver or a Sender. Both branches first decide
 * whether the ticket concerns the current user by comparing contact details from PSDKBridge. That
 * flag then drives the title, the barcode title, the status and the order code. String resources
 * supply the visible texts, and each button action is a lambda that calls the optional navigation
 * when tapped, doing nothing if navigation is null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation

internal fun AssignEntity.mapToUI(
    orderId: String?,
    psdkBridge: PSDKBridge,
    navigation: TicketPreviewNavigation?,
    assignEnabled: Boolean,
    resources: Resources,
    deliveryDate: String?,
    isInDelayedStatus: Boolean,
    alternateDependentText: String
): TicketPreviewUI {
    // Locals shared by both branches. barcodeTitle starts empty and stays the barcode title
    // whenever the ticket does not belong to the current user.
    var isEqualsToCurrentUser = false
    var orderCodeTitle: String? = null
    var barcodeTitle = ""
    return when (val type = type) {
        is AssignEntity.Type.Receiver -> {
            // The receiver counts as the current user when the owner's email or phone matches the
            // signed-in user's, as judged by isEqualsTo.
            isEqualsToCurrentUser =
                isEqualsTo(type.owner.email, psdkBridge.currentUser.email) || isEqualsTo(
                    type.owner.phone, psdkBridge.currentUser.phone
                )

            // A dependant ticket for the current user gets the dependant-specific text, and a
            // non-dependant one gets the assigned-to-you text. Every other case keeps the empty
            // string.
            val dependentBarcodeTitle = when {
                type.isDependant && isEqualsToCurrentUser -> {
                    resources.getString(
                        R.string.tickets_assign_assigned_barcode_to_you_dependent,
                        alternateDependentText
                    )
                }
                type.isDependant.not() && isEqualsToCurrentUser -> {
                    resources.getString(
                        R.string.tickets_assign_preview_assigned_to_you
                    )
                }
                else -> {
                    barcodeTitle
                }
            }

            // Receiver previews carry no status, subtitle or order code, and only the view-ticket
            // action is set.
            TicketPreviewUI(
                title = resources.getString(
                    R.string.tickets_assign_assigned_to,
                    if (type.isDependant) {
                        resources.getString(
                            R.string.tickets_assign_your_dependant,
                            alternateDependentText
                        )
                    } else {
                        resources.getString(R.string.tickets_assign_you)
                    }
                ),
                barcodeTitle = dependentBarcodeTitle,
                viewTicketButtonCallback = { navigation?.openBarcodeScreen() },
                manageTicketButtonCallback = null,
                ticketDetailsButtonCallback = null
            )
        }
        is AssignEntity.Type.Sender -> {
            // A SELF assign type marks the current user regardless of contact details; otherwise
            // the assignee's email or phone must match.
            isEqualsToCurrentUser =
                (type.assignType == "SELF") || isEqualsTo(
                    type.assignee.email, psdkBridge.currentUser.email
                ) || isEqualsTo(
                    type.assignee.phone, psdkBridge.currentUser.phone
                )
            // Status is hidden when the ticket is the current user's and not a dependant's. In
            // every other case, each entity status maps to the UI status of the same name.
            val status = if (isEqualsToCurrentUser && type.isDependant.not()) {
                null
            } else {
                when (type.status) {
                    AssignEntity.STATUS.AVAILABLE -> TicketPreviewUI.STATUS.AVAILABLE
                    AssignEntity.STATUS.NOT_AVAILABLE -> TicketPreviewUI.STATUS.NOT_AVAILABLE
                    AssignEntity.STATUS.PENDING -> TicketPreviewUI.STATUS.PENDING
                    AssignEntity.STATUS.ACCEPTED -> TicketPreviewUI.STATUS.ACCEPTED
                    AssignEntity.STATUS.SCANNED -> TicketPreviewUI.STATUS.SCANNED
                }
            }

            // Text is added only in delayed status: the delayed message with the formatted
            // delivery date when a date is given, otherwise the not-ready message.
            val subtitleStringBuilder = StringBuilder()
            if (isInDelayedStatus) {
                if (deliveryDate.isNullOrEmpty().not()) {
                    subtitleStringBuilder.append(
                        resources.getString(
                            R.string.tickets_delayed_subtitle,
                            psdkBridge.formatDateTimeToGivenPattern(
                                resources.getString(R.string.tickets_assign_subtitle_date_format_pattern),
                                deliveryDate!!
                            )
                        )
                    )
                } else {
                    subtitleStringBuilder.append(
                        resources.getString(R.string.tickets_tickets_not_ready_title)
                    )
                }
            }
            // The leading space is removed again by trim below, so a ticket that is not delayed
            // ends up with an empty subtitle, not null.
            val subtitle = " ${subtitleStringBuilder.toString()}"

            // This suffix is appended to the assignee name. For example, first name Ana, no last
            // name and alternateDependentText child give Ana (child).
            val manageName =
                if (type.isDependant) " ($alternateDependentText)" else ""

            val manageTicketCallback: (() -> Unit)? = if (assignEnabled) {
                { navigation?.openAssignFlow() }
            } else {
                null
            }

            // A null status counts as not ACCEPTED, so tickets with a hidden status still open the
            // barcode. Together with the next block, exactly one of the barcode and details
            // actions is set.
            val barcodeCallback: (() -> Unit)? = if (status != TicketPreviewUI.STATUS.ACCEPTED) {
                { navigation?.openBarcodeScreen() }
            } else {
                null
            }

            val ticketInfoOptionCallback: (() -> Unit)? = if (status == TicketPreviewUI.STATUS.ACCEPTED) {
                { navigation?.openTicketDetailsScreen() }
            } else {
                null
            }

            val title = if (isEqualsToCurrentUser) {
                if (type.isDependant) {
                    resources.getString(
                        R.string.tickets_assign_preview_assigned_to_your_dependent,
                        alternateDependentText
                    )
                } else {
                    resources.getString(R.string.tickets_assign_preview_assigned_to_you)
                }
            } else {
                // Only a PENDING status switches to the pending wording; a null or any other
                // status uses the assigned-to wording.
                val assignedToText = if (status == TicketPreviewUI.STATUS.PENDING) {
                    resources.getString(R.string.tickets_assign_pending_to)
                } else {
                    resources.getString(R.string.tickets_assign_preview_assigned_to)
                }
                // listOfNotNull drops a missing first or last name, so the joined name has no
                // stray null.
                val assigneeName =
                    "${listOfNotNull(type.assignee.firstName, type.assignee.lastName).joinToString(" ")}$manageName"
                "$assignedToText $assigneeName"
            }

            // The order code is shown only for tickets held by someone else, and only when orderId
            // is neither null nor empty.
            orderCodeTitle = if (isEqualsToCurrentUser) {
                null
            } else {
                if (orderId.isNullOrEmpty().not()) orderId else null
            }

            // Same choice as in the Receiver branch, using this branch's current-user flag.
            barcodeTitle = when {
                type.isDependant && isEqualsToCurrentUser -> {
                    resources.getString(
                        R.string.tickets_assign_assigned_barcode_to_you_dependent,
                        alternateDependentText
                    )
                }
                type.isDependant.not() && isEqualsToCurrentUser -> {
                    resources.getString(
                        R.string.tickets_assign_preview_assigned_to_you
                    )
                }
                else -> {
                    barcodeTitle
                }
            }

            TicketPreviewUI(
                title = title,
                status = status,
                viewTicketButtonCallback = barcodeCallback,
                manageTicketButtonCallback = manageTicketCallback,
                ticketDetailsButtonCallback = ticketInfoOptionCallback,
                subtitle = subtitle.trim(),
                barcodeTitle = barcodeTitle,
                orderCode = orderCodeTitle
            )
        }
    }
}
