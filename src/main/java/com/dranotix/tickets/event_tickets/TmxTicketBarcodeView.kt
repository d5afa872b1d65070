/*
 * Shows one event ticket's entry area as a Fragment that acts as the view for a presenter. The
 * ticket and a boolean flag arrive through the argument bundle written by newInstance, are read
 * lazily into a model, and that model feeds a lazily built presenter that decides what to display.
 * Once the view exists, a coroutine attaches this fragment to the presenter, starts it with the
 * current connectivity and context, then applies colorization. The presenter calls back the
 * display methods, which either inflate a sub-layout into the barcode wrapper frame or update the
 * main binding. Button clicks and the add-to-wallet sheet route back into the presenter, and a
 * barcode render is reported to analytics on creation and on later resumes.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.presence.RetVersion
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsFragmentTicketWithDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewAssignBarcodeBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeSeatDataBinding
import com.dranotix.tickets.databinding.TicketsViewSecureEntryBinding
import com.dranotix.tickets.databinding.TicketsViewSuperbowlTicketBinding
import com.dranotix.tickets.databinding.TicketsViewTicketDelayedBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.showAddToWalletBottomSheet
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.TmxWebUriHelper
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Implements TmxTicketBarcodeContract.View for TmxTicketBarcodePresenter; TicketsSdkKoinComponent
 * is what lets the `by inject()` fields below resolve through Koin.
 */
