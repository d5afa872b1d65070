/*
 * A fragment collects a recipient's first and last name, an email or mobile number and an optional
 * note, pushes every edit to the parent TmxTransferDialogView and reports form validity through
 * onValidationStateChanged. Each text change runs FormTextWatcher, which copies all fields to the
 * parent and then re-validates with isFormInputValid. The email/mobile mode is not kept in a
 * field: the visibility of the country-code ComposeView is the flag, set by the two link listeners
 * and read by the watcher, toggleError and validation. onViewCreated wires the listeners, hides
 * the country code and then prefills from arguments, possibly switching to mobile. Between onStart
 * and onStop a global layout listener tracks the soft keyboard to keep the note in view.
 */
package com.dranotix.tickets.transfer

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.PhoneNumberHelper

/**
 * View that holds form for sending tickets.
 * User can enter details like first and last name, note and ticket receiver's email or mobile
 * TmxSendTicketsView is called from TmxTransferDialogView
 * This class is responsible for maintaining the validation state of the form, providing access
 * to the information the user provides, and switching the form input type between email and
 * mobile.
 */
class TmxSendTicketsView : Fragment() {

    /**
     * Invoked with the result of isFormInputValid after every text change in any of the four
     * fields; while null, results are dropped.
     */
    var onValidationStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Assigned in onCreateView; isFormInputValid and keyboardObserver read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketsFragmentSendTicketsBinding

    /**
     * Remembers that the keyboard was seen open, so keyboardObserver sends
     * scrollToBottomWithKeyboardOn(false) once on close instead of on every layout pass.
     */
    private var isKeyboardOpened = false

