/*
 * Defines every input the assign sheet can send to AssignSenderViewModel, grouped by step so the
 * view model branches first on the group (OnAttending, OnOwner, OnAssignee) and then on the
 * concrete case. Data classes carry what a step needs from the screen, such as the chosen ticket,
 * contact or dependant selection. Data objects are plain signals, many of them closing a dialog or
 * warning by clearing one flag in AssignSenderState. NewAssign or EditAssign starts a session; the
 * other events act on the steps these set up.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Everything the assign sheet sends to its view model: the start of the flow, the answers of step
 * 1 (OnAttending), the sender's own ticket of step 2 (OnOwner) and the assignees of step 3
 * (OnAssignee), plus the resets of one-shot flags.
 */
sealed interface AssignSenderEvents {

    /**
     * Starts a fresh session: the view model stores the event and shows step 1, dropping every
     * earlier step and flag.
     */
    data class NewAssign(val event: Event) : AssignSenderEvents
    /**
     * Resumes a stored assign: step 1 comes back already confirmed, steps 2 and 3 are rebuilt from
     * the repository, and GetCurrentStepUseCase places the stepper.
     */
    data class EditAssign(val event: Event, val assignInProgress: AssignInProgress) : AssignSenderEvents

    data object OnLearnMoreClick : AssignSenderEvents
    /**
     * Clears every one-shot navigation flag at once (FAQ, transfer flows, manage tickets) and sets
     * the view status back to Idle, which also hides a shown error.
     */
    data object OnResetNavigations : AssignSenderEvents
    data object OnResetSnackMessage : AssignSenderEvents
    data class ShowSnackMessage(val message: String) : AssignSenderEvents

    sealed interface OnAttending : AssignSenderEvents {
        data object Yes : OnAttending
        data object No : OnAttending
        /**
         * Asks to change the answer. Depending on the assignees, on bulk cancel and on whether the
         * owner may cancel, it either raises one warning or sheet, or resets the owner and
         * restarts at step 1.
         */
        data object Reset : OnAttending
        data object DismissTransferDisabledWarning : OnAttending
        data object DismissUnableToUnassignWarning : OnAttending
        data object DismissHasTicketsAssignedWarning : OnAttending
        data object DismissBulkCancelSheet : OnAttending
        data object BulkCancel : OnAttending
    }

    sealed interface OnOwner : AssignSenderEvents {
        /**
         * Goes to step 3 without taking a ticket for the sender.
         */
        data object Skip : OnOwner
        /**
         * Leaves step 2 edit mode and brings back the confirmed choice that was set aside when
         * editing began.
         */
        data object Cancel : OnOwner

        sealed interface SelectTicket : OnOwner {
            /**
             * The ticket is selected in the repository at once. With dependants enabled the
             * dependant list opens; otherwise the ticket is confirmed with no dependants.
             */
            data class Click(val ticket: Ticket, val assignToDependentEnabled: Boolean) : SelectTicket
        }

        sealed interface TicketSelected : OnOwner {
            /**
             * Closes the dependant list; outside an edit it also drops the ticket selected by
             * Click.
             */
            data object Cancel : TicketSelected
            /**
             * Keys are compared with ticket ids, and only keys mapped to true count as selected.
             * The event only decides whether Confirm is enabled.
             */
            data class SelectedDependantTicketsChanged(val selectedTickets: Map<String, Boolean>) : TicketSelected
            data class SwitchTicketsVisibility(val show: Boolean) : TicketSelected
            data class Confirm(
                val selectedDependantTicket: Ticket,
                val selectedTickets: List<Ticket>,
            ) : TicketSelected

            /**
             * Sends a new dependant choice for an owner ticket that is already confirmed; a null
             * preselectedTickets is passed on as an empty list.
             */
            data class Edit(
                val selectedDependentTicket: Ticket?,
                val preselectedTickets: List<Ticket>?,
                val selectedTickets: List<Ticket>,
            ) : TicketSelected
        }

        sealed interface TicketConfirmed : OnOwner {
            /**
             * Opens the dependant list for mainTicket, or the whole ticket list when it is null.
             * It is refused with a warning while a step 3 assignee selection is open.
             */
            data class Edit(val isGroupOperation: Boolean, val mainTicket: Ticket?) : TicketConfirmed
            /**
             * A group operation first shows a confirmation dialog, which OnConfirmRemoveAssign or
             * OnCancelRemoveAssign answers.
             */
            data class Reset(val isGroupOperation: Boolean) : TicketConfirmed
            data object OnDismissEditInProgressWarning : TicketConfirmed
            data object DismissUnassignTicketWarning : TicketConfirmed
            data object DismissBulkCancelSheet : TicketConfirmed
            data object BulkCancel : TicketConfirmed
            data object OnConfirmRemoveAssign : TicketConfirmed
            data object OnCancelRemoveAssign : TicketConfirmed
        }
    }

    sealed interface OnAssignee : AssignSenderEvents {
        data object RequestStartTransfer : OnAssignee
        data object DismissNoTransferrableTicketsError : OnAssignee
        data object DismissNoTicketsAvailableForTransferWarning : OnAssignee

