/*
 * Decides which ticket view to show for one event ticket held in the model, and pushes that
 * ticket's data to the view. start shows either the Superbowl layout or the heading, ticket, seat
 * and customer data, then the entry gate and seat suppression views. displayTicket picks one kind
 * of ticket: an identity entry preview, a deliverable ticket, a delayed ticket, or secured entry
 * based on render status. handleTicketDisplay then picks the barcode and RetVersion, asking
 * getRetVersion to look up a device key for signed tickets. Wallet buttons and clicks depend on
 * the wallet JWT and bindingRequired. updateTickets replaces model.eventTicket, which the other
 * methods read.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.BarcodeFormat
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.presencesdk.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * seatSuppressionLabels is not kept as a property; it is only captured by the lazy seat
 * suppression manager.
 */
class TmxTicketBarcodePresenter(
    val model: TmxTicketBarcodeModel,
    private val configManager: ConfigManager,
    seatSuppressionLabels: SeatSupressionLabels,
    private val psdkBridge: PSDKBridge,
    private val addToWalletSheetProps: AddToWalletSheetProps
) : BasePresenter<TmxTicketBarcodeContract.View>(), TmxTicketBarcodeContract.Presenter,
    TicketsSdkKoinComponent {

    /**
     * Built on first access with whatever model.eventTicket holds then; a later updateTickets that
     * swaps the ticket does not rebuild it.
     */
    private val seatSuppressionManager: SeatSupressionManager by lazy {
        SeatSupressionManager(configManager, model.eventTicket, seatSuppressionLabels)
    }

    /**
     * Progress is hidden only after the ticket content has been pushed. The entry gate and seat
     * suppression views are shown in both branches, but the Superbowl branch never reaches
     * displayTicket, so it shows no barcode or wallet buttons.
     */
    override suspend fun start(isDeviceConnected: Boolean, context: Context) {
        val resources = context.resources
        view?.showProgress(true)
        if (model.isForTheSuperbowl) {
            view?.displaySuperBowlTicket(
                model.sectionInfo,
                model.rowInfo,
                model.seatInfo,
                model.delivery
            )
        } else {
            view?.displayTicketHeading(model.getTicketHeading(resources))
            displayTicket(isDeviceConnected, context)
            displaySeatData(model.getSeatData(resources))
            displayCustomerData(model.customerData)
        }
        view?.showProgress(false)
        // An empty gate string is treated like no gate, and nothing is sent to the view.
        if (model.entryGate.isNotEmpty()) {
            view?.displayEntryGate(model.entryGate)
        }
        view?.displaySeatSupressionViews(seatSuppressionManager())
    }

    /**
     * The whole block is skipped for null customer data, and each field is shown only when it is
     * non-null.
     */
    private fun displayCustomerData(customerData: TMXCustomerData?) {
        customerData?.let {
            it.customerReferenceNumber?.let { view?.displayCustomerReferenceNumber(it) }
            it.customerDisplayName?.let { view?.displayCustomerName(it.displayName) }
        }
    }

    private fun displaySeatData(seatData: TMXSeatData?) {
        seatData?.seatRestrictions?.let { view?.displaySeatRestrictions(it) }
    }

    /**
     * Determines the ticket type and displays the appropriate ticket view.
     * For identity entry tickets, the identity entry info url is provided.
     *
     * If render status is NOT AVAILABLE, the ticket is only displayed while offline and when barcode data exists.
     */
    private suspend fun displayTicket(isDeviceConnected: Boolean, context: Context) {
        val eventTicket = model.eventTicket
        val assign = model.assign

        // The first matching branch wins. For example, an identity entry ticket whose delivery
        // service type is neither NONE nor UNKNOWN still gets the assign preview, not the
        // deliverable view.
        when {
            // Identity entry tickets are displayed with the assign preview
            eventTicket.isIdentityEntry -> {
                val assignPreview =
                    createTicketPreview(assign, eventTicket, context.resources)
                view?.displayAssignTicket(assignPreview, getBarcodeUrl())
            }

            // Null, "NONE" and "UNKNOWN" fall through, and the comparisons ignore case, so "none"
            // falls through too. Any other value shows the deliverable view with false as its
            // second argument.
            model.deliveryServiceType != null &&
                    !"NONE".equals(model.deliveryServiceType, true) &&
                    !"UNKNOWN".equals(model.deliveryServiceType, true) -> {
                view?.displayDeliverableTicket(model.deliveryServiceType, false)
            }

            model.isTicketDelayed -> {
                view?.displayDelayedTicket()
            }

            // Render statuses other than these two values, compared ignoring case, show nothing.
            model.renderStatus != null -> {
                when {
                    "AVAILABLE".equals(model.renderStatus, true) -> {
                        handleTicketDisplay(context)
                    }

                    "NOT AVAILABLE".equals(model.renderStatus, true) -> {
                        // Example: offline with a barcode number or barcode URL, the secured entry
                        // view is shown. Online, or offline with neither value, nothing is shown.
                        if (!isDeviceConnected &&
                            (!model.appropriateBarcodeNumber.isNullOrEmpty() || !model.barcodeUrl.isNullOrEmpty())
                        ) {
                            handleTicketDisplay(context)
                        }
                    }
                }
            }
            // otherwise nothing is displayed
        }
    }

    /**
     * There are three outcomes: a full preview when assign data and both ids exist, a minimal
     * preview when only both ids exist, and an empty preview otherwise.
     */
    private fun createTicketPreview(
        assign: AssignSecureTicket?,
        eventTicket: TmxEventTicketsResponseBody.EventTicket,
        resources: Resources
    ): TicketPreviewUI {
        val ticketId = eventTicket.mTicketId
        val eventId = eventTicket.eventId

        // We have assign, create ticket preview
        if (assign != null && ticketId != null && eventId != null) {
            val assignData = assign.mapToData(
                ticketId,
                eventId,
                psdkBridge.currentUser
            )

            // alternateDependentMessage chooses the guest wording over the dependant wording. Only
            // the first character is uppercased, using the device's default locale, and an empty
            // resource string passes through unchanged.
            val dependantTypeString = resources.getString(
                if (model.alternateDependentMessage) {
                    R.string.tickets_assign_guest_generic
                } else {
                    R.string.tickets_assign_dependant_generic
                }
            ).let { string ->
                if (string.isNotEmpty()) {
                    string.replaceFirstChar {
                        it.uppercase(Locale.getDefault())
                    }
                } else string
            }

            // The preview is built with navigation set to null and assignEnabled set to false, and
            // it carries the capitalised dependant text.
            return assignData.mapToUI(
                orderId = eventTicket.mOrderId,
                psdkBridge = psdkBridge,
                navigation = null,
                assignEnabled = false,
                resources = resources,
                deliveryDate = eventTicket.delivery?.deliveryDate,
                isInDelayedStatus = eventTicket.isInDelayedStatus,
                alternateDependentText = dependantTypeString
            )
        }

        // There's no assign, create "dummy" TicketPreviewUI with minimal info
        if (ticketId != null && eventId != null) {
            return createTicketPreviewUIWithoutAssign(eventTicket, resources)
        }

        // If either id is missing, the preview has every field null and no callbacks.
        return TicketPreviewUI(
            viewTicketButtonCallback = null,
            ticketDetailsButtonCallback = null,
            manageTicketButtonCallback = null
        )
    }

    /**
     * The subtitle is empty unless the ticket is delayed. A delayed ticket with a delivery date
     * gets the delayed subtitle with that date formatted by the resource pattern. A delayed ticket
     * with a null or empty date gets the not-ready title.
     */
    private fun createTicketPreviewUIWithoutAssign(
        eventTicket: TmxEventTicketsResponseBody.EventTicket,
        resources: Resources
    ): TicketPreviewUI {
        val isInDelayedStatus = eventTicket.isInDelayedStatus
        val deliveryDate = eventTicket.delivery?.deliveryDate
        val statusStringBuilder = StringBuilder()

        if (isInDelayedStatus) {
            if (!deliveryDate.isNullOrEmpty()) {
                val datePattern = resources.getString(R.string.tickets_assign_subtitle_date_format_pattern)
                val formattedDate = psdkBridge.formatDateTimeToGivenPattern(datePattern, deliveryDate)
                statusStringBuilder.append(
                    resources.getString(R.string.tickets_delayed_subtitle, formattedDate)
                )
            } else {
                statusStringBuilder.append(
                    resources.getString(R.string.tickets_tickets_not_ready_title)
                )
            }
        }

        val status = statusStringBuilder.toString()
        val orderId = eventTicket.mOrderId

        // An empty order id is sent as null, so the preview gets no order code rather than a blank
        // one.
        return TicketPreviewUI(
            subtitle = status,
            orderCode = if (!orderId.isNullOrEmpty()) orderId else null,
            viewTicketButtonCallback = null,
            ticketDetailsButtonCallback = null,
            manageTicketButtonCallback = null
        )
    }

    private suspend fun handleTicketDisplay(context: Context) {
        val barcode = model.barcode
        val androidWalletJwt = model.androidWalletJwt
        val segmentType = model.segmentType

        // Secured entry shown even if barcode is nullOrEmpty but google jwt exists
        if (barcode.isNullOrEmpty() && !androidWalletJwt.isNullOrEmpty() && (
                    segmentType == "NFC_ROTATING_SYMBOLOGY" ||
                        segmentType == "NFC" ||
                        segmentType == "ROTATING_SYMBOLOGY" ||
                        segmentType == "BARCODE"
                    )
        ) {
            // No barcode number is sent, the third-party flag is false and RetVersion is Default,
            // so getRetVersion is not called in this case.
            view?.displaySecuredEntryView(null, false, RetVersion.Default)
        } else {
            // getRetVersion may suspend on a device key lookup before the view receives anything.
            view?.displaySecuredEntryView(
                model.appropriateBarcodeNumber,
                model.ticketSource == EventSource.THIRD_PARTY,
                getRetVersion(context)
            )
        }

        // Because bindingRequired splits them, at most one of these two buttons is shown, and
        // neither is shown without a JWT.
        view?.apply {
            displaySaveToPhoneButton(canDisplaySaveToPhone())
            displayGoogleWalletButton(canDisplayGoogleWallet())
        }

        // Screen capture is disabled unless the segment type is "BARCODE"
        if (!"BARCODE".equals(model.segmentType, true)) {
            view?.disableScreenCapture()
        }
    }

    /**
     * Shows 'Save To Google Wallet' in case binding is required.
     */
    override fun canDisplayGoogleWallet(): Boolean {
        val wallet = model.androidWalletJwt
        return !wallet.isNullOrEmpty() && model.bindingRequired
    }

    /**
     * Shows 'Save To Phone' in case binding is not required.
     */
    override fun canDisplaySaveToPhone(): Boolean {
        val wallet = model.androidWalletJwt
        return !wallet.isNullOrEmpty() && !model.bindingRequired
    }

    // Sync ticket
    override suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context) {
        model.eventTicket = eventTicket
        displayTicket(true, context)
    }

    /**
     * When the add-to-wallet sheet is presented, the wallet view is skipped.
     */
    override fun saveToAndroidPayClicked() {
        if (!handleAddToWalletClick()) {
            view?.displayAndroidPay(model.saveToAndroidPayUrl, model.eventTicket.mEventId)
        }
    }

    override fun saveToGoogleWalletClicked() {
        if (!handleAddToWalletClick()) {
            view?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
        }
    }

    /**
     * Returns true only after presenting the sheet. That needs assign messaging not disabled,
     * assign enabled, and the current ticket's assign marked as sender. A null assign returns
     * false.
     */
    private fun handleAddToWalletClick(): Boolean {
        if (!addToWalletSheetProps.disableAddToWalletAssignMessaging && addToWalletSheetProps.isAssignEnabled) {
            model.eventTicket.assign?.let { assign ->
                if (assign.isSender) {
                    view?.presentAddingToWalletSheet()
                    return true
                }
            }
        }
        return false
    }

    override fun getTicketId(): String? = model.eventTicket.mTicketId

    override fun getEventId(): String? = model.eventTicket.eventId

    /**
     * If client application support colorization, apply live nation colorization on various ticket view.
     */
    override fun handleObreNorColorization() {
        // Nothing is applied when the app does not support colorization or when wayFinding or its
        // colors are null. Only the active shade of each color is passed, and each one may be
        // null.
        val brands = model.hostV3Branding
        val wayFinding = brands?.wayFinding

        if (view?.isAppSupportingColorization() == true) {
            wayFinding.let { wayFinding ->
                wayFinding?.colors?.apply {
                    view?.applyObreNorColorization(
                        background?.active,
                        label?.active,
                        foreground?.active
                    )
                }
            }
        }
    }

    /**
     * Unlike the click handlers, this skips the add-to-wallet sheet check. Google Wallet is chosen
     * when binding is required and Save To Phone otherwise. Without a JWT neither is shown.
     */
    override fun addAllTicketsToWallet() {
        if (canDisplayGoogleWallet()) {
            view?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
        } else if (canDisplaySaveToPhone()) {
            view?.displayAndroidPay(model.saveToAndroidPayUrl, model.eventTicket.mEventId)
        }
    }

    /**
     * A null or empty list of available tickets leaves the assign flow unstarted.
     */
    override fun startAssignFlow() {
        if (!addToWalletSheetProps.availableTickets.isNullOrEmpty()) {
            view?.startAssign()
        }
    }

    private fun getBarcodeUrl(): String? = model.eventTicket.identityEntryInfoUrl

    /**
     * Only SIGNED does any work. It needs an authentication object, an auth source derived from
     * the ticket source, and an event id. Without all three it falls back to Encrypted without a
     * lookup.
     */
    private suspend fun getRetVersion(context: Context): RetVersion {
        return when (model.eventTicket.delivery?.retVersion) {
            null -> RetVersion.Default
            TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED -> RetVersion.Suppressed
            TmxEventTicketsResponseBody.Delivery.RetVersion.UNKNOWN -> RetVersion.Default
            TmxEventTicketsResponseBody.Delivery.RetVersion.DEFAULT -> RetVersion.Default
            TmxEventTicketsResponseBody.Delivery.RetVersion.SIGNED -> {
                val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
                val authSource = model.ticketSource?.toAuthSource()
                val eventId = getEventId()

                if (tmAuthentication != null && authSource != null && eventId != null) {
                    // The device key lookup runs on the IO dispatcher, and its result becomes the
                    // when value returned to the caller.
                    withContext(Dispatchers.IO) {
                        when (
                            val findDeviceKeyResult = tmAuthentication.findDeviceKey(
                                context = context,
                                authSource = authSource,
                                appId = context.packageName,
                            )
                        ) {
                            is BaseResult.Success -> {
                                // A successful lookup that returns no key still yields Encrypted,
                                // the same as every error result. Only a found key yields
                                // SignedAndEncrypted, with its id and signature algorithm.
                                findDeviceKeyResult.value?.let {
                                    RetVersion.SignedAndEncrypted(
                                        deviceKey = com.dranotix.presence.DeviceKey(
                                            id = it.deviceKeyId,
                                            signatureAlgorithmName = it.signatureAlgorithm,
                                        ),
                                        barcodeFormat = model.barcodeFormat.getBarcodeFormat(),
                                    )
                                } ?: RetVersion.Encrypted(model.barcodeFormat.getBarcodeFormat())
                            }
                            is BaseResult.GenericError,
                            is BaseResult.NetworkError,
                            is BaseResult.SpecificError -> {
                                RetVersion.Encrypted(model.barcodeFormat.getBarcodeFormat())
                            }
                        }
                    }
                } else {
                    RetVersion.Encrypted(model.barcodeFormat.getBarcodeFormat())
                }
            }
        }
    }

    /**
     * Only PDF_417 is mapped through; a null format or any other value becomes AZTEC.
     */
    private fun TmxEventTicketsResponseBody.Delivery.BarcodeFormat?.getBarcodeFormat(): BarcodeFormat {
        return when (this) {
            TmxEventTicketsResponseBody.Delivery.BarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
            else -> BarcodeFormat.AZTEC
        }
    }
}
