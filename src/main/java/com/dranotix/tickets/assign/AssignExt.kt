package com.dranotix.tickets.assign

import android.content.res.Resources
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.AssigneeUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.AssignOperationUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.ContactUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails

private const val TAG: String = "AssignExt"

/**
 * Converts a list of [TmxEventTicketsResponseBody.EventTicket] into a [AssignInProgressUI] model.
 *
 * This function extracts assignment details, recipient information, and eligibility statuses
 * from the provided list of event tickets.
 * It uses the given [psdkBridge] to determine the current user context to distinguish
 * between 'ownerTicket' and 'others'.
 *
 * @param psdkBridge Provides access to the current user information (phone/email) 
 *                   to determine if an assignment is direct or to others.
 * @param resources Android resources to format ticket titles (e.g., seat information).
 * @param alternateDependentMessaging Feature flag for alternate dependent messaging.
 * @param assignToDependentEnabled Feature flag for dependent assignment.
 * @return A [AssignInProgressUI] instance containing the model of the assignment flow.
 */
fun List<TmxEventTicketsResponseBody.EventTicket>.toAssignInProgress(
    psdkBridge: PSDKBridge,
    resources: Resources,
    alternateDependentMessaging: Boolean,
    assignToDependentEnabled: Boolean
): AssignInProgressUI {
    val others = mutableListOf<TicketUI>()
    val assignedList = mutableListOf<AssignInProgressUI.AssigneeUI>()
    var assignOperation: AssignOperationUI? = null
    var ownerTicket: TicketUI? = null
    var isCancelEnabled: Boolean = true
    var isEditEnabled: Boolean = true

    // Get current user details to determine if we are the sender or the recipient
    val currentUser = psdkBridge.currentUser

    // Map tickets to UI models and categorize them; non-dependant assignments come first
    this.filterNot {
        // Drops tickets assigned to the current user by someone else. Only an assignType
        // containing "OTHER" with an email or phone exactly equal to the user's counts.
        it.isRecipient(currentUser.phone, currentUser.email)
    }.sortedWith(
        compareByDescending<TmxEventTicketsResponseBody.EventTicket> { it.assign?.dependant == false }
    ).distinctBy { it.mTicketId }.forEach { ticket ->
        val assign = ticket.assign ?: return@forEach
        // Tickets without an assignment or a recipient are skipped entirely, even self
        // assignments.
        val recipient = assign.recipient ?: return@forEach

        // The ticket is mapped once, before categorization, so the owner, others and assignee
        // entries all use the same TicketUI.
        val ticketUI = ticket.mapToUI(resources, alternateDependentMessaging, assignToDependentEnabled)

        // Categorize as ownerTicket (self-assignment) or others assignments
        val isOwnerAssignment = assign.assignType == "SELF" ||
                isEqualsTo(recipient.email, psdkBridge.currentUser.email) ||
                isEqualsTo(recipient.phone, psdkBridge.currentUser.phone)

        // Only the first non-dependant owner assignment becomes ownerTicket, and only its
        // eligibility drives the top-level cancel and edit flags. Later or dependant owner
        // assignments go to others.
        if (isOwnerAssignment && !assign.dependant && ownerTicket == null) {
            assignOperation = AssignOperationUI(assign.id, "")
            // Missing eligibility allows cancel and edit.
            isCancelEnabled = assign.eligibility?.isCancelAvailable ?: true
            isEditEnabled = assign.eligibility?.isEditAvailable ?: true
            ownerTicket = ticketUI
        } else if (isOwnerAssignment) {
            others.add(ticketUI)
        } else {
            // Map to Assignee for other recipients
            val contact = ContactUI(
                firstName = recipient.firstName ?: "",
                lastName = recipient.lastName ?: "",
                info = recipient.phone?.takeIf { it.isNotBlank() } ?: recipient.email ?: "",
                type = if (!recipient.phone.isNullOrBlank()) ContactUI.Type.PHONE else ContactUI.Type.MAIL
            )

            // Any status other than "accepted" (any case), including null, is shown as pending.
            val status = if (assign.status.equals("accepted", ignoreCase = true)) {
                AssigneeUI.Status.ACCEPTED
            } else {
                AssigneeUI.Status.PENDING
            }

            val assigneeOperation = AssignOperationUI(assign.id, "")

            if (assign.dependant) {
                // Find the parent assignee and add this ticket as a dependent
                val parentIndex = assignedList.indexOfFirst {
                    // A dependant joins the first assignee whose contact info (phone, else email)
                    // matches ignoring case. With no match the dependant ticket is dropped. The !!
                    // holds because every assignee built below has a contact and a
                    // dependantTickets list.
                    it.contact!!.info.equals(contact.info, ignoreCase = true)
                }
                if (parentIndex != -1) {
                    val existingAssignee = assignedList[parentIndex]
                    val updatedAssignee = existingAssignee.copy(
                        dependantTickets = (existingAssignee.dependantTickets!!.toMutableList().apply { add(ticketUI) })
                    )
                    // The copy replaces the list entry, so the updated dependants are kept in
                    // assignedList.
                    assignedList[parentIndex] = updatedAssignee
                }
            } else {
                val assignee = AssigneeUI(
                    contact = contact,
                    selectedTicket = ticketUI,
                    status = status,
                    dependantTickets = mutableListOf(),
                    assignOperation = assigneeOperation,
                    canCancel = assign.eligibility?.isCancelAvailable ?: true,
                    canEdit = assign.eligibility?.isEditAvailable ?: true
                )
                assignedList.add(assignee)
            }
        }
    }

    // The state is only logged; the model is still returned with a null ownerTicket.
    if (ownerTicket == null && assignedList.isNotEmpty()) {
        TMLog.w(TAG, "toAssignInProgress: ownerTicket is null but assignees list is not empty (${assignedList.size} assignees). This may indicate an unexpected state that could lead to issues in EditAssign flow.")
    }

    return AssignInProgressUI(
        assignOperation = assignOperation,
        ownerTicket = ownerTicket,
        ownerDependantTickets = others,
        assignees = assignedList,
        ownerCanCancel = isCancelEnabled,
        ownerCanEdit = isEditEnabled
    )
}

