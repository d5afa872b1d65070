/*
 * Holds the immutable snapshot the assign sheet renders; AssignSenderViewModel replaces it through
 * copy on a state flow. Nested data classes mirror the three steps. For steps 1 and 2, a non-null
 * confirmed part means the step is done, while the other nullable parts stand for dialogs, sheets
 * or selections that are open. Boolean flags and nullable one-shot values (snack message,
 * navigation flags, notifications) are set by the view model and cleared again by the matching
 * reset or dismiss event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.annotation.StringRes
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee as DomainAssignee

/**
 * A snack bar text: a string resource or a text given as it is.
 */
sealed class SnackMessage {
    data class FromResource(@StringRes val resId: Int) : SnackMessage()
    /**
     * ShowSnackMessage produces Direct; the value stays until OnResetSnackMessage sets it back to
     * null.
     */
    data class Direct(val message: String) : SnackMessage()
}

/**
 * The whole assign sheet: the stepper position, the three steps (step 2 and 3 only once reached),
 * the overlay status and the one-shot flags (snack message, FAQ navigation).
 */
data class AssignSenderState(
    val stepper: Stepper = Stepper.OFF,
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null,
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val snackMessage: SnackMessage? = null,
    val showTransferFAQ: Boolean = false,
) {

    /**
     * Overlay status. Loading is set before each repository call that can fail, and the view
     * model's applyError turns a failed result into Error or SpecificError. For a network error,
     * Error carries no throwable.
     */
    sealed class ViewStatus {
        data object Idle : ViewStatus()
        data object Loading : ViewStatus()
        data class Error(val throwable: Throwable? = null) : ViewStatus()
        data class SpecificError(val error: AssignSenderError) : ViewStatus()
    }

    /**
     * Step 1, "are you attending": the yes/no options with their warnings, or the confirmed answer.
     */
    data class Step1(
        val eventName: String = "",
        val options: Options? = Options(),
        val confirmed: Confirmed? = null,
    ) {
        /**
         * True once the answer is confirmed, even while a Reset warning has brought options back.
         */
        fun isCompleted(): Boolean = confirmed != null

        /**
         * Each show flag opens one dialog or sheet, and goToTransferFlow is a one-shot navigation
         * that OnResetNavigations clears. Options is null once the answer is confirmed and comes
         * back for the Reset warnings.
         */
        data class Options(
            val showTransferDisabled: Boolean = false,
            val showUnableToUnassign: Boolean = false,
            val showHasAssignedTickets: Boolean = false,
            val showBulkCancelAssignSheet: Boolean = false,
            val goToTransferFlow: Boolean = false,
        )

        /**
         * A plain marker that does not keep the answer itself: Yes leads to step 2 and No to step
         * 3.
         */
        data object Confirmed
    }

    /**
     * Step 2, the sender's own ticket: the list to choose from, the open dependant selection, or
     * the confirmed choice.
     */
    data class Step2(
        val tickets: List<Ticket> = emptyList(),
        val dependantSelection: DependantSelection? = null,
        val confirmed: Confirmed? = null,
        val editMode: Boolean = false,
        val confirmationDialog: Boolean = false,
        val showEditInProgressWarning: Boolean = false,
        val hasScannedTickets: Boolean = false,
    ) {
        /**
         * A null confirmed with editMode true means the confirmed choice is set aside while the
         * ticket list is open again.
         */
        val isCompleted: Boolean get() = confirmed != null

        /**
         * The open dependant list for one owner ticket. During an edit, the view model compares
         * the checked ids with preselectedTickets to enable Confirm.
         */
        data class DependantSelection(
            val ticket: Ticket? = null,
            val dependantTickets: List<Ticket>? = null,
            val preselectedTickets: List<Ticket>? = null,
            val isConfirmButtonEnabled: Boolean = true,
            val isTicketsListVisible: Boolean = false,
            val isEdit: Boolean = false,
        ) {
            /**
             * The view model reads this to decide whether Cancel keeps the repository's owner
             * ticket.
             */
            fun isEditOperation(): Boolean = isEdit
        }

        /**
         * canEdit and canCancel come from the owner use cases when the step is loaded; the two
         * show flags hold the warnings raised by Reset.
         */
        data class Confirmed(
            val selectedTicket: Ticket? = null,
            val dependantTickets: List<Ticket>? = null,
            val canEdit: Boolean = true,
            val canCancel: Boolean = true,
            val showUnableToUnassignWarning: Boolean = false,
            val showBulkCancelAssignSheet: Boolean = false,
        )
    }

    /**
     * Step 3, the other attendees: the tickets to assign, the assignee being chosen for a ticket,
     * or the confirmed assignees with their notifications.
     */
    data class Step3(
        val tickets: List<Ticket>? = null,
        val assigneeSelection: AssigneeSelection? = null,
        val confirmed: Confirmed? = null,
        val startTransferFlow: Boolean = false,
        val showNoTransferrableTicketsError: Boolean = false,
        val showTransferWarning: Boolean = false,
        val showEditInProgressWarning: Boolean = false,
        val goToManageTickets: Unit? = null,
        val hasScannedTickets: Boolean = false,
        val isCompleted: Boolean = false,
    ) {

        /**
         * Open while one ticket gets its recipient. tickets lists the choices, selectContact the
         * ways to pick a contact, and contactSelected the chosen contact with its dependants.
         * Reloading step 3 drops the whole selection.
         */
        data class AssigneeSelection(
            val tickets: List<TicketOption>? = null,
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
            val contactAlreadyAssignedError: AssignSenderError.AssigneeHasAlreadyBeenSelected? = null,
        ) {
            /**
             * isSelected marks the ticket the selection was opened for, matched by id.
             */
            data class TicketOption(val ticket: Ticket, val isSelected: Boolean = false)

            /**
             * A null source shows the recent contacts and the ways to add one; a non-null source
             * opens that way.
             */
            data class SelectContact(
                val recentContacts: List<Contact>? = null,
                val source: Source? = null,
            ) {
                sealed class Source {
                    /** The device's contacts: the picker to open, then the picked contact's details. */
                    data class Native(
                        val showContactPicker: Boolean = false,
                        val contactDetails: ContactDetails? = null,
                    ) : Source()

                    /**
                     * defaultContact fills the form. It is the contact being edited, the entry
                     * carried over from the other form, or an invalid entry kept together with the
                     * validator's error.
                     */
                    data class Mail(
                        val defaultContact: Contact? = null,
                        val error: ContactErrorType? = null,
                    ) : Source()

                    /**
                     * defaultCountry is looked up from the ISO code sent by UsePhone, and
                     * countryOptions lists every supported country.
                     */
                    data class Phone(
                        val defaultContact: Contact? = null,
                        val error: ContactErrorType? = null,
                        val defaultCountry: CountryOption? = null,
                        val countryOptions: List<CountryOption>? = null,
                        val isCountrySelectorOpened: Boolean = false,
                    ) : Source()
                }
            }

            /**
             * While an edit to a new recipient is being confirmed, contact is the previous
             * recipient and the dialog holds both contacts. For edits, isConfirmButtonEnabled
             * starts false and turns true once the checked dependants differ from
             * preselectedTickets.
             */
            data class ContactSelected(
                val contact: Contact,
                val dependantTickets: List<Ticket>? = null,
                val preselectedTickets: List<Ticket>? = null,
                val isEditOperation: Boolean = false,
                val isConfirmButtonEnabled: Boolean = true,
                val isTicketsListVisible: Boolean = false,
                val showConfirmContactEditDialog: ConfirmContactEdit? = null,
                val assignUpdateIncompleteDialog: AssignUpdateIncomplete? = null,
            ) {
                data class ConfirmContactEdit(val previousContact: Contact, val updatedContact: Contact)
            }
        }

        /**
         * tickets lists the assigned tickets first, one row per assignee, then the tickets nobody
         * holds. The dialog and notification fields are one-shot and are cleared by their events.
         */
        data class Confirmed(
            val tickets: List<ConfirmedTicket> = emptyList(),
            val showCancelTransferDialog: CancelTransfer? = null,
            val transferSentNotification: TransferSentOrCancelledNotification? = null,
            val transferCancelledNotification: TransferSentOrCancelledNotification? = null,
        ) {
            data class CancelTransfer(val contact: Contact, val ticket: Ticket)

            /**
             * A null assignee marks a free ticket row.
             */
            data class ConfirmedTicket(val ticket: Ticket, val assignee: Assignee? = null)

            /**
             * status defaults to PENDING. hasScannedTickets is true when the main ticket or any
             * dependant has been scanned.
             */
            data class Assignee(
                val contact: Contact,
                val selectedTicket: Ticket,
                val dependantTickets: List<Ticket>? = null,
                val status: DomainAssignee.Status = DomainAssignee.Status.PENDING,
                val hasScannedTickets: Boolean = false,
                val canEdit: Boolean = true,
                val canCancel: Boolean = true,
            )

            /**
             * What to tell once a transfer is sent or cancelled: a toast and the text for the
             * recipient's mail or SMS.
             */
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val toastMessage: ToastMessage? = null,
                val mailOrSmsMessage: MailOrSmsMessage? = null,
            ) {
                /**
                 * TransferSent carries the use case's text for a new or an edited assignment;
                 * TransferCancelled needs no data.
                 */
                sealed class ToastMessage {
                    data class TransferSent(
                        val message: GetTransferSentMessageUseCase.TransferSentMessage
                    ) : ToastMessage()

                    data object TransferCancelled : ToastMessage()
                }

                /**
                 * After a cancel, this is left null when the use case gives no message, so only
                 * the toast remains.
                 */
                sealed class MailOrSmsMessage {
                    data class TicketsAccepted(
                        val message: GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage
                    ) : MailOrSmsMessage()

                    data class TicketsCancelled(
                        val message: GetTicketsCancelledMessageUseCase.CancelledTicketsMessage
                    ) : MailOrSmsMessage()
                }
            }
        }
    }
}
