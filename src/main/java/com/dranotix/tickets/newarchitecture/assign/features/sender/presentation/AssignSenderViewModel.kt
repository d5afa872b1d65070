/*
 * Turns AssignSenderEvents into AssignSenderState for the three-step assign sheet: attending, the
 * sender's own ticket, then a recipient for each other ticket. dispatch launches handle, which
 * routes each group to handleAttending, handleOwner or handleAssignee; after any change to the
 * assign, steps 2 and 3 are rebuilt through loadStep2 and loadStep3. Calls that can fail set
 * Loading first and pass their result to applyError, which tells the caller whether to go on.
 * step2ConfirmedBeforeEdit and contactBeforeEdit remember what an edit replaced and are cleared
 * when it ends.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanEditUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAttending
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnOwner
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.SelectContact as SelectEvent
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected as SelectedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * The state machine of the assign sheet. Each event of [AssignSenderEvents] is handled in order
 * on the view model's scope; the repository keeps the assign in progress (event, owner ticket,
 * assignees), and the state shown is rebuilt from it after each step.
 */
@KoinViewModel
internal class AssignSenderViewModel(
    private val repository: AssignSenderRepository,
    private val psdkBridge: PSDKBridge,
    private val contactValidator: ContactValidator,
    private val transferRequestManager: TransferRequestManager,
    private val getCurrentStepUseCase: GetCurrentStepUseCase,
    private val getRecentContactsUseCase: GetRecentContactsUseCase,
    private val getOwnerCanCancelUseCase: GetOwnerCanCancelUseCase,
    private val getOwnerCanEditUseCase: GetOwnerCanEditUseCase,
    private val editOwnerTicketsUseCase: EditOwnerTicketsUseCase,
    private val editContactUseCase: EditContactUseCase,
    private val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
    private val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
    private val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
) : ViewModel() {

    /**
     * Country list for the phone form: the default country is looked up by ISO code, and all
     * options are offered.
     */
    private val supportedCountries = SupportedCountriesSource()

    /**
     * Only the view model writes the state; the screen reads the read-only viewState.
     */
    private val _viewState = MutableStateFlow(AssignSenderState())
    val viewState: StateFlow<AssignSenderState> = _viewState.asStateFlow()

    // The confirmed owner choice put aside while step 2 is edited, restored by OnOwner.Cancel.
    private var step2ConfirmedBeforeEdit: AssignSenderState.Step2.Confirmed? = null

    // The assignee whose contact is being replaced while an assignee is edited.
    private var contactBeforeEdit: Contact? = null
    /**
     * Taken from the event on NewAssign or EditAssign, and passed to the owner reset in step 1 and
     * to the contact edit.
     */
    private var isGroupAdmin: Boolean = false

    /**
     * Each event runs in its own coroutine on viewModelScope, so dispatch returns at once and
     * results show up only through viewState.
     */
    fun dispatch(event: AssignSenderEvents) {
        viewModelScope.launch { handle(event) }
    }

    /** The learn-more link is offered only when the host gives a URL for it. */
    fun validateAssignFlowLearnMoreURLs(): Boolean = psdkBridge.assignFlowLearnMoreURL.isNotBlank()

    /**
     * MutableStateFlow.update retries the block when another writer changed the value in the
     * meantime, so a block may run more than once.
     */
    private fun setState(block: (AssignSenderState) -> AssignSenderState) = _viewState.update(block)

    private fun updateStep1(block: (AssignSenderState.Step1) -> AssignSenderState.Step1) =
        setState { it.copy(step1 = block(it.step1)) }

    /**
     * Does nothing while step 2 is null, as after answering No. The same holds for step 3, the
     * assignee selection, the source and the step 1 options in the helpers below.
     */
    private fun updateStep2(block: (AssignSenderState.Step2) -> AssignSenderState.Step2) =
        setState { state -> state.copy(step2 = state.step2?.let(block)) }

    private fun updateStep3(block: (AssignSenderState.Step3) -> AssignSenderState.Step3) =
        setState { state -> state.copy(step3 = state.step3?.let(block)) }

    private fun updateAssigneeSelection(block: (AssigneeSelection) -> AssigneeSelection) =
        updateStep3 { step3 -> step3.copy(assigneeSelection = step3.assigneeSelection?.let(block)) }

    /**
     * Changes only an existing source; setSource is what opens or closes a source.
     */
    private fun updateSource(block: (Source) -> Source) = updateAssigneeSelection { selection ->
        selection.copy(
            selectContact = selection.selectContact?.let { select ->
                select.copy(source = select.source?.let(block))
            }
        )
    }

    private fun updateOptions(block: (AssignSenderState.Step1.Options) -> AssignSenderState.Step1.Options) =
        updateStep1 { step1 -> step1.copy(options = step1.options?.let(block)) }

    private suspend fun handle(event: AssignSenderEvents) {
        when (event) {
            is AssignSenderEvents.NewAssign -> {
                // The whole state is replaced, so a previous session's steps, flags and status are
                // gone.
                repository.storeEvent(event.event)
                isGroupAdmin = event.event.isGroupAdmin
                _viewState.value = AssignSenderState(
                    stepper = Stepper.STEP_1,
                    step1 = AssignSenderState.Step1(eventName = event.event.name)
                )
            }

            is AssignSenderEvents.EditAssign -> {
                repository.storeEvent(event.event)
                repository.setAssignInProgress(event.assignInProgress)
                isGroupAdmin = event.event.isGroupAdmin
                // Called only after both the event and the assign in progress are stored.
                val step = getCurrentStepUseCase.invoke()
                // Resuming skips the question: step 1 is confirmed, with no options shown.
                val step1 = AssignSenderState.Step1(
                    eventName = event.event.name,
                    options = null,
                    confirmed = AssignSenderState.Step1.Confirmed
                )
                _viewState.value = AssignSenderState(
                    stepper = step,
                    step1 = step1,
                    step2 = loadStep2(),
                    step3 = loadStep3()
                )
            }

            AssignSenderEvents.OnLearnMoreClick -> setState { it.copy(showTransferFAQ = true) }
            AssignSenderEvents.OnResetSnackMessage -> setState { it.copy(snackMessage = null) }
            is AssignSenderEvents.ShowSnackMessage ->
                setState { it.copy(snackMessage = SnackMessage.Direct(event.message)) }

            // One-shot navigations are consumed here. viewStatus also goes back to Idle, which
            // hides any error shown.
            AssignSenderEvents.OnResetNavigations -> setState { state ->
                state.copy(
                    showTransferFAQ = false,
                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    step1 = state.step1.copy(options = state.step1.options?.copy(goToTransferFlow = false)),
                    step3 = state.step3?.copy(startTransferFlow = false, goToManageTickets = null)
                )
            }

            is OnAttending -> handleAttending(event)
            is OnOwner -> handleOwner(event)
            is OnAssignee -> handleAssignee(event)
        }
    }

    // Step 1

    private suspend fun handleAttending(event: OnAttending) {
        when (event) {
            OnAttending.Yes -> {
                // Step 1 is confirmed before the tickets are read, and step 3 is left as it was.
                updateStep1 { it.copy(options = null, confirmed = AssignSenderState.Step1.Confirmed) }
                val tickets = repository.getAvailableTickets()
                setState {
                    it.copy(
                        stepper = Stepper.STEP_2,
                        step2 = AssignSenderState.Step2(tickets = tickets)
                    )
                }
            }

            OnAttending.No -> {
                // Not attending: every ticket goes to others. With nothing left to assign, the
                // tickets can only be transferred.
                if (repository.getUntakenTickets().isEmpty()) {
                    // With transfers enabled, the transfer request starts and goToTransferFlow
                    // asks the screen to navigate. Otherwise the transfer-disabled warning opens
                    // and step 1 stays unanswered.
                    if (repository.getEvent().isTransferEnabled) {
                        transferRequestManager.initiateTransferRequest()
                        updateOptions { it.copy(goToTransferFlow = true) }
                    } else {
                        updateOptions { it.copy(showTransferDisabled = true) }
                    }
                } else {
                    updateStep1 { it.copy(options = null, confirmed = AssignSenderState.Step1.Confirmed) }
                    val step3 = loadStep3()
                    // step2 is dropped because not attending means the sender takes no ticket.
                    setState { it.copy(stepper = Stepper.STEP_3, step2 = null, step3 = step3) }
                }
            }

            // The first matching case wins. Assignees with bulk cancel enabled open the bulk
            // cancel sheet, and assignees without it open the has-assigned warning. An owner
            // ticket that may not be cancelled opens the unable-to-unassign warning. Otherwise any
            // owner ticket is reset and the flow restarts. Each warning replaces options with a
            // fresh Options holding only its own flag, while step 1 stays confirmed.
            OnAttending.Reset -> {
                val hasAssignees = repository.getAssignees()?.isNotEmpty() == true
                val hasOwner = repository.getOwnerTicket() != null
                when {
                    hasAssignees && repository.isAssignBulkCancelEnabled() ->
                        updateStep1 { it.copy(options = AssignSenderState.Step1.Options(showBulkCancelAssignSheet = true)) }

                    hasAssignees ->
                        updateStep1 { it.copy(options = AssignSenderState.Step1.Options(showHasAssignedTickets = true)) }

                    hasOwner && !getOwnerCanCancelUseCase.invoke() ->
                        updateStep1 { it.copy(options = AssignSenderState.Step1.Options(showUnableToUnassign = true)) }

                    else -> {
                        if (hasOwner) {
                            setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
                            val result = repository.resetOwner(isGroupAdmin)
                            // A failed reset leaves the error status shown and the steps as they
                            // were.
                            if (!applyError(result)) return
                        }
                        restartAtStep1()
                    }
                }
            }

            OnAttending.BulkCancel -> {
                updateOptions { it.copy(showBulkCancelAssignSheet = false) }
                bulkCancel()
            }

            // Closing one of these warnings on a confirmed step 1 hides the options again.
            OnAttending.DismissBulkCancelSheet -> restartOptionsIfConfirmed { it.copy(showBulkCancelAssignSheet = false) }
            OnAttending.DismissHasTicketsAssignedWarning -> restartOptionsIfConfirmed { it.copy(showHasAssignedTickets = false) }
            OnAttending.DismissUnableToUnassignWarning -> restartOptionsIfConfirmed { it.copy(showUnableToUnassign = false) }
            // This warning is only raised before step 1 is confirmed, so only its flag is cleared.
            OnAttending.DismissTransferDisabledWarning -> updateOptions { it.copy(showTransferDisabled = false) }
        }
    }

    /**
     * A warning raised by editing a confirmed step 1 is closed: the step goes back to its
     * confirmed answer, or keeps its options when it was not confirmed yet.
     */
    private fun restartOptionsIfConfirmed(block: (AssignSenderState.Step1.Options) -> AssignSenderState.Step1.Options) {
        // Dropping options on a confirmed step also drops the flag, so the block is applied only
        // when the step is not confirmed.
        updateStep1 { step1 ->
            if (step1.confirmed != null) step1.copy(options = null) else step1.copy(options = step1.options?.let(block))
        }
    }

    /**
     * Clears both edit memories and builds a new state that keeps only the event name, so steps 2
     * and 3, the status and any snack message are dropped.
     */
    private fun restartAtStep1() {
        step2ConfirmedBeforeEdit = null
        contactBeforeEdit = null
        setState { state ->
            AssignSenderState(
                stepper = Stepper.STEP_1,
                step1 = AssignSenderState.Step1(eventName = state.step1.eventName)
            )
        }
    }

    private suspend fun bulkCancel() {
        setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
        val result = repository.bulkCancelTickets()
        // Only a successful bulk cancel restarts the flow; a failure keeps the error status and
        // the current steps.
        if (applyError(result)) {
            setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Idle) }
            restartAtStep1()
        }
    }

    // Step 2

    private suspend fun handleOwner(event: OnOwner) {
        when (event) {
            // Step 2 stays as it is, so a ticket can still be chosen there later.
            OnOwner.Skip -> {
                val step3 = loadStep3()
                setState { it.copy(stepper = Stepper.STEP_3, step3 = step3) }
            }

            // When an edit set the confirmed choice aside, that choice comes back; otherwise the
            // current one is kept. The saved value is cleared after the update has run.
            OnOwner.Cancel -> updateStep2 {
                it.copy(editMode = false, confirmed = step2ConfirmedBeforeEdit ?: it.confirmed)
            }.also { step2ConfirmedBeforeEdit = null }

            is OnOwner.SelectTicket.Click -> {
                // The ticket is selected in the repository before either branch;
                // TicketSelected.Cancel undoes this unless the list was opened for an edit.
                repository.selectOwnerTicket(event.ticket)
                if (event.assignToDependentEnabled) {
                    val dependants = repository.getTicketsForOwnerDependants()
                    updateStep2 {
                        it.copy(
                            dependantSelection = AssignSenderState.Step2.DependantSelection(
                                ticket = event.ticket,
                                dependantTickets = dependants,
                                preselectedTickets = emptyList(),
                            )
                        )
                    }
                } else {
                    // Without dependants, the ticket is confirmed at once with an empty dependant
                    // list.
                    confirmOwner(emptyList())
                }
            }

            OnOwner.TicketSelected.Cancel -> {
                // During an edit the owner ticket is already confirmed in the repository, so only
                // the list closes.
                val editing = _viewState.value.step2?.dependantSelection?.isEditOperation() == true
                if (!editing) repository.unselectOwner()
                updateStep2 { it.copy(dependantSelection = null) }
            }

            is OnOwner.TicketSelected.SelectedDependantTicketsChanged -> updateStep2 { step2 ->
                step2.copy(dependantSelection = step2.dependantSelection?.let { selection ->
                    val selected = event.selectedTickets.filterValues { it }.keys
                    // Example: selectedTickets {t1=true, t2=false} gives {t1}. In an edit with
                    // preselected ids {t1} the sets match and Confirm stays disabled, while also
                    // checking t2 enables it. Outside an edit, Confirm is always enabled.
                    val preselected = selection.preselectedTickets.orEmpty().map { it.id }.toSet()
                    selection.copy(
                        isConfirmButtonEnabled = !selection.isEditOperation() || selected != preselected
                    )
                })
            }

            is OnOwner.TicketSelected.SwitchTicketsVisibility -> updateStep2 { step2 ->
                step2.copy(dependantSelection = step2.dependantSelection?.copy(isTicketsListVisible = event.show))
            }

            is OnOwner.TicketSelected.Confirm -> confirmOwner(event.selectedTickets)

            is OnOwner.TicketSelected.Edit -> {
                setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
                // A null preselectedTickets is sent as an empty list.
                val result = editOwnerTicketsUseCase(event.preselectedTickets.orEmpty(), event.selectedTickets)
                // ownerConfirmed sets the status back to Idle. On failure the error stays and the
                // dependant list stays open.
                if (applyError(result)) ownerConfirmed()
            }

            is OnOwner.TicketConfirmed -> handleOwnerConfirmed(event)
        }
    }

    private suspend fun confirmOwner(dependantTickets: List<Ticket>) {
        setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
        // SelectTicket.Click already selected the owner ticket in the repository; this call
        // confirms it with the given dependants.
        val result = repository.confirmOwnerTickets(dependantTickets)
        if (applyError(result)) ownerConfirmed()
    }

    /**
     * Both steps are rebuilt from the repository and the flow moves to step 3. The edit memory is
     * cleared because any edit is over.
     */
    private suspend fun ownerConfirmed() {
        step2ConfirmedBeforeEdit = null
        val step2 = loadStep2()
        val step3 = loadStep3()
        setState {
            it.copy(
                viewStatus = AssignSenderState.ViewStatus.Idle,
                stepper = Stepper.STEP_3,
                step2 = step2,
                step3 = step3
            )
        }
    }

    private suspend fun handleOwnerConfirmed(event: OnOwner.TicketConfirmed) {
        when (event) {
            is OnOwner.TicketConfirmed.Edit -> {
                // Editing the owner is refused while a step 3 assignee selection is open;
                // OnDismissEditInProgressWarning closes the warning.
                if (_viewState.value.step3?.assigneeSelection != null) {
                    updateStep2 { it.copy(showEditInProgressWarning = true) }
                    return
                }
                val mainTicket = event.mainTicket
                // With a main ticket, only its dependants are edited. The current dependants are
                // preselected, and Confirm starts disabled until the choice differs.
                if (mainTicket != null) {
                    val dependants = repository.getTicketsForOwnerDependants()
                    val preselected = repository.getOwnerDependants().orEmpty()
                    updateStep2 {
                        it.copy(
                            dependantSelection = AssignSenderState.Step2.DependantSelection(
                                ticket = mainTicket,
                                dependantTickets = dependants,
                                preselectedTickets = preselected,
                                isConfirmButtonEnabled = false,
                                isEdit = true,
                            )
                        )
                    }
                } else {
                    // Without one, the ticket list opens again, and the confirmed choice is saved
                    // for OnOwner.Cancel.
                    val tickets = repository.getAvailableTickets()
                    updateStep2 {
                        // Assigned inside the update block, so it holds the confirmed value the
                        // block reads.
                        step2ConfirmedBeforeEdit = it.confirmed
                        it.copy(editMode = true, confirmed = null, tickets = tickets)
                    }
                }
            }

            is OnOwner.TicketConfirmed.Reset -> when {
                // The first matching case wins. An owner who may not cancel gets a warning, and a
                // group operation asks for confirmation first. Assignees with bulk cancel enabled
                // open the sheet. Otherwise the owner is reset.
                !getOwnerCanCancelUseCase.invoke() -> updateStep2 {
                    it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = true))
                }

                event.isGroupOperation -> updateStep2 { it.copy(confirmationDialog = true) }

                repository.getAssignees()?.isNotEmpty() == true && repository.isAssignBulkCancelEnabled() ->
                    updateStep2 { it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = true)) }

                else -> resetOwner(event.isGroupOperation)
            }

            OnOwner.TicketConfirmed.OnConfirmRemoveAssign -> {
                updateStep2 { it.copy(confirmationDialog = false) }
                // The dialog only appears for group operations, so the reset runs as one.
                resetOwner(true)
            }

            OnOwner.TicketConfirmed.OnCancelRemoveAssign -> updateStep2 { it.copy(confirmationDialog = false) }
            OnOwner.TicketConfirmed.OnDismissEditInProgressWarning -> updateStep2 { it.copy(showEditInProgressWarning = false) }
            OnOwner.TicketConfirmed.DismissUnassignTicketWarning -> updateStep2 {
                it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = false))
            }

            OnOwner.TicketConfirmed.DismissBulkCancelSheet -> updateStep2 {
                it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = false))
            }

            OnOwner.TicketConfirmed.BulkCancel -> {
                updateStep2 { it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = false)) }
                bulkCancel()
            }
        }
    }

    /**
     * After a reset, the flow returns to step 2 with a fresh ticket list. Step 3 is kept, rebuilt,
     * only when assignees remain, and is null otherwise.
     */
    private suspend fun resetOwner(isGroupOperation: Boolean) {
        setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
        val result = repository.resetOwner(isGroupOperation)
        if (applyError(result)) {
            val hasAssignees = repository.getAssignees()?.isNotEmpty() == true
            val tickets = repository.getAvailableTickets()
            val step3 = if (hasAssignees) loadStep3() else null
            setState {
                it.copy(
                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    stepper = Stepper.STEP_2,
                    step2 = AssignSenderState.Step2(tickets = tickets),
                    step3 = step3
                )
            }
        }
    }

    // Step 3

    private suspend fun handleAssignee(event: OnAssignee) {
        when (event) {
            OnAssignee.RequestStartTransfer -> {
                // With transfers enabled, the request starts and startTransferFlow asks the screen
                // to navigate until OnResetNavigations clears it. Otherwise an error dialog opens.
                if (repository.getEvent().isTransferEnabled) {
                    transferRequestManager.initiateTransferRequest()
                    updateStep3 { it.copy(startTransferFlow = true) }
                } else {
                    updateStep3 { it.copy(showNoTransferrableTicketsError = true) }
                }
            }

            OnAssignee.DismissNoTransferrableTicketsError -> updateStep3 { it.copy(showNoTransferrableTicketsError = false) }
            OnAssignee.DismissNoTicketsAvailableForTransferWarning -> updateStep3 { it.copy(showTransferWarning = false) }

            is OnAssignee.SelectTicket.Assign -> {
                // An assignee can't be chosen while step 2's dependant list or edit mode is open.
                if (_viewState.value.step2?.dependantSelection != null || _viewState.value.step2?.editMode == true) {
                    updateStep3 { it.copy(showEditInProgressWarning = true) }
                    return
                }
                // The ticket is selected in the repository before the choices are read. The option
                // whose id matches the tapped ticket is marked selected.
                repository.selectAssigneeTicket(event.ticket)
                val tickets = repository.getAvailableAndConfirmedTicketsForAssignee()
                val recent = getRecentContactsUseCase.invoke()
                updateStep3 {
                    it.copy(
                        assigneeSelection = AssigneeSelection(
                            tickets = tickets.map { ticket ->
                                AssigneeSelection.TicketOption(ticket, ticket.id == event.ticket.id)
                            },
                            selectContact = AssigneeSelection.SelectContact(recentContacts = recent)
                        )
                    )
                }
            }

            is OnAssignee.TicketSelected.SelectContact -> handleSelectContact(event)
            is OnAssignee.TicketSelected.ContactSelected -> handleContactSelected(event)
            is OnAssignee.Confirmed -> handleConfirmed(event)
        }
    }

    private suspend fun handleSelectContact(event: OnAssignee.TicketSelected.SelectContact) {
        when (event) {
            is SelectEvent.Cancel -> {
                // Drops the selected ticket and any edit in progress; reloading step 3 also
                // removes the whole assignee selection.
                repository.unselectAssigneeTicket()
                contactBeforeEdit = null
                reloadStep3()
            }

            // Asks the screen to open the device's contact picker.
            SelectEvent.AddFromMyContacts.Click -> setSource(Source.Native(showContactPicker = true))
            SelectEvent.AddFromMyContacts.Dismiss -> setSource(null)
            is SelectEvent.AddFromMyContacts.RequestContactDetails -> {
                // The picker closes, and the picked contact's details wait for SelectContact.
                val details = repository.getContactDetails(event.contactUri)
                setSource(Source.Native(showContactPicker = false, contactDetails = details))
            }

            is SelectEvent.AddFromMyContacts.SelectContact -> {
                // The event is ignored unless the device picker has provided details.
                val details = (currentSource() as? Source.Native)?.contactDetails ?: return
                // Example: if info equals one of details.mails, the contact is a mail contact; any
                // other value is treated as a phone number.
                val type = if (details.mails.contains(event.info)) Contact.Type.MAIL else Contact.Type.PHONE
                // The source is closed before contactChosen opens the next stage.
                setSource(null)
                contactChosen(Contact(details.firstName, details.lastName, event.info, type), event.assignToDependentEnabled)
            }

            is SelectEvent.FromRecent.Select -> contactChosen(event.contact, event.assignToDependentEnabled)

            is SelectEvent.EnterManually.Click -> setSource(Source.Mail(defaultContact = contactBeforeEdit))
            // The open form lends its default contact to the new one, so switching between mail
            // and phone keeps the entry. With no form open, the contact being edited is used.
            SelectEvent.EnterManually.UseMail -> setSource(Source.Mail(defaultContact = currentDefaultContact()))
            is SelectEvent.EnterManually.UsePhone -> setSource(
                Source.Phone(
                    defaultContact = currentDefaultContact(),
                    defaultCountry = supportedCountries.getCountryOptionByCountryISO(event.countryCode),
                    countryOptions = supportedCountries.all,
                )
            )
            SelectEvent.EnterManually.Cancel -> setSource(null)

            is SelectEvent.EnterManually.Confirm -> {
                // An invalid entry stays in the open form with the validator's error; a native
                // source is left untouched.
                val error = contactValidator.validate(event.contact)
                if (error != null) {
                    updateSource { source ->
                        when (source) {
                            is Source.Mail -> source.copy(defaultContact = event.contact, error = error)
                            is Source.Phone -> source.copy(defaultContact = event.contact, error = error)
                            is Source.Native -> source
                        }
                    }
                } else {
                    // Only a valid manual contact is saved through the repository, before it is
                    // chosen.
                    repository.saveContact(event.contact)
                    setSource(null)
                    contactChosen(event.contact, event.assignToDependentEnabled)
                }
            }

            is SelectEvent.EnterManually.OpenCountrySelector -> updateSource {
                // The country selector exists only on the phone form, so other sources are
                // returned unchanged; the same holds for the next two events.
                if (it is Source.Phone) it.copy(isCountrySelectorOpened = true) else it
            }

            is SelectEvent.EnterManually.SelectCountryOption -> updateSource {
                if (it is Source.Phone) it.copy(defaultCountry = event.countryOption, isCountrySelectorOpened = false) else it
            }

            SelectEvent.EnterManually.DismissCountrySelector -> updateSource {
                if (it is Source.Phone) it.copy(isCountrySelectorOpened = false) else it
            }

            is SelectEvent.EnterManually.EditContact -> {
                // The confirmation dialog closes before the call, whatever the result.
                updateContactSelected { it.copy(showConfirmContactEditDialog = null) }
                setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
                val result = editContactUseCase(
                    isGroupAdmin, event.contact, event.preselectedTickets.orEmpty(), event.cancelReassign
                )
                // On failure the error status is shown and contactBeforeEdit is kept, so the edit
                // can be tried again.
                if (!applyError(result)) return
                // Read now because assigneesChanged clears it.
                val previous = contactBeforeEdit
                setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Idle) }
                // applyError returned true only for a Success, so the cast holds here.
                when ((result as BaseResult.Success).value) {
                    // The tickets moved to the new recipient, so step 3 is rebuilt with the edit
                    // notifications.
                    EditContactUseCase.EditContactResult.SUCCESS_REASSIGN -> assigneesChanged(event.contact, isEdit = true)
                    // The tickets went back to the previous recipient. The dialog names that
                    // contact, or reports a failure when no previous contact is known.
                    EditContactUseCase.EditContactResult.SUCCESS_REASSIGN_ORIGINAL -> updateContactSelected {
                        it.copy(
                            assignUpdateIncompleteDialog = previous?.let { contact ->
                                AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess(contact)
                            } ?: AssignUpdateIncomplete.ReassignToOriginalRecipientFailed
                        )
                    }

                    EditContactUseCase.EditContactResult.FAILED_REASSIGN_ORIGINAL -> updateContactSelected {
                        it.copy(assignUpdateIncompleteDialog = AssignUpdateIncomplete.ReassignToOriginalRecipientFailed)
                    }

                    else -> setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Error()) }
                }
            }

            // Closing the dialog this way keeps the contact selection, so another edit can be
            // tried.
            SelectEvent.EnterManually.AssignUpdateIncomplete.Edit ->
                updateContactSelected { it.copy(assignUpdateIncompleteDialog = null) }

            // Both answers end the edit: the contact and ticket selections are dropped in the
            // repository, and step 3 is rebuilt without the selection.
            SelectEvent.EnterManually.AssignUpdateIncomplete.GoBack,
            SelectEvent.EnterManually.AssignUpdateIncomplete.CloseEdit -> {
                contactBeforeEdit = null
                repository.unselectContact()
                repository.unselectAssigneeTicket()
                reloadStep3()
            }
        }
    }

    private fun currentSource(): Source? =
        _viewState.value.step3?.assigneeSelection?.selectContact?.source

    /**
     * The open mail or phone form takes precedence. Otherwise the contact being edited is used,
     * which is null outside an edit.
     */
    private fun currentDefaultContact(): Contact? = when (val source = currentSource()) {
        is Source.Mail -> source.defaultContact
        is Source.Phone -> source.defaultContact
        else -> contactBeforeEdit
    }

    /**
     * Unlike updateSource, this creates SelectContact when it is missing, but it still does
     * nothing while no assignee selection is open.
     */
    private fun setSource(source: Source?) = updateAssigneeSelection { selection ->
        selection.copy(
            selectContact = (selection.selectContact ?: AssigneeSelection.SelectContact()).copy(source = source)
        )
    }

    private fun updateContactSelected(block: (AssigneeSelection.ContactSelected) -> AssigneeSelection.ContactSelected) =
        updateAssigneeSelection { it.copy(contactSelected = it.contactSelected?.let(block)) }

    /**
     * A recipient was chosen for the selected ticket. When an assignee is being edited, a new
     * recipient is first confirmed through the contact edit dialog; otherwise the dependant
     * tickets are offered, or the ticket is assigned at once when dependants are off.
     */
    private suspend fun contactChosen(contact: Contact, assignToDependentEnabled: Boolean) {
        // Example: while contact A is edited, choosing B stores B as selected and opens the edit
        // dialog for A to B. Choosing A again, or any contact outside an edit, continues below.
        val previous = contactBeforeEdit
        repository.selectContact(contact)
        if (previous != null && previous != contact) {
            // The previous recipient's dependants for the selected ticket are preselected.
            val preselected = repository.getTicketsForAsigneeEditByContact(previous)?.dependantTicketsForSelectedTicket
            updateAssigneeSelection {
                it.copy(
                    contactSelected = AssigneeSelection.ContactSelected(
                        contact = previous,
                        preselectedTickets = preselected,
                        isEditOperation = true,
                        showConfirmContactEditDialog = AssigneeSelection.ContactSelected.ConfirmContactEdit(previous, contact)
                    )
                )
            }
            return
        }
        // With dependants enabled, the list opens with nothing preselected. Otherwise
        // ContactSelected is set first and the ticket is confirmed with no dependants.
        if (assignToDependentEnabled) {
            val dependants = repository.getTicketsForAssigneeDependants()
            updateAssigneeSelection {
                it.copy(
                    contactSelected = AssigneeSelection.ContactSelected(
                        contact = contact,
                        dependantTickets = dependants,
                        preselectedTickets = emptyList(),
                    )
                )
            }
        } else {
            updateAssigneeSelection { it.copy(contactSelected = AssigneeSelection.ContactSelected(contact = contact)) }
            confirmAssignee(contact, emptyList())
        }
    }

    private suspend fun confirmAssignee(contact: Contact, dependantTickets: List<Ticket>) {
        setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
        val result = repository.confirmAssignee(dependantTickets)
        // A recipient already chosen for another ticket is shown inside the selection rather than
        // as an overlay status, and the status goes back to Idle.
        if (result is BaseResult.SpecificError && result.error is AssignSenderError.AssigneeHasAlreadyBeenSelected) {
            val error = result.error as AssignSenderError.AssigneeHasAlreadyBeenSelected
            setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Idle) }
            updateAssigneeSelection { it.copy(contactAlreadyAssignedError = error) }
            return
        }
        // Any other failure goes through applyError and leaves the selection open.
        if (applyError(result)) assigneesChanged(contact, isEdit = false)
    }

    /**
     * The assignees changed on the server: step 3 is rebuilt from the repository with the toast
     * and the message for the recipient.
     */
    private suspend fun assigneesChanged(contact: Contact, isEdit: Boolean) {
        // Clears the edit memory, builds both messages from the use cases, and rebuilds step 3,
        // which also closes the assignee selection. A Confirmed part is created when step 3 has
        // none, so the notification always has a place.
        contactBeforeEdit = null
        val notification = TransferSentOrCancelledNotification(
            contact = contact,
            toastMessage = TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                getTransferSentMessageUseCase(isEdit, contact)
            ),
            mailOrSmsMessage = TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                getAcceptTicketsMessageUseCase(isEdit, contact)
            )
        )
        val step3 = loadStep3()
        setState {
            it.copy(
                viewStatus = AssignSenderState.ViewStatus.Idle,
                step3 = step3.copy(
                    confirmed = (step3.confirmed ?: AssignSenderState.Step3.Confirmed())
                        .copy(transferSentNotification = notification)
                )
            )
        }
    }

    private suspend fun handleContactSelected(event: OnAssignee.TicketSelected.ContactSelected) {
        when (event) {
            is SelectedEvent.UnselectContact -> {
                // Only the contact is dropped. The ticket stays selected, and the contact choice
                // returns with fresh recent contacts.
                repository.unselectContact()
                val recent = getRecentContactsUseCase.invoke()
                updateAssigneeSelection {
                    it.copy(contactSelected = null, selectContact = AssigneeSelection.SelectContact(recentContacts = recent))
                }
            }

            is SelectedEvent.Cancel -> {
                // Drops the contact, the ticket and the edit memory, then rebuilds step 3 without
                // the selection.
                repository.unselectContact()
                repository.unselectAssigneeTicket()
                contactBeforeEdit = null
                reloadStep3()
            }

            is SelectedEvent.SelectedDependantTicketsChanged -> updateContactSelected { contactSelected ->
                val chosen = event.dependantTickets.filterValues { it }.keys
                // Same rule as step 2: during an edit, Confirm is enabled only when the checked
                // ids differ from the preselected ones.
                val preselected = contactSelected.preselectedTickets.orEmpty().map { it.id }.toSet()
                contactSelected.copy(
                    isConfirmButtonEnabled = !contactSelected.isEditOperation || chosen != preselected
                )
            }

            is SelectedEvent.SwitchTicketsVisibility -> updateContactSelected { it.copy(isTicketsListVisible = event.show) }

            is SelectedEvent.Confirm -> confirmAssignee(event.contact, event.dependantTickets)

            is SelectedEvent.Edit -> {
                setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
                // Here the admin flag comes from the event, not from the session's isGroupAdmin.
                val result = repository.editAssignee(event.isGroupAdmin, event.previousDependants, event.dependantTickets)
                if (applyError(result)) assigneesChanged(event.contact, isEdit = true)
            }

            // Clears the already-assigned error together with the chosen contact, so the contact
            // choice for the same ticket shows again.
            SelectedEvent.DismissUnableToAssignSeatWarning -> {
                setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Idle) }
                updateAssigneeSelection { it.copy(contactAlreadyAssignedError = null, contactSelected = null) }
            }

            SelectedEvent.DismissConfirmContactEditDialog -> updateContactSelected { it.copy(showConfirmContactEditDialog = null) }

            // Either way the transfer-sent notification has been handled, so it is cleared.
            SelectedEvent.NotificationSent, SelectedEvent.MessageComposerClosed -> updateStep3 {
                it.copy(confirmed = it.confirmed?.copy(transferSentNotification = null))
            }

            SelectedEvent.TransferCancelledNotified, SelectedEvent.MessageComposerClosedForTransferCancelled -> updateStep3 {
                it.copy(confirmed = it.confirmed?.copy(transferCancelledNotification = null))
            }
        }
    }

    private suspend fun handleConfirmed(event: OnAssignee.Confirmed) {
        when (event) {
            is OnAssignee.Confirmed.Edit -> {
                // Same guard as SelectTicket.Assign: no assignee edit while step 2 is being
                // edited.
                if (_viewState.value.step2?.dependantSelection != null || _viewState.value.step2?.editMode == true) {
                    updateStep3 { it.copy(showEditInProgressWarning = true) }
                    return
                }
                // Nothing happens when the repository has no edit data for this contact.
                val edit = repository.getTicketsForAsigneeEditByContact(event.contact) ?: return
                // Remembered so that choosing another contact asks for confirmation, and manual
                // entry starts from this contact.
                contactBeforeEdit = event.contact
                repository.selectAssigneeTicket(edit.selectedTicket)
                repository.selectContact(event.contact)
                // The assignee's ticket comes first and is marked selected, followed by the parent
                // tickets it does not hold.
                val options = (listOf(edit.selectedTicket) + edit.parentTicketsNotSelected).map {
                    AssigneeSelection.TicketOption(it, it.id == edit.selectedTicket.id)
                }
                val recent = getRecentContactsUseCase.invoke()
                // The selection opens directly on the contact, with its current dependants
                // preselected. The dependants offered are the untaken tickets minus the selected
                // one, and Confirm starts disabled.
                updateStep3 {
                    it.copy(
                        assigneeSelection = AssigneeSelection(
                            tickets = options,
                            selectContact = AssigneeSelection.SelectContact(recentContacts = recent),
                            contactSelected = AssigneeSelection.ContactSelected(
                                contact = event.contact,
                                dependantTickets = edit.untakenTickets.filter { ticket -> ticket.id != edit.selectedTicket.id },
                                preselectedTickets = edit.dependantTicketsForSelectedTicket,
                                isEditOperation = true,
                                isConfirmButtonEnabled = false,
                            )
                        )
                    )
                }
            }

            is OnAssignee.Confirmed.Delete -> updateStep3 {
                // Only the confirmation dialog opens here; nothing is deleted yet.
                it.copy(
                    confirmed = it.confirmed?.copy(
                        showCancelTransferDialog = AssignSenderState.Step3.Confirmed.CancelTransfer(event.contact, event.ticket)
                    )
                )
            }

            OnAssignee.Confirmed.OnDismissEditInProgressWarning -> updateStep3 { it.copy(showEditInProgressWarning = false) }

            OnAssignee.Confirmed.CancelTransferDialog.Dismiss -> updateStep3 {
                it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = null))
            }

            is OnAssignee.Confirmed.CancelTransferDialog.Confirm -> {
                // The dialog closes before the call, so a failure shows only as the error status.
                updateStep3 { it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = null)) }
                setState { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
                // Read before the delete: the message depends on whether the ticket was accepted.
                val cancelledMessage = getTicketsCancelledMessageUseCase.invoke(event.ticket)
                val result = repository.deleteAssignee(event.ticket)
                if (!applyError(result)) return
                // The toast is always a cancel toast; the mail or SMS part is left null when the
                // use case returned no message.
                val notification = TransferSentOrCancelledNotification(
                    contact = event.contact,
                    toastMessage = TransferSentOrCancelledNotification.ToastMessage.TransferCancelled,
                    mailOrSmsMessage = cancelledMessage?.let {
                        TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled(it)
                    }
                )
                val step3 = loadStep3()
                setState {
                    it.copy(
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        step3 = step3.copy(
                            confirmed = (step3.confirmed ?: AssignSenderState.Step3.Confirmed())
                                .copy(transferCancelledNotification = notification)
                        )
                    )
                }
            }
        }
    }

    // State built from the repository

    private suspend fun reloadStep3() {
        // loadStep3 builds a new Step3, so the assignee selection, warnings and notifications are
        // dropped.
        val step3 = loadStep3()
        setState { it.copy(step3 = step3) }
    }

    /**
     * confirmed exists only when the repository holds an owner ticket. hasScannedTickets is true
     * when that ticket, or any of its dependants, was scanned once.
     */
    private suspend fun loadStep2(): AssignSenderState.Step2? {
        val owner = repository.getOwnerTicket()
        val tickets = repository.getAvailableTickets()
        return AssignSenderState.Step2(
            tickets = tickets,
            confirmed = owner?.let {
                AssignSenderState.Step2.Confirmed(
                    selectedTicket = it,
                    dependantTickets = repository.getOwnerDependants(),
                    canEdit = getOwnerCanEditUseCase.invoke(),
                    canCancel = getOwnerCanCancelUseCase.invoke(),
                )
            },
            hasScannedTickets = owner?.hasScannedOnce == true ||
                    repository.getOwnerDependants().orEmpty().any { it.hasScannedOnce },
        )
    }

    private suspend fun loadStep3(): AssignSenderState.Step3 {
        // Assignees without a contact are left out of every count and row.
        val assignees = repository.getAssignees().orEmpty().filter { it.contact != null }
        val tickets = repository.getTicketsForAssignee()
        val hasScanned = assignees.any { assignee ->
            assignee.selectedTicket.hasScannedOnce || assignee.dependantTickets.orEmpty().any { it.hasScannedOnce }
        }
        // With no assignees, step 3 shows only the tickets to assign and is not completed.
        if (assignees.isEmpty()) {
            return AssignSenderState.Step3(tickets = tickets, hasScannedTickets = hasScanned)
        }
        // contact is non-null here because of the filter above.
        val assigned = assignees.map { assignee ->
            val ticket = assignee.selectedTicket
            AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                ticket = ticket,
                assignee = AssignSenderState.Step3.Confirmed.Assignee(
                    contact = assignee.contact!!,
                    selectedTicket = ticket,
                    dependantTickets = assignee.dependantTickets,
                    status = assignee.status,
                    hasScannedTickets = ticket.hasScannedOnce ||
                            assignee.dependantTickets.orEmpty().any { it.hasScannedOnce },
                    canEdit = assignee.canEdit,
                    canCancel = assignee.canCancel,
                )
            )
        }
        // Example: with tickets t1 to t4 and one assignee holding t1 with dependant t2, the ids
        // are {t1, t2}. The rows are t1 with its assignee, then t3 and t4 as free tickets, and t2
        // gets no row of its own.
        val assignedIds = assignees.flatMap { a -> listOf(a.selectedTicket.id) + a.dependantTickets.orEmpty().map { it.id } }.toSet()
        val free = tickets.filter { it.id !in assignedIds }.map { AssignSenderState.Step3.Confirmed.ConfirmedTicket(it) }
        return AssignSenderState.Step3(
            tickets = tickets,
            confirmed = AssignSenderState.Step3.Confirmed(tickets = assigned + free),
            hasScannedTickets = hasScanned,
            isCompleted = true,
        )
    }

    /**
     * Shows the error of a failed call; true when the call succeeded.
     */
    private fun applyError(result: BaseResult<*, AssignSenderError>): Boolean {
        // Success returns true without touching the status, so callers set Idle themselves.
        // NetworkError becomes an Error with no throwable.
        val status = when (result) {
            is BaseResult.Success -> return true
            is BaseResult.SpecificError -> AssignSenderState.ViewStatus.SpecificError(result.error)
            is BaseResult.GenericError -> AssignSenderState.ViewStatus.Error(result.exception)
            is BaseResult.NetworkError -> AssignSenderState.ViewStatus.Error()
        }
        setState { it.copy(viewStatus = status) }
        return false
    }
}
