/*
 * Builds its layout in code: a container for the TmxSendTicketsView form, with a send button below
 * it that stays off until the form reports valid input. The form's edits arrive through the public
 * setters, which pass them to the lazily created TmxTransferDialogModel. The send button calls
 * model.initiateTransfer and passes this fragment as its TmxTransferDialogListener.
 * transferStarted blocks a second send while one is running. Completion, failure and cancel reach
 * the parent fragment only when the parent implements TmxCreateTransferListener.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventsRepository
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Dialog that collects the recipient of a transfer (through TmxSendTicketsView) and sends the
 * transfer of the transferable tickets. The values of the form go to TmxTransferDialogModel; the
 * outcome goes to the parent fragment when it is a TmxCreateTransferListener.
 */
class TmxTransferDialogView : DialogFragment(), TmxTransferDialogListener, TicketsSdkKoinComponent {

    private val eventsRepository: EventsRepository by inject()

    /**
     * Read from the arguments on every access. If the arguments or the key are missing, the value
     * is false, so a dialog built without getInstance transfers only one order.
     */
    private val isBulkTransferEnabled: Boolean
        get() = arguments?.getBoolean(KEY_BULK_TRANSFER_ENABLED, false) ?: false

    /**
     * With bulk transfer every transferable ticket goes; without it only the tickets of the first
     * ticket's order.
     */
    private val selectedTickets: List<TmxEventTicketsResponseBody.EventTicket> by lazy {
        // Computed once, on first use, from the repository's transferable tickets at that moment.
        // For example, if the tickets belong to orders A, A and B and bulk transfer is off, the
        // two A tickets are kept.
        val tickets = eventsRepository.getTransferableTickets()
        if (isBulkTransferEnabled) tickets
        else tickets.filter { it.mOrderId == tickets.firstOrNull()?.mOrderId }
    }

    /**
     * Created on first use, and it needs the fragment to be attached because of requireContext. It
     * receives every ticket of the event, and the selection is set on it before it is returned.
     */
    private val model: TmxTransferDialogModel by lazy {
        val requestQueue = TmxNetworkRequestQueue.getInstance()
        TmxTransferDialogModel(
            context = requireContext().applicationContext,
            emailPattern = Patterns.EMAIL_ADDRESS,
            requestQueue = requestQueue,
            eventTickets = eventsRepository.getAllTickets(),
            transferDetailsRepo = TmxTransferDetailsRepo(
                requestQueue,
                UserInfoManager.getInstance(),
                TokenManager.getInstance()
            ),
            userInfoManager = UserInfoManager.getInstance()
        ).also { it.selectedTickets = selectedTickets }
    }

    /**
     * Looked up on each call. Outcomes are dropped when there is no parent fragment or the parent
     * does not implement the interface.
     */
    private val createTransferListener: TmxCreateTransferListener?
        get() = parentFragment as? TmxCreateTransferListener

    private var sendButton: Button? = null
    private var sendTicketsContainer: FrameLayout? = null
    private var transferStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The generated id lets the child fragment manager place the form in this container and
        // find it again later.
        val formContainer = FrameLayout(context).apply { id = View.generateViewId() }
        val button = Button(context).apply {
            setText(R.string.tickets_transfer_send_button)
            // Starts disabled; only the form's validation callback turns it on.
            isEnabled = false
            setOnClickListener { startTransfer() }
        }
        sendTicketsContainer = formContainer
        sendButton = button
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of zero with weight 1 lets the form fill the space left above the button.
            addView(formContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val containerId = sendTicketsContainer?.id ?: return
        // The form is added only on first creation. After recreation the restored form keeps the
        // values already entered.
        if (savedInstanceState == null) {
            val form = TmxSendTicketsView.getInstance(
                model.contactFirstName,
                model.contactLastName,
                model.getContactEmail(),
                model.getContactPhone(),
                selectedTickets
            )
            // commitNow makes the form available at once, so the lookup below finds it in the same
            // call. The validation callback is set again on every creation because it is not saved
            // with the fragment.
            childFragmentManager.beginTransaction().replace(containerId, form).commitNow()
        }
        (childFragmentManager.findFragmentById(containerId) as? TmxSendTicketsView)?.onValidationStateChanged = { valid ->
            sendButton?.isEnabled = valid && !transferStarted
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog has its window, so that the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun startTransfer() {
        // Stops double taps: a second click before the first request finishes does nothing.
        if (transferStarted) return
        transferStarted = true
        sendButton?.isEnabled = false
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // during the transfer.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = model.initiateTransfer(this@TmxTransferDialogView)
            // A null response means the transfer did not go out, so the button is turned back on
            // for another try; otherwise it stays off.
            if (response == null) {
                transferStarted = false
                sendButton?.isEnabled = true
            }
        }
    }

    fun resetContactPhone() {
        model.resetContactPhone()
    }

    /**
     * With the keyboard on the dialog resizes so that the note field can scroll above it.
     */
    fun scrollToBottomWithKeyboardOn(keyboardOn: Boolean) {
        dialog?.window?.setSoftInputMode(
            if (keyboardOn) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    fun setCountryCode(countryCode: CountryOption) {
        model.setCountryCode(countryCode)
    }

    fun setContactName(firstName: String?, lastName: String?) {
        model.setContactName(firstName, lastName)
    }

    fun setContactPhone(phone: String) {
        model.setContactPhone(phone)
    }

    fun setContactEmail(email: String) {
        model.setContactEmail(email)
    }

    fun setNote(note: String?) {
        model.note = note
    }

    override fun onTransferCompleted() {
        val response = model.transferInitiateResponseBody
        // Falls back to the selected tickets when the model holds no transferring tickets, so the
        // parent always receives a list.
        val tickets = model.transferringTickets ?: selectedTickets
        // Without a response body the parent is not told of success, but the dialog still closes.
        if (response != null) {
            createTransferListener?.onTransferCreateResponse(tickets, response)
        }
        model.clearTransferringTickets()
        // Allowing state loss lets the dismissal go ahead even when this callback comes after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onTransferFailed(error: TmxTransferError) {
        TMLog.e(TAG, "Transfer failed: $error")
        // Any other error leaves the dialog open with the form as it is.
        createTransferListener?.onTransferCreateError(error)
        // An invalid DVT is answered by the parent with a new MFA challenge, so the form closes.
        if (error == TmxTransferError.INVALID_DVT) dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel by the user, such as back or a tap outside, reaches this method;
        // dismissing from code does not call onCancel.
        createTransferListener?.onTransferCreateDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are released so the fragment does not hold destroyed ones; later calls find
        // null and do nothing.
        sendButton = null
        sendTicketsContainer = null
    }

    companion object {
        private const val TAG = "TmxTransferDialogView"
        private const val KEY_BULK_TRANSFER_ENABLED = "bulk_transfer_enabled"

        /**
         * Use this factory so the bulk flag is kept in the arguments bundle and survives
         * recreation.
         */
        fun getInstance(isBulkTransferEnabled: Boolean): TmxTransferDialogView {
            return TmxTransferDialogView().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_BULK_TRANSFER_ENABLED, isBulkTransferEnabled)
                }
            }
        }
    }
}