        sealed interface SelectTicket : OnAssignee {
            /**
             * Opens the contact choice for this ticket; it is refused with a warning while step 2
             * is being edited.
             */
            data class Assign(val ticket: Ticket) : SelectTicket
        }

        sealed interface TicketSelected : OnAssignee {

            sealed interface SelectContact : TicketSelected {
                data class Cancel(val ticket: Ticket) : SelectContact

                sealed interface AddFromMyContacts : SelectContact {
                    data object Click : AddFromMyContacts
                    data object Dismiss : AddFromMyContacts
                    /**
                     * The URI returned by the device's contact picker; the repository reads the
                     * contact's details from it.
                     */
                    data class RequestContactDetails(val contactUri: Uri) : AddFromMyContacts
                    /**
                     * info is one mail or phone value of the picked contact. It becomes a mail
                     * contact when found among the contact's mails, and a phone contact otherwise.
                     */
                    data class SelectContact(
                        val info: String,
                        val assignToDependentEnabled: Boolean,
                    ) : AddFromMyContacts
                }

                sealed interface FromRecent : SelectContact {
                    data class Select(
                        val ticket: Ticket,
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean,
                    ) : FromRecent
                }

                sealed interface EnterManually : SelectContact {
                    data class Click(val countryCode: String) : EnterManually
                    data object UseMail : EnterManually
                    /**
                     * countryCode is an ISO code, used to look up the phone form's default
                     * country.
                     */
                    data class UsePhone(val countryCode: String) : EnterManually
                    data object Cancel : EnterManually
                    /**
                     * The contact is validated first. An invalid one stays in the form with its
                     * error; a valid one is saved and chosen.
                     */
                    data class Confirm(val contact: Contact, val assignToDependentEnabled: Boolean) : EnterManually
                    data class OpenCountrySelector(val countryOption: CountryOption) : EnterManually
                    data class SelectCountryOption(val countryOption: CountryOption) : EnterManually
                    data object DismissCountrySelector : EnterManually

                    /** Sends the edited contact; cancelReassign keeps the tickets with the previous one. */
                    data class EditContact(
                        val contact: Contact,
                        val preselectedTickets: List<Ticket>?,
                        val cancelReassign: Boolean,
                    ) : EnterManually

                    /**
                     * Answers the dialog shown when an edit ends with the tickets returned to the
                     * original recipient, or failing to be. Edit keeps the contact selection open;
                     * GoBack and CloseEdit drop it.
                     */
                    sealed interface AssignUpdateIncomplete : EnterManually {
                        data object GoBack : AssignUpdateIncomplete
                        data object Edit : AssignUpdateIncomplete
                        data object CloseEdit : AssignUpdateIncomplete
                    }
                }
            }

            sealed interface ContactSelected : TicketSelected {
                /**
                 * Goes back from the chosen contact to the contact choice for the same ticket,
                 * with the recent contacts reloaded.
                 */
                data class UnselectContact(val ticket: Ticket) : ContactSelected
                data class Cancel(val ticket: Ticket) : ContactSelected
                /**
                 * Uses the same id-keyed map as the owner's event; it only decides whether Confirm
                 * is enabled during an edit.
                 */
                data class SelectedDependantTicketsChanged(
                    val contact: Contact,
                    val dependantTickets: Map<String, Boolean>,
                ) : ContactSelected

                data class SwitchTicketsVisibility(val show: Boolean) : ContactSelected
                data class Confirm(
                    val contact: Contact,
                    val ticket: Ticket,
                    val dependantTickets: List<Ticket>,
                ) : ContactSelected

                /**
                 * Changes the dependants of an assignee who is already confirmed; isGroupAdmin is
                 * passed to the repository exactly as sent here.
                 */
                data class Edit(
                    val isGroupAdmin: Boolean,
                    val contact: Contact,
                    val previousDependants: List<Ticket>?,
                    val dependantTickets: List<Ticket>,
                ) : ContactSelected

                data object DismissUnableToAssignSeatWarning : ContactSelected
                data object DismissConfirmContactEditDialog : ContactSelected
                /**
                 * NotificationSent and MessageComposerClosed both clear the pending transfer-sent
                 * notification; the two transfer-cancelled events below clear the cancelled one.
                 */
                data object NotificationSent : ContactSelected
                data object TransferCancelledNotified : ContactSelected
                data object MessageComposerClosed : ContactSelected
                data object MessageComposerClosedForTransferCancelled : ContactSelected
            }
        }

        sealed interface Confirmed : OnAssignee {
            /**
             * Reopens the assignee's ticket and contact for editing. The contact is remembered, so
             * choosing a different one asks for confirmation.
             */
            data class Edit(val contact: Contact) : Confirmed
            /**
             * Only opens the cancel-transfer dialog; CancelTransferDialog.Confirm is what deletes
             * the assignee.
             */
            data class Delete(val contact: Contact, val ticket: Ticket) : Confirmed
            data object OnDismissEditInProgressWarning : Confirmed

            sealed interface CancelTransferDialog : Confirmed {
                data object Dismiss : CancelTransferDialog
                data class Confirm(val contact: Contact, val ticket: Ticket) : CancelTransferDialog
            }
        }
    }
}