/**
 * Determines if the current user (identified by phone or email) is the recipient of the assignment.
 * Only assignments whose type contains 'OTHER' are considered.
 *
 * @param phone The phone number of the current user
 * @param email The email address of the current user
 * @return true if the user is the recipient, false otherwise
 */
fun TmxEventTicketsResponseBody.EventTicket.isRecipient(
    phone: String?,
    email: String?
): Boolean {
    val assign = this.assign ?: return false
    val assignType = assign.assignType ?: return false

    // The type check ignores case, so "other" also matches. The email and phone comparisons below
    // are exact and case-sensitive, and either one matching is enough.
    if (assignType.uppercase().contains("OTHER")) {
        val emailTo = assign.recipient?.email
        val phoneTo = assign.recipient?.phone

        if (!email.isNullOrBlank() && !emailTo.isNullOrBlank() && emailTo == email) {
            return true
        }

        if (!phone.isNullOrBlank() && !phoneTo.isNullOrBlank() && phoneTo == phone) {
            return true
        }
    }
    return false
}

/**
 * Maps a [TmxEventTicketsResponseBody.EventTicket] to a [TicketUI] model for the UI layer.
 * Transforms ticket and assignment status enums, and generates a user-friendly title.
 *
 * @param resources Android resources to format ticket titles.
 * @param alternateDependentMessaging Feature flag for alternate dependent messaging.
 * @param assignToDependentEnabled Feature flag for dependent assignment.
 * @return A [TicketUI] model instance.
 */
fun TmxEventTicketsResponseBody.EventTicket.mapToUI(
    resources: Resources,
    alternateDependentMessaging: Boolean,
    assignToDependentEnabled: Boolean
): TicketUI {
    return TicketUI(
        ticketId = mTicketId ?: "",
        title = getTicketTitle(resources),
        transferStatus = when (transferStatus) {
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            // Every transfer status except AVAILABLE, including null, shows as INELIGIBLE. The
            // when is exhaustive, so a new enum value will not compile until it is mapped here.
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE,
            null -> TicketUI.Status.INELIGIBLE
        },
        assignStatus = when (assignStatus) {
            // As with transfer status, only AVAILABLE stays available and null is ineligible.
            TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.AssignStatus.NOT_AVAILABLE,
            null -> TicketUI.Status.INELIGIBLE
        },
        isAttended = isAttended,
        isCached = source == EventSource.ARCHTICS,
        isGroupAdmin = groupAdmin,
        isAlternateDependentMessaging = alternateDependentMessaging,
        isAssignToDependentEnabled = assignToDependentEnabled
    )
}

// Missing or empty labels are shown as "-"
private fun TmxEventTicketsResponseBody.EventTicket.getTicketTitle(resources: Resources): String {
    // Parkwhiz is checked before general admission, so a Parkwhiz general-admission ticket gets
    // the Parkwhiz title. A label of only spaces is not replaced with "-".
    return when {
        isParkwhiz -> resources.getString(
            R.string.tickets_parkwhiz_section_general_admission,
            mSectionLabel?.ifEmpty { "-" } ?: "-")
        mGeneralAdmission -> resources.getString(R.string.tickets_general_admission_label)
        else -> resources.getString(
            R.string.tickets_assign_seat_information,
            mSectionLabel?.ifEmpty { "-" } ?: "-",
            mRowLabel?.ifEmpty { "-" } ?: "-",
            mSeatLabel?.ifEmpty { "-" } ?: "-"
        )
    }
}

/**
 * Maps an [ApiPendingAssignDetails.EventDate] to a [TmxEventListResponseBody.EventDate].
 *
 * @return [TmxEventListResponseBody.EventDate] instance with the same values.
 */
internal fun ApiPendingAssignDetails.EventDate.mapToTmxEventDate() = TmxEventListResponseBody.EventDate(
    mIsMultiDayEvent = multiDay,
    mDateTime = datetime,
    mDate = date,
    mTime = time,
    mHasDateOverride = hasDateOverride,
    mHasTimeOverride = hasTimeOverride,
    mDuration = duration,
    mTimeZone = timezone,
    mDateTimeUtc = datetimeUtc,
    mDateTimeOffset = datetimeOffset,
    endApproximate = endApproximate
)

/**
 * The signed-in member as the assign flow compares it with a recipient: the Host member's e-mail
 * address and phone number, else the Archtics member's; both null when no member is known.
 */
fun TMMemberInfo?.toCurrentUser(): CurrentUser = CurrentUser(
    email = this?.hostMember?.email ?: this?.archticsMember?.email,
    phone = this?.hostMember?.phone ?: this?.archticsMember?.phone
)