    /**
     * Resolved once on first access and cached, null included; when the parent is another type an
     * error is logged and every parent update in this class becomes a no-op through the safe
     * calls.
     */
    private val transferFragment: TmxTransferDialogView? by lazy {
        val parentFragment = parentFragment
        when (parentFragment) {
            is TmxTransferDialogView -> parentFragment
            else -> {
                TMLog.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)")
                null
            }
        }
    }

    /**
     * Supplies the dropdown entries, the locale-based initial country and the lookup by calling
     * code used when a prefilled phone is parsed.
     */
    private val countryOptionsSource = SupportedCountriesSource()

    /**
     * Order in which CountriesDropdown lists the options, with other last.
     */
    private val countries = listOf(
        countryOptionsSource.unitedStates,
        countryOptionsSource.canada,
        countryOptionsSource.mexico,
        countryOptionsSource.unitedKingdom,
        countryOptionsSource.ireland,
        countryOptionsSource.australia,
        countryOptionsSource.newZealand,
        countryOptionsSource.unitedArabEmirates,
        countryOptionsSource.other
    )

    /**
     * Compose state, so CountryLeadingView and CountriesDropdown recompose when it changes; starts
     * from the device locale's country ISO and is replaced by a dropdown choice or a parsed
     * prefilled phone.
     */
    private val selectedCountryCode: MutableState<CountryOption> = mutableStateOf(
        countryOptionsSource.getCountryOptionByCountryISO(LocaleHelper.getCountryISO())
    )

    /**
     * Attached to all four fields; only afterTextChanged does any work.
     */
    private inner class FormTextWatcher(val field: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // The note has no error label; for the other fields any edit hides the required-field
            // error shown on focus.
            if (field.id != R.id.tickets_send_note)
                toggleError(field, false)
            binding.run {
                transferFragment?.let {
                    // Pushes every field, not only the edited one, so the parent always holds a
                    // full snapshot of the form.
                    it.setContactName(ticketsSendFirstName.text.toString(), ticketsSendLastName.text.toString())
                    // A visible country code means mobile mode, so the value goes to
                    // setContactPhone; otherwise it goes to setContactEmail.
                    if (ticketsSendCountryCode.visibility == View.VISIBLE)
                        it.setContactPhone(ticketsSendMailOrMobile.text.toString())
                    else it.setContactEmail(ticketsSendMailOrMobile.text.toString())
                    it.setNote(ticketsSendNote.text.toString())
                }
            }
            // Runs after the parent is updated; the validation may also show the invalid-input
            // error.
            notifyValidationStateChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketsFragmentSendTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the Compose content of the country-code picker before the mode listeners can show
        // it.
        configureCountryCode(view)

        // The non-null assertion throws if the layout lacks this id; the layout is handed to the
        // mode listeners, which rebuild its constraints.
        val parent = view.findViewById<ConstraintLayout>(R.id.tickets_send_constraint_layout)!!

        binding.run {
            ticketsSendFirstName.run {
                addTextChangedListener(FormTextWatcher(this))
                // Focusing an empty required field shows its error at once; the watcher hides it
                // again on the next edit.
                setOnFocusChangeListener { _, focused ->
                    if (focused && text.toString().isEmpty()) toggleError(this, true)
                }
            }
            ticketsSendLastName.run {
                addTextChangedListener(FormTextWatcher(this))
                setOnFocusChangeListener { _, focused ->
                    if (focused && text.toString().isEmpty()) toggleError(this, true)
                }
            }
            ticketsSendMailOrMobile.run {
                addTextChangedListener(FormTextWatcher(this))
                setOnFocusChangeListener { _, focused ->
                    if (focused && text.toString().isEmpty()) toggleError(this, true)
                }
            }
            ticketsSendNote.run {
                addTextChangedListener(FormTextWatcher(this))
            }
            // Setting the text to null fires the field's FormTextWatcher, so the parent and the
            // validity update as after typing; the cast to EditText fails if a reset button ever
            // follows something else.
            ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
            ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
            ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)

            // Clears any phone already held by the parent, since the form opens in email mode.
            transferFragment?.resetContactPhone()

            configureMobileLinkListener(this, parent)

            configureEmailLinkListener(this, parent)

            // With the country code gone, the watcher, toggleError and validation all treat the
            // input as an email until the mobile link is clicked.
            hideCountryCode(this)

            // Tells the parent whether the keyboard-driven scroll is wanted; on focus, post delays
            // fullScroll to a later pass of the main loop so it runs after the focus change
            // settles.
            ticketsSendNote.setOnFocusChangeListener { _, hasFocus ->
                transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)
                if (hasFocus) {
                    ticketsSendNote.post {
                        ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }

        // Runs last so the prefill's setText calls reach watchers already attached, pushing the
        // values to the parent, and so the mobile link's click listener exists before callOnClick.
        setSelectedTicketsText()
    }

    private fun hideCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun configureEmailLinkListener(
        binding: TicketsFragmentSendTicketsBinding,
        parent: ConstraintLayout
    ) {
        // Switches input type, accessibility texts and error wording to email, drops the
        // digit-by-digit delegate by passing null, then updates the fields and the constraints.
        binding.ticketsSendUseEmailLink.setOnClickListener {
            binding.ticketsSendMailOrMobile.run {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            binding.ticketsSendEmailOrMobReset.contentDescription = getString(R.string.tickets_transfer_reset_email_content_description)
            binding.ticketsTransferEmailNameLabel.contentDescription = getString(R.string.tickets_transfer_email_label_content_description)
            binding.ticketsSendMailOrMobile.contentDescription = getString(R.string.tickets_transfer_email_hint)
            binding.ticketsSendEmailOrMobileError.text = getString(R.string.tickets_transfer_form_email_required_error)
            binding.ticketsSendEmailOrMobileError.contentDescription =
                getString(R.string.tickets_transfer_form_email_required_error_content_description)
            // With no delegate the field is read to screen readers as plain text again.
            ViewCompat.setAccessibilityDelegate(binding.ticketsSendMailOrMobile, null)

            showEmailFields(binding)

            configureConstraintsWhenEmail(parent)
        }
    }

    /**
     * The country code is hidden in email mode, so the input's start is re-anchored to the
     * layout's start with MARGIN, a value ConstraintSet takes in pixels.
     */
    private fun configureConstraintsWhenEmail(parent: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints so that only the input's start anchor changes
        // when applyTo writes them back.
        constraintSet.clone(parent)
        constraintSet.clear(R.id.tickets_send_mail_or_mobile, ConstraintSet.START)
        constraintSet.connect(
            R.id.tickets_send_mail_or_mobile,
            ConstraintSet.START,
            R.id.tickets_send_constraint_layout,
            ConstraintSet.START,
            MARGIN
        )
        constraintSet.applyTo(parent)
    }

    private fun showEmailFields(binding: TicketsFragmentSendTicketsBinding) {
        // The phone no longer applies once the form shows email fields.
        transferFragment?.resetContactPhone()
        binding.ticketsSendUseEmailLink.visibility = View.GONE
        binding.ticketsSendUseMobileLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_email)
        // Clearing fires FormTextWatcher while the country code is still visible, since it is
        // hidden only afterwards, so the empty value goes to setContactPhone.
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_transfer_email_hint)
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun configureMobileLinkListener(
        binding: TicketsFragmentSendTicketsBinding,
        parent: ConstraintLayout
    ) {
        // Mirrors the email listener: phone keyboard, phone wording and accessibility texts, then
        // a delegate that spells the number out.
        binding.ticketsSendUseMobileLink.setOnClickListener {
            binding.ticketsSendEmailOrMobReset.contentDescription = getString(R.string.tickets_transfer_reset_phone_content_description)
            binding.ticketsTransferEmailNameLabel.contentDescription = getString(R.string.tickets_transfer_mobile_label_content_description)
            binding.ticketsSendMailOrMobile.contentDescription = getString(R.string.tickets_transfer_mobile_content_description)
            binding.ticketsSendMailOrMobile.inputType = InputType.TYPE_CLASS_PHONE
            binding.ticketsSendEmailOrMobileError.text = getString(R.string.tickets_transfer_form_phone_required_error)
            binding.ticketsSendEmailOrMobileError.contentDescription =
                getString(R.string.tickets_transfer_form_phone_required_error_content_description)
            // Screen readers announce the phone number digit by digit
            ViewCompat.setAccessibilityDelegate(
                binding.ticketsSendMailOrMobile,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // The hint is blanked so only the number is read; the text is rebuilt on
                        // each call from the current input, e.g. "5550100" becomes "5 5 5 0 1 0
                        // 0", and null text becomes "".
                        info.hintText = ""
                        info.text =
                            binding.ticketsSendMailOrMobile.text?.toString()?.toCharArray()?.joinToString(
                                separator = " "
                            ) ?: ""
                    }
                }
            )

            // Clears the field while the country code is still hidden, so the watcher routes the
            // empty value to setContactEmail; showCountryCode then flips the mode.
            showMobileFields(binding)

            showCountryCode(binding)

            configureConstraintsWhenMobile(parent)
        }
    }

    /**
     * Places the input right after the country code with no gap; connect replaces the input's
     * existing START connection.
     */
    private fun configureConstraintsWhenMobile(parent: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        constraintSet.connect(
            R.id.tickets_send_mail_or_mobile,
            ConstraintSet.START,
            R.id.tickets_send_country_code,
            ConstraintSet.END,
            0
        )
        constraintSet.applyTo(parent)
    }

    private fun showCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.VISIBLE
    }

    /**
     * Swaps which link is offered, relabels the field with the mobile label and placeholder, and
     * empties it.
     */
    private fun showMobileFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendUseMobileLink.visibility = View.GONE
        binding.ticketsSendUseEmailLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_mobile)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_assign_new_contacts_phone_placeholder)
    }

    private fun configureCountryCode(view: View) {
        // Shared by both lambdas below; though it starts true, the dropdown content is only set on
        // the first click, so nothing opens before that.
        val openCountryDropdown = mutableStateOf(true)
        val countryCodeLayout = view.findViewById<ComposeView>(R.id.tickets_send_country_code)!!
        // Each click sets the state to true and sets the dropdown's ComposeView content again; a
        // choice updates selectedCountryCode, closes the menu and tells the parent, while a
        // dismiss only closes it.
        countryCodeLayout.setContent {
            CountryLeadingView(
                selectedCountry = selectedCountryCode.value,
                onClick = {
                    openCountryDropdown.value = true
                    val dropdownLayout = view.findViewById<ComposeView>(
                        R.id.tickets_send_open_country_dropdown
                    )!!
                    dropdownLayout.setContent {
                        CountriesDropdown(
                            expanded = openCountryDropdown.value,
                            options = countries,
                            onOptionSelected = {
                                selectedCountryCode.value = it
                                openCountryDropdown.value = false
                                transferFragment?.setCountryCode(it)
                            },
                            onDismissRequest = {
                                openCountryDropdown.value = false
                            },
                            selectedOption = selectedCountryCode.value
                        )
                    }
                }
            )
        }
    }

    /**
     * Registers keyboardObserver on the activity root found through the parent's activity; onStop
     * removes the same instance, so it listens only while started, and nothing is registered when
     * the parent is missing.
     */
    override fun onStart() {
        super.onStart()
        transferFragment?.activity?.run {
            findViewById<View>(R.id.tickets_cl_activity_tickets_root)?.let {
                if (it.viewTreeObserver != null) it.viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        transferFragment?.activity?.run {
            findViewById<View>(R.id.tickets_cl_activity_tickets_root)?.let {
                if (it.viewTreeObserver != null) it.viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
            }
        }
    }

    /**
     * On each layout pass the activity, if it implements EventTicketsInterface, reports the
     * keyboard size; otherwise MAX_KEYBOARD_SIZE is used, which is not above the threshold and so
     * counts as closed. E.g. 800 marks the keyboard open and, if the note has focus, scrolls to
     * it; a later 0 sends one close notice.
     */
    private val keyboardObserver: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Layout passes can arrive while the fragment has no activity; they are ignored then.
            if (activity != null) {
                val binding = binding
                val keyboardHeight = (activity as? EventTicketsInterface)?.calcSoftKeyboardSize() ?: MAX_KEYBOARD_SIZE
                if (keyboardHeight > MAX_KEYBOARD_SIZE) {
                    isKeyboardOpened = true
                    if (binding.ticketsSendNote.hasFocus()) {
                        transferFragment?.scrollToBottomWithKeyboardOn(true)
                        binding.ticketsSendNote.post {
                            binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                } else if (isKeyboardOpened) {
                    isKeyboardOpened = false
                    transferFragment?.scrollToBottomWithKeyboardOn(false)
                }
            }
        }

    // Clears the EditText placed right before the clicked reset button
    private val resetFieldListener = View.OnClickListener { v -> (v.parent as ViewGroup).getChildAt((v.parent as ViewGroup).indexOfChild(v) - 1).run { (this as EditText).text = null } }

    /**
     * Email wins when present; otherwise a phone switches the form to mobile and is shown without
     * its calling code when a known country matches it, e.g. code 7 with number 1234567 gives
     * "1234567", or "71234567" when the matched option's ISO is blank.
     */
    private fun setSelectedTicketsText() {
        binding.run {
            arguments?.run {
                val firstName = getString(KEY_FIRST_NAME, null)
                val lastName = getString(KEY_LAST_NAME, null)
                val emailData = getString(KEY_EMAIL, null)
                var phoneData = getString(KEY_PHONE, null)

                ticketsSendFirstName.setText(firstName)
                ticketsSendLastName.setText(lastName)
                var emailOrPhone = emailData
                // With both values null or empty, emailOrPhone ends up as the phone value, and
                // setText shows an empty field.
                if (emailData.isNullOrEmpty()) {
                    if (!phoneData.isNullOrEmpty()) {
                        // callOnClick runs the mobile listener synchronously, so the field is
                        // cleared and the country code shown before the number is set.
                        ticketsSendUseMobileLink.callOnClick()
                        // When parsing returns null, the raw phone string is shown unchanged and
                        // the selected country stays as it was.
                        PhoneNumberHelper.parsePhoneNumber(phoneData)?.run {
                            selectedCountryCode.value = countryOptionsSource.getCountryOptionByCountryCode(countryCode)
                            phoneData = if (selectedCountryCode.value.iso.isBlank()) {
                                "$countryCode$nationalNumber"
                            } else nationalNumber.toString()
                        }
                    }
                    emailOrPhone = phoneData
                }
                ticketsSendMailOrMobile.setText(emailOrPhone)

                // The ticket list is required: requireNotNull throws IllegalArgumentException when
                // it is missing or not an ArrayList; the typed getSerializable is used from API
                // 33, and the element type is not checked by the cast.
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                setInfoSelectedTicket(
                    requireNotNull(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            requireArguments().getSerializable(KEY_SELECTED_TICKETS, ArrayList::class.java)
                        else
                            requireArguments().getSerializable(KEY_SELECTED_TICKETS) as? ArrayList<*>
                    ) as ArrayList<TmxEventTicketsResponseBody.EventTicket>
                )
            }
        }
    }

    /**
     * Fills the summary of the selected tickets: count, section, row and seats.
     *
     * @param selectedTickets ticket list
     */
    private fun setInfoSelectedTicket(selectedTickets: List<EventTicket>) {
        // An empty list leaves the summary views as the layout defines them.
        if (selectedTickets.isNotEmpty()) {
            val quantity = selectedTickets.size
            val obtainedTicket = selectedTickets.first()
            // General admission applies only when every ticket has that seat type; a mix is
            // treated as seated.
            val isGeneralAdmissionSelected =
                selectedTickets.all { it.seatType == EventTicket.SeatType.GeneralAdmission }
            val seatStrings =
                if (isGeneralAdmissionSelected)
                    ""
                else
                    resources.getQuantityString(R.plurals.tickets_transfer_seat, quantity, quantity)

            // For general admission seatStrings is empty, so this label is just the comma and
            // spaces.
            val seats = ", $seatStrings "

            // General admission shows the ticket count; several seats go through
            // generateSelectedSeatsText with null labels as ""; a single seat shows its own label,
            // possibly null.
            val seatsText = if (isGeneralAdmissionSelected) {
                resources.getQuantityString(R.plurals.tickets_num_tickets, quantity, quantity)
            } else if (quantity > 1) {
                val seatNumbers: MutableList<String> = ArrayList(quantity)
                for (ticket: EventTicket in selectedTickets) {
                    seatNumbers.add(ticket.mSeatLabel ?: "")
                }
                CommonUtils.generateSelectedSeatsText(seatNumbers)
            } else {
                obtainedTicket.mSeatLabel
            }
            binding.apply {
                ticketsSendTicketsSelected.text = resources.getQuantityString(
                    R.plurals.tickets_transfer_num_selected,
                    quantity, quantity)
                ticketsSendTicketsSectionLabel.text = "${getString(R.string.tickets_transfer_section)} "
                ticketsSendTicketsRowLabel.text = ", ${getString(R.string.tickets_transfer_row)}"
                ticketsSendTicketsSeatLabel.text = seats
                // Section and row come from the first ticket only.
                ticketsSendTicketsSection.text = obtainedTicket.mSectionLabel
                ticketsSendTicketsRow.text = obtainedTicket.mRowLabel
                ticketsSendTicketsSeats.text = seatsText
            }
        }
    }

    /**
     * Public and also run after every edit; it can show the invalid-input error but never hides
     * it, which is left to toggleError from the watcher.
     */
    fun isFormInputValid(): Boolean {
        binding.run {
            val hasFirstNameInput = ticketsSendFirstName.text.toString().isNotEmpty()
            val hasLastNameInput = ticketsSendLastName.text.toString().isNotEmpty()
            // A var, because the email check below can turn it false.
            var hasMailOrMobileInput = ticketsSendMailOrMobile.text.toString().isNotEmpty()

            if (hasFirstNameInput && hasLastNameInput && hasMailOrMobileInput) {
                val mailOrPhone = ticketsSendMailOrMobile.text.toString()
                // In mobile mode, input without any letter counts as a phone and gets no format
                // check, e.g. "+1 555-0100". Anything else must pass isEmailValid.
                val containsNoLetters = mailOrPhone.matches(Regex("[^a-zA-Z]+"))
                if (!containsNoLetters || ticketsSendCountryCode.visibility != View.VISIBLE) {
                    hasMailOrMobileInput = CommonUtils.isEmailValid(mailOrPhone)
                    if (!hasMailOrMobileInput) {
                        ticketsSendEmailOrMobileError.run {
                            // This replaces the "required" text set by the mode switch. That text
                            // stays until the empty-field error or the next email/mobile switch.
                            setText(R.string.tickets_transfer_form_invalid_input)
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
            // True only when both names are present and the contact value passed the checks above.
            return hasFirstNameInput && hasLastNameInput && hasMailOrMobileInput
        }
    }

    /**
     * Maps a field to its error label, picking the phone or email required text by mode when
     * showing it; INVISIBLE keeps the label's space so the layout does not jump, and unknown ids
     * such as the note do nothing.
     */
    private fun toggleError(field: EditText, show: Boolean) {
        val errorField: TextView? = when (field.id) {
            R.id.tickets_send_first_name -> {
                binding.ticketsSendFirstNameError
            }
            R.id.tickets_send_last_name -> {
                binding.ticketsSendLastNameError
            }
            R.id.tickets_send_mail_or_mobile -> {
                if (show) binding.ticketsSendEmailOrMobileError.setText(
                    if (binding.ticketsSendCountryCode.visibility == View.VISIBLE) R.string.tickets_transfer_form_phone_required_error
                    else R.string.tickets_transfer_form_email_required_error
                )
                binding.ticketsSendEmailOrMobileError
            }
            else -> {
                null
            }
        }

        errorField?.run {
            visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun notifyValidationStateChanged() {
        val isValid = isFormInputValid()
        onValidationStateChanged?.invoke(isValid)
    }

    companion object {
        private const val TAG = "SendTicketsView"

        /**
         * Keyboard heights above this value, in the units calcSoftKeyboardSize returns, count as
         * an open keyboard.
         */
        private const val MAX_KEYBOARD_SIZE = 100
        private const val MARGIN = 40
        /**
         * Argument keys written by getInstance and read back in setSelectedTicketsText.
         */
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val KEY_SELECTED_TICKETS = "selected_tickets"

        /**
         * Create instance
         *
         * @param selectedTickets tickets to send
         * @return TmxSendTicketsView
         */
        fun getInstance(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket>
        ): TmxSendTicketsView {
            // Null strings are stored as is and read back as null; the list is copied into an
            // ArrayList so it can go into the bundle with putSerializable.
            val fragment = TmxSendTicketsView()
            val bundle = Bundle()
            bundle.apply {
                putString(KEY_FIRST_NAME, firstName)
                putString(KEY_LAST_NAME, lastName)
                putString(KEY_EMAIL, email)
                putString(KEY_PHONE, phone)
                putSerializable(KEY_SELECTED_TICKETS, ArrayList(selectedTickets))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