class TmxTicketBarcodeView : Fragment(), TmxTicketBarcodeContract.View, TicketsSdkKoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView, so the display methods that read
     * binding must run while the view exists, or checkNotNull throws IllegalStateException.
     */
    private var _binding: TicketsFragmentTicketWithDeliveryOptionBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Sub-layout bindings kept after inflation; secureEntryBinding is read again by the
     * wallet-button methods, which do nothing through `?.run` until displaySecuredEntryView has
     * set it.
     */
    private var ticketsDelayedBinding: TicketsViewTicketDelayedBinding? = null
    private var ticketDeliveryWrapperBinding: TicketsViewBarcodeDeliveryOptionBinding? = null
    private var secureEntryBinding: TicketsViewSecureEntryBinding? = null
    private var assignBinding: TicketsViewAssignBarcodeBinding? = null

    /**
     * Cleared on the first onStop, so the first onResume, which directly follows the onCreate
     * report, does not send a second render event.
     */
    private var firstTimeOpen = true
    private var superBowlBinding: TicketsViewSuperbowlTicketBinding? = null

    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    private val appIdentityProvider: AppIdentityProvider by inject()

    /**
     * Read on first access: API 33 and up use the typed getSerializable, older releases use the
     * untyped call with a safe cast. A missing argument or one of another type ends in
     * requireNotNull throwing IllegalArgumentException.
     */
    private val eventTicket: TmxEventTicketsResponseBody.EventTicket by lazy {
        val bundle: Bundle? = this.arguments
        val justIt: TmxEventTicketsResponseBody.EventTicket? =
            bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY,
                        TmxEventTicketsResponseBody.EventTicket::class.java
                    )
                } else {
                    it.getSerializable(BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY) as? TmxEventTicketsResponseBody.EventTicket
                }
            }
        requireNotNull(justIt) { "barcode ticket cannot be null" }
    }

    /**
     * getBoolean falls back to false for a missing key, so requireNotNull can only fail when the
     * arguments bundle itself is null and the safe call yields null.
     */
    private val alternateDependentMessage: Boolean by lazy {
        requireNotNull(
            arguments?.getBoolean(
                BARCODE_VIEW_ALTERNATE_DEPENDENT_MESSAGE_BUNDLE_KEY, false
            )
        )
    }

    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }

    private val proxyAnalyticsApi: AnalyticsApi by lazy {
        TmxProxyAnalyticsApi.getInstance()
    }

    /**
     * Built from both bundle arguments on first use; the presenter below is built from this model.
     * Because onCreate already asks the presenter for ids, this chain is forced during onCreate
     * and the arguments must be set before the fragment is created.
     */
    private val model: TmxTicketBarcodeModel by lazy {
        TmxTicketBarcodeModel(
            eventTicket,
            alternateDependentMessage
        )
    }

    private val addToWalletSheetProps: AddToWalletSheetProps by inject()
    private val psdkBridge: PSDKBridge by inject()

    /**
     * MPresenterSeatSupressionLabels receives this fragment; the presenter also gets the config,
     * the PSDK bridge and the wallet-sheet props injected above.
     */
    private val mPresenter: TmxTicketBarcodePresenter by lazy {
        TmxTicketBarcodePresenter(
            model,
            configManager,
            MPresenterSeatSupressionLabels(this),
            psdkBridge,
            addToWalletSheetProps
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the first render; the call reads ticket and event ids from the presenter, which
        // creates the presenter, the model and the parsed ticket at this point.
        sendRenderBarcodeToAnalytics(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?
        , savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = TicketsFragmentTicketWithDeliveryOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View
        , savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Start the presenter, then apply the colorization
        lifecycleScope.launch {
            // takeView must come before start, so the display callbacks the presenter issues while
            // starting reach this fragment; colorization runs last so it colors the views that
            // start has filled.
            mPresenter.takeView(this@TmxTicketBarcodeView)
            mPresenter.start(TmxNetworkUtil.isDeviceConnected(), requireContext())
            mPresenter.handleObreNorColorization()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: onCreate sends isFirstTime true, the first onResume sends nothing, and after
        // the fragment has stopped once, each later onResume sends isFirstTime false.
        if (!firstTimeOpen) sendRenderBarcodeToAnalytics(false)
    }

    override fun onStop() {
        super.onStop()
        firstTimeOpen = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hands the new ticket to the presenter, which may call the display methods again with fresh
     * data.
     */
    override fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        lifecycleScope.launch {
            mPresenter.updateTickets(eventTicket, requireContext())
        }
    }

    /**
     * Connectivity is checked when the button is clicked, not when it is shown, so going offline
     * later still leads to the offline dialog.
     */
    override fun displaySaveToPhoneButton(isVisible: Boolean) {
        secureEntryBinding?.run {
            ticketsBtnSaveToAndroidPay.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                ticketsBtnSaveToAndroidPay.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToAndroidPayClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    override fun displayGoogleWalletButton(isVisible: Boolean) {
        secureEntryBinding?.run {
            ticketsBtnSaveToGoogleWallet.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                ticketsBtnSaveToGoogleWallet.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {

                        // The add-to-wallet initiate event, carrying the ticket's event id, is
                        // sent before the presenter handles the click; an offline click sends
                        // nothing.
                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                UserAnalyticsActions.Action.ACTION_ADD_TO_WALLET_INITIATE.actionName,
                                Bundle().apply {
                                    putString(
                                        UserAnalyticsActions.ActionData.EVENT_ID.actionDataName,
                                        eventTicket.eventId
                                    )
                                }
                            )
                        )
                        mPresenter.saveToGoogleWalletClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    /**
     * Null or empty text hides the heading with INVISIBLE, so it still takes up its space in the
     * layout.
     */
    override fun displayTicketHeading(headingText: String?) {
        with(binding) {
            if (headingText.isNullOrEmpty()) {
                ticketsTvVipText.visibility = View.INVISIBLE
            } else {
                ticketsTvVipText.text = headingText
                ticketsTvVipText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each call inflates a new secure-entry layout, adds it to the barcode wrapper and repoints
     * secureEntryBinding at it.
     */
    override fun displaySecuredEntryView(
        secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion
    ) {
        val mTicketBarcodeWrapper: FrameLayout = binding.ticketsFlBarcodeWrapper
        secureEntryBinding =
            TicketsViewSecureEntryBinding.inflate(LayoutInflater.from(context),
                mTicketBarcodeWrapper,
                false)
        secureEntryBinding?.let { secureEntryBinding ->
            mTicketBarcodeWrapper.addView(secureEntryBinding.root)
            // A non-null token shows the container and hosts a SecureEntryFragment in it; a null
            // token shows the null message instead and hides the container.
            if (secureTokenOrBarcode != null) {
                secureEntryBinding.ticketsSecureEntryNullMessage.visibility = View.GONE
                secureEntryBinding.ticketsSecureEntryViewContainer.visibility = View.VISIBLE

                val secureEntryFragment = SecureEntryFragment.newInstance(
                    tokenData = SecureEntryFragment.TokenData(
                        secureTokenOrBarcode
                        , isThirdParty
                        , retVersion
                        , allowEmptyAssertion = configManager.allowEmptyAssertion
                    )
                    , subtitleText = resources.getString(R.string.tickets_screenshot_subtitle_text)

                )

                // The child fragment manager ties the nested fragment's lifecycle to this
                // fragment, and replace swaps out whatever the container held; commit is applied
                // asynchronously.
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        com.dranotix.tickets.R.id.tickets_secure_entry_view_container
                        , secureEntryFragment
                    )
                    .commit()

                secureEntryBinding.ticketsSecureEntryViewContainer.contentDescription =
                    getString(R.string.tickets_screenshot_subtitle_text)
            } else {
                secureEntryBinding.ticketsSecureEntryNullMessage.visibility = View.VISIBLE
                secureEntryBinding.ticketsSecureEntryViewContainer.visibility = View.GONE
            }
        }
    }

    override fun displayDeliverableTicket(
        deliveryServiceType: String?, isNFCSegmentType: Boolean
    ) {
        // A null delivery type adds nothing. Matching ignores case, so "mail" and "Mail" both take
        // the MAIL branch, and an unknown type still adds the layout with its inflated defaults.
        if (deliveryServiceType != null) {
            val mTicketBarcodeWrapper: FrameLayout = binding.ticketsFlBarcodeWrapper
            ticketDeliveryWrapperBinding = TicketsViewBarcodeDeliveryOptionBinding.inflate(LayoutInflater.from(context), mTicketBarcodeWrapper, false)

            ticketDeliveryWrapperBinding?.let {
                when {
                    "CREDITCARD".equals(deliveryServiceType, ignoreCase = true) -> {
                        it.ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_credit_card)
                        it.ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_credit_card)
                        it.ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_credit_card_delivery_page)
                        // The tag stores the drawable resource id that was set, so the chosen
                        // image can be read back from the view.
                        it.ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_credit_card_delivery_page)
                    }
                    "BOXOFFICE".equals(deliveryServiceType, ignoreCase = true) -> {
                        // Box-office title and description depend on configManager.isMx; see
                        // getBoxOfficePickupInfoByMarketplace.
                        getBoxOfficePickupInfoByMarketplace(
                            it.ticketsTvNonMobileDeliveryName,
                            it.ticketsTvNonMobileDeliveryDescription
                        )

                        it.ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_pickup_info_delivery_page)
                        it.ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_pickup_info_delivery_page)
                    }
                    "PRINTER".equals(deliveryServiceType, ignoreCase = true) -> {
                        it.ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_print_at_home)
                        it.ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_print_at_home)
                        it.ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_print_at_home_delivery_page)
                        it.ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_print_at_home_delivery_page)
                    }
                    "MAIL".equals(deliveryServiceType, ignoreCase = true) -> {
                        it.ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_mail)
                        it.ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_mail)
                        it.ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_sent_by_mail_icon)
                        it.ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_sent_by_mail_icon)
                    }
                    else -> {
                        // For ticket with unknown delivery type
                    }
                }
                mTicketBarcodeWrapper.addView(it.root)
            }
        }
    }

    override fun displayDelayedTicket() {
        val mTicketBarcodeWrapper: FrameLayout = binding.ticketsFlBarcodeWrapper

        // Inflates the delayed-ticket layout into the barcode wrapper and keeps its binding.
        ticketsDelayedBinding = TicketsViewTicketDelayedBinding.inflate(
            LayoutInflater.from(context)
            , mTicketBarcodeWrapper
            , false
        )?.also {
            mTicketBarcodeWrapper.addView(it.root)
        }
    }

    /**
     * Hides the whole ticket info wrapper and shows section, row and seat in the inflated view
     * instead. Section goes to the right bar and seat to the left bar.
     */
    override fun displaySuperBowlTicket(
        section: String?, row: String?, seat: String?, delivery: TmxEventTicketsResponseBody.Delivery?
    ) {
        val mTicketInfoWrapper: ConstraintLayout = binding.ticketsClTicketInfoWrapper
        val mTicketBarcodeWrapper: FrameLayout = binding.ticketsFlBarcodeWrapper
        mTicketInfoWrapper.visibility = View.GONE
        superBowlBinding = TicketsViewSuperbowlTicketBinding.inflate(LayoutInflater.from(context), mTicketBarcodeWrapper, false)
        superBowlBinding?.let {
            with(it) {
                with(sectionRowSeatView) {
                    this.ticketsDescRightBarSection.setText(section)
                    this.ticketsDescCenterBarRow.setText(row)
                    this.ticketsDescLeftBarSeat.setText(seat)
                    this.ticketsSeatType.visibility = View.GONE
                }
                // With no delivery the location labels keep their inflated text; null description
                // lines become empty strings.
                delivery?.let {
                    this.ticketsTicketViewSuperbowlLocationLabel.setText(it.descriptionLine1 ?: "")
                    this.ticketsTicketViewSuperbowlLocation.setText(it.descriptionLine2 ?: "")
                }
            }

            mTicketBarcodeWrapper.addView(it.root)
        }
    }

    override fun displayAssignTicket(
        ticket: TicketPreviewUI?, barcodeUrl: String?
    ) {
        val mTicketBarcodeWrapper: FrameLayout = binding.ticketsFlBarcodeWrapper
        assignBinding = TicketsViewAssignBarcodeBinding.inflate(LayoutInflater.from(context), mTicketBarcodeWrapper, false)

        assignBinding?.let {
            with(it) {
                // The button takes the client's primary color, converted from a Compose Color to
                // an ARGB int.
                ticketsBtnAssignViewEntryDetails.setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
                // The title is the assign string, plus " - " and the barcode title when that title
                // is non-empty. A null ticket gives the bare string and a hidden message line.
                val assignTicketMessage = StringBuilder()
                assignTicketMessage.append(getString(R.string.tickets_assign_your_ticket))
                if (ticket?.barcodeTitle != null && ticket.barcodeTitle.isNotEmpty()) {
                    assignTicketMessage.append(" - ").append(ticket.barcodeTitle)
                }
                ticketsTvAssignBarcodeTitle.text = assignTicketMessage.toString()

                if (ticket?.subtitle != null && ticket.subtitle.isNotEmpty()) {
                    ticketsTvAssignBarcodeMessage.visibility = View.VISIBLE
                    ticketsTvAssignBarcodeMessage.text = ticket.subtitle
                } else {
                    ticketsTvAssignBarcodeMessage.visibility = View.GONE
                }

                // A click does nothing when barcodeUrl is null; otherwise it starts the intent
                // that TmxWebUriHelper builds for the URL.
                ticketsBtnAssignViewEntryDetails.setOnClickListener {
                    barcodeUrl?.let {
                        startActivity(
                            TmxWebUriHelper.openWebUriWebView(
                                requireContext(),
                                barcodeUrl
                            )
                        )
                    }
                }
            }

            mTicketBarcodeWrapper.addView(it.root)
        }
    }

    override fun showProgress(isLoading: Boolean) {
        binding.ticketsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun displayAndroidPay(
        url: String?, eventId: String?
    ) {
        // Opens the wallet URL with an ACTION_VIEW intent, then reports the wallet action only
        // when an event id is given.
        val imIntent = Intent(Intent.ACTION_VIEW)
        imIntent.data = Uri.parse(url)
        startActivity(imIntent)
        eventId?.let {
            proxyAnalyticsApi.trackWallet(it)
        }
    }

    override fun displayGoogleWallet(
        url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?
    ) {
        // Acts only when the context resolves to an activity and a ticket is given. It passes the
        // ticket id, or an empty string when that id is null, to TicketGoogleBinding, opens
        // GoogleSignInClient's tab, then tracks the wallet action if the event id is set.
        val activity = requireContext().getActivity()
        if (activity != null && ticket != null) {
            TicketGoogleBinding.handler.sendTicketId(
                ticket.mTicketId ?: "",
            )
            GoogleSignInClient().openTab(requireActivity())
            // track event to proxy api to add card to wallet
            ticket.mEventId?.let {
                proxyAnalyticsApi.trackWallet(it)
            }
        }
    }

    override fun startAssign() {
        // The host activity is finished before navigating, so the assign flow does not return to
        // this screen.
        activity?.finish()
        senderNavigationManager.navigateToAssign()
    }

    override fun showNoInternetDialog() {
        // Shows nothing when the fragment is detached from an activity; the single neutral button
        // only dismisses the dialog.
        activity?.let {
            AlertDialog.Builder(it, R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(
                    R.string.tickets_okay
                ) { dialogInterface, _ -> dialogInterface.dismiss() }.show()
        }
    }

    override fun disableScreenCapture() {
        // FLAG_SECURE applies to the whole host window, blocking screenshots and non-secure
        // display capture for every view in it, and nothing here clears it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun displayCustomerReferenceNumber(customerId: String?) {
        with(binding) {
            // Shown even when customerId is null, in which case the text is empty.
            ticketsTvCustomerReferenceNumber.visibility = View.VISIBLE
            ticketsTvCustomerReferenceNumber.text = customerId
        }
    }

    override fun displayCustomerName(customerName: String?) {
        binding.ticketsSeatData.apply {
            visibility = View.VISIBLE
            // The label is the placeholder format filled with the ticket-holder string; the row
            // gets left padding and equal top and bottom padding from the dimension resources.
            val labelString = String.format(
                resources.getString(R.string.tickets_seat_label_placeholder),
                resources.getString(R.string.tickets_seat_ticket_holder)
            )

            composeSeatDataView(labelString, customerName).also { seatDataView ->
                val seatDataValueHeight =
                    resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height)
                val seatDataLeftMargin =
                    resources.getDimensionPixelSize(R.dimen.tickets_text_margin)

                seatDataView.setPadding(
                    seatDataLeftMargin, seatDataValueHeight, 0, seatDataValueHeight
                )

                // Each call appends another row to ticketsSeatData and does not replace earlier
                // ones.
                addView(seatDataView)
            }
        }
    }

    override fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>?) {
        binding.ticketsSeatData.apply {
            visibility = View.VISIBLE
            // A null list still makes the container visible but adds no rows. Labels are
            // uppercased with the default locale, and an empty label gives a value-only row.
            seatData?.forEach { seatRestriction: TMXSeatData.SeatRestriction ->
                var seatDataView: View
                if (seatRestriction.label.isNotEmpty()) {
                    val labelString = getString(
                        R.string.tickets_seat_label_placeholder,
                        seatRestriction.label.uppercase(
                            Locale.getDefault()
                        )
                    )
                    seatDataView = composeSeatDataView(labelString, seatRestriction.value)
                } else {
                    seatDataView = composeSeatDataViewWithoutLabel(seatRestriction.value)
                }
                addView(seatDataView)
            }
        }
    }

    /**
     * Inflated with no parent, so the row's layout params come from ticketsSeatData when addView
     * runs.
     */
    private fun composeSeatDataView(
        label: String?,
        value: String?
    ): View = TicketsViewBarcodeSeatDataBinding.inflate(layoutInflater, null, false).apply {
        ticketsSeatDataLabel.text = label
        ticketsSeatDataValue.text = value
    }.root

    private fun composeSeatDataViewWithoutLabel(value: String?): View =
        TicketsViewBarcodeSeatDataBinding.inflate(layoutInflater, null, false).apply {
            ticketsSeatDataLabel.visibility = View.GONE
            ticketsSeatDataValue.text = value
        }.root

    /**
     * Colorization is reported as supported only for a first-party app, as AppIdentityProvider
     * decides.
     */
    override fun isAppSupportingColorization(): Boolean = appIdentityProvider.isFirstPartyApp()

    override fun applyObreNorColorization(
        backgroundColor: String?,
        labelColor: String?,
        foregroundColor: String?
    ) {
        with(binding) {
            // Each color is parsed on its own, so one null or malformed value leaves just that
            // group of views unchanged. Example: foreground "#1A2B3C" recolors the gate and the
            // section, row and seat values, while label "zz" parses to null and leaves the titles
            // as they were.
            val foreground = parseBrandingColorOrNull(foregroundColor)
            val label = parseBrandingColorOrNull(labelColor)
            val background = parseBrandingColorOrNull(backgroundColor)

            if (background != null) {
                ticketsClBarcode.setBackgroundColor(background)
            }
            if (foreground != null) {
                ticketsTvTicketBarcodeGate.setTextColor(foreground)
                ticketsTvValueSectionBarcode.setTextColor(foreground)
                ticketsTvValueRowBarcode.setTextColor(foreground)
                ticketsTvValueSeatBarcode.setTextColor(foreground)
            }
            if (label != null) {
                ticketsTitleLeftBar.setTextColor(label)
                ticketsTitleCenterBar.setTextColor(label)
                ticketsTitleRightBar.setTextColor(label)
                ticketsTvSeatType.setTextColor(label)
                ticketsTvVipText.setTextColor(label)
                ticketsGeneralAdmissionLabel.setTextColor(label)
            }
        }
    }

    /**
     * Catches every exception, so null or malformed input maps to null and never reaches the
     * views.
     */
    private fun parseBrandingColorOrNull(color: String?): Int? =
        try {
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a small set of color names.
            Color.parseColor(color)
        } catch (e: Exception) {
            null
        }

    override fun displayEntryGate(entryGate: String?) {
        with(binding) {
            ticketsTvTicketBarcodeGate.text = entryGate
        }
    }

    override fun displaySeatSupressionViews(data: SeatSupression?) {
        with(binding) {
            // The seat-type banner is shown only when showGAFullWidthBanner is exactly true; a
            // null data or special case hides it.
            ticketsTvSeatType.isVisible = (data?.specialCase?.showGAFullWidthBanner == true)

            // When a section-as-GA title is present, only the section title and value are shown,
            // and the other bar views and the GA label are hidden.
            data?.specialCase?.sectionAsGATitleForBarcode?.apply {
                ticketsTitleLeftBar.setupView(title)
                ticketsTvValueSectionBarcode.setupView(value)

                ticketsGeneralAdmissionLabel.visibility = View.GONE
                ticketsTitleCenterBar.visibility = View.GONE
                ticketsTvValueRowBarcode.visibility = View.GONE
                ticketsTitleRightBar.visibility = View.GONE
                ticketsTvValueSeatBarcode.visibility = View.GONE

                // Returns from displaySeatSupressionViews itself, because apply is inline, so the
                // normal section, row and seat setup below is skipped.
                return
            }

            // With null data every setupView call below gets null, so all title and value views
            // become GONE and the side banner becomes INVISIBLE.
            ticketsGeneralAdmissionLabel.visibility =
                if (data?.specialCase?.showGASideBanner == true) View.VISIBLE else View.INVISIBLE
            ticketsTitleLeftBar.setupView(data?.section?.title)
            ticketsTvValueSectionBarcode.setupView(data?.section?.value)
            ticketsTitleCenterBar.setupView(data?.row?.title)
            ticketsTvValueRowBarcode.setupView(data?.row?.value)
            ticketsTitleRightBar.setupView(data?.seat?.title)
            ticketsTvValueSeatBarcode.setupView(data?.seat?.value)
        }
    }

    override fun presentAddingToWalletSheet() {
        // The sheet is anchored on ticketsClBarcode; adding all tickets goes to the presenter's
        // wallet call and adding only the user's tickets starts the assign flow.
        binding.ticketsClBarcode.showAddToWalletBottomSheet(
            onAddAllTickets = {
                mPresenter.addAllTicketsToWallet()
            },
            onAddMyTickets = {
                mPresenter.startAssignFlow()
            }
        )
    }

    /**
     * Three visibility states: null gives GONE with no space taken; empty gives INVISIBLE, keeping
     * the space and the old text; any other value is shown as the text.
     */
    private fun TextView.setupView(value: String?) {
        if (value == null) {
            visibility = View.GONE
        } else if (value.isEmpty()) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            text = value
        }
    }

    private fun sendRenderBarcodeToAnalytics(isFirstTime: Boolean) {
        // Ticket and event ids come from the presenter, so this call builds the lazy presenter if
        // it does not exist yet.
        proxyAnalyticsApi.renderBarcode(
            isFirstTime = isFirstTime, ticketId = mPresenter.getTicketId(), eventId = mPresenter.getEventId()
        )
    }

    private fun getBoxOfficePickupInfoByMarketplace(
        mTvDeliveryTypeName: AppCompatTextView, mTvDeliveryTypeDescription: AppCompatTextView
    ) {
        // One isMx check picks both strings, so title and description always come from the same
        // set.
        val deliveryTitle = if (configManager.isMx) {
            R.string.tickets_delivery_type_name_pickup_info_mx
        } else {
            R.string.tickets_delivery_type_name_pickup_info
        }
        val deliverySubtitle = if (configManager.isMx) {
            R.string.tickets_delivery_type_description_pickup_info_mx
        } else {
            R.string.tickets_delivery_type_description_pickup_info
        }
        mTvDeliveryTypeName.setText(deliveryTitle)
        mTvDeliveryTypeDescription.setText(deliverySubtitle)
    }

    companion object {

        private const val BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY =
            "barcode_view_event_ticket_bundle_key"
        private const val BARCODE_VIEW_ALTERNATE_DEPENDENT_MESSAGE_BUNDLE_KEY =
            "barcode_view_alternate_dependent_message_bundle_key"
        /**
         * Creates an instance of [TmxTicketBarcodeView]
         * @param ticket current barcode
         * @return An instance of [TmxTicketBarcodeView]
         */
        fun newInstance(
            ticket: TmxEventTicketsResponseBody.EventTicket,
            alternateDependentMessage: Boolean
        ): TmxTicketBarcodeView {
            val barcodeView = TmxTicketBarcodeView()
            val args = Bundle()
            // The ticket is stored as a Serializable and read back by the lazy eventTicket under
            // the same key.
            args.putSerializable(BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY, ticket)
            args.putBoolean(
                BARCODE_VIEW_ALTERNATE_DEPENDENT_MESSAGE_BUNDLE_KEY, alternateDependentMessage
            )
            barcodeView.arguments = args
            return barcodeView
        }
    }
}
