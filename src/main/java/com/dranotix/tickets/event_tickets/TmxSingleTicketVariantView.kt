/*
 * Renders the ticket-state area of one ticket card. Each overridden ViewVariant method inflates
 * one layout for one state (available, timed, delivery, voided, transfer, resale, assign,
 * third-party, streaming or installments), puts it into the shared FrameLayout and wires its
 * buttons to the presenter held by TmxSingleTicketView. Each method that shows a state layout
 * calls resetViews before adding it, so one state layout is on screen at a time. Four bindings are
 * kept for later presenter calls such as the toggle and progress methods, which work through them
 * and do nothing while another layout is showing. Dates are parsed with two ISO formatters and
 * shown in the device locale's medium date style.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding
import com.dranotix.tickets.databinding.TicketsTicketsRedirectDelayedBinding
import com.dranotix.tickets.databinding.TicketsViewBottomSheetDialogDeviceLimitReachedBinding
import com.dranotix.tickets.databinding.TicketsViewStreamingTicketBinding
import com.dranotix.tickets.databinding.TicketsViewStreamingTicketWithTimerBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAssignInfoBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableSoonBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding
import com.dranotix.tickets.databinding.TicketsViewTicketFakeBinding
import com.dranotix.tickets.databinding.TicketsViewTicketResaleCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketResalePostedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyCompletedFlashSeatsBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyGeneralBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyInProgressBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyMobileTransferCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyNotificationBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyParkwhizBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyPdfBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyReadyByBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartySuperbowlBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyUpsCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketTransferCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketTransferPendingBinding
import com.dranotix.tickets.databinding.TicketsViewTicketVoidedBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.installments.PendingInstallmentsView
import com.dranotix.tickets.eventanalytic.AnalyticsConstants
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.newarchitecture.util.text.toVendorDisplayUrl
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.isAustraliaOrNewZealand
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Implements the presenter's view contract for one ticket card. It holds no ticket model of its
 * own: input arrives as method arguments, taps go to singleTicketView.mPresenter, and some
 * assign-flow flags come from eventsTicketsViewModel's current uiState. Every view it creates is a
 * child of ticketStateLayout. resetViews removes every child of that layout, so this class treats
 * the layout as its own.
 */
internal class TmxSingleTicketVariantView(
    internal val singleTicketView: TmxSingleTicketView,
    private val ticketStateLayout: FrameLayout,
    private val eventsTicketsViewModel: EventTicketsViewModel
) : TmxSingleTicketContract.ViewVariant, TicketsSdkKoinComponent {
    /**
     * Resolved through Koin's inject delegate, so the lookup runs on first use. Within this class
     * that first use is in loadAssignState, when the assign entity is mapped to its preview.
     */
    internal val psdkBridge: PSDKBridge by inject()

    /**
     * Analytics entry type of the ticket last set up. Within this class only setupAvailableTicket,
     * setupAvailableTicketForDeliveryType and displayThirdPartyTicketPDF assign it. resetViews
     * does not clear it, so after a switch to another state it still holds the previous value.
     */
    var entryType: AnalyticsConstants.EntryType? = null
    /**
     * Lazy, so singleTicketView's context is read when the first layout is inflated rather than
     * during construction.
     */
    private val layoutInflater by lazy { LayoutInflater.from(singleTicketView.context) }
    /**
     * Kept so that showViewTicketLoadingProgressBar can reach the barcode area after setup. Both
     * setupUnavailableTicket and setupAvailableTicket store it, because they inflate the same
     * layout.
     */
    private var availableTicketBinding: TicketsViewTicketAvailableBinding? = null
    /**
     * Kept for showPdfDownloadingProgress and onAndroidPayPresenceError. It is only non-null after
     * displayThirdPartyTicketPDF has run and before the next resetViews.
     */
    private var thirdPartyPdfBinding: TicketsViewTicketThirdPartyPdfBinding? = null
    /**
     * Target of the edit, manage and cancel posting toggles below. It is null whenever the last
     * setup call was not setupPostedTicket.
     */
    private var resalePostedBinding: TicketsViewTicketResalePostedBinding? = null
    /**
     * Target of the two cancel-transfer toggles. It is null unless the pending-transfer layout was
     * the last one set up.
     */
    private var transferPendingBinding: TicketsViewTicketTransferPendingBinding? = null
    /**
     * Lazy for the same reason as layoutInflater: the fragment's resources are read on first use,
     * not at construction.
     */
    private val resources by lazy { singleTicketView.resources }
    /**
     * Fetched from the Koin container eagerly when the class is constructed, unlike psdkBridge.
     * Only its isTransferEnabled flag is read, when loadAssignState builds the event.
     */
    private val configManager: ConfigManager = TicketsSdkKoinContext.koin.get()

    /**
     * Both formatters are getters, so each access builds a new immutable formatter that parses
     * with the US locale.
     */
    private companion object {
        // ISO_DATE_TIME accepts a local date-time with an optional offset and an optional
        // bracketed zone id. It therefore parses strings with or without an offset.
        val ORIGINAL_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_DATE_TIME.withLocale(Locale.US)

        // ISO_OFFSET_DATE_TIME requires an offset. A string without one throws
        // DateTimeParseException, and each caller catches that and shows a status text instead.
        val ADDITIONAL_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.US)
    }

    /**
     * Display format for every date shown here. As a getter it rereads Locale.getDefault() on each
     * use, so a locale change shows up the next time a layout is built. The localized date style
     * uses only date fields, so times of day are dropped.
     */
    private val dateFormat: DateTimeFormatter get() = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault())

    /**
     * Clears the container and drops the kept bindings. Run it before adding a new layout. Without
     * it, old layouts would stay stacked in the FrameLayout and the toggle methods would keep
     * writing to views no longer on screen.
     */
    private fun resetViews() {
        ticketStateLayout.removeAllViews()
        thirdPartyPdfBinding = null
        resalePostedBinding = null
        transferPendingBinding = null
        availableTicketBinding = null
    }

    /**
     * Uses the available-ticket layout, but sets no barcode listener, no client colours and no
     * scan indicator. Only the caption bar reacts, opening ticket details.
     */
    override fun setupUnavailableTicket(entryGate: String?) {
        resetViews()
        // Stored, so showViewTicketLoadingProgressBar also reaches this layout.
        availableTicketBinding = TicketsViewTicketAvailableBinding.inflate(layoutInflater, ticketStateLayout, false).also { ticketView ->
            ticketStateLayout.addView(ticketView.root)
            // A null or empty gate leaves whatever entry text the layout defines.
            if (!entryGate.isNullOrEmpty()) {
                ticketView.ticketsTvEntryDescription.text = entryGate
            }
            ticketView.ticketsViewCaptionBar.setOnClickListener {
                singleTicketView.mPresenter.ticketDetailsTapped()
            }
        }
    }

    /**
     * Fully wired available ticket. It shows the barcode button in the client primary colour,
     * picks the analytics entry type from the delivery segment and shows the scanned indicator for
     * attended tickets.
     */
    override fun setupAvailableTicket(entryGate: String?, delivery: TmxEventTicketsResponseBody.Delivery?, isAttended: Boolean) {
        resetViews()
        availableTicketBinding = TicketsViewTicketAvailableBinding.inflate(layoutInflater, ticketStateLayout, false).also { ticketView ->
            ticketStateLayout.addView(ticketView.root)
            if (!entryGate.isNullOrEmpty()) {
                ticketView.ticketsTvEntryDescription.text = entryGate
            }
            ticketView.ticketsViewCaptionBar.setOnClickListener {
                singleTicketView.mPresenter.ticketDetailsTapped()
            }
            // Caption text and barcode background both take the client primary colour, read again
            // from TicketsSDKSingleton on each use.
            ticketView.ticketsViewCaptionBar.setTextColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
            // segmentType is compared case-insensitively. "nfc" or "NFC_ROTATING_SYMBOLOGY" gives
            // PRESENCE. A null delivery or segmentType makes both nullable equals calls false, so
            // the result falls to BARCODE; a value such as "QR" gives BARCODE too.
            entryType = if (delivery?.segmentType.equals("NFC", true) ||
                delivery?.segmentType.equals("NFC_ROTATING_SYMBOLOGY", true)
            ) {
                AnalyticsConstants.EntryType.PRESENCE
            } else {
                AnalyticsConstants.EntryType.BARCODE
            }
            ticketView.ticketsViewBarcodeId.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
            // The button disables itself on tap so that repeated taps cannot start several barcode
            // loads at once. This method never re-enables it.
            ticketView.ticketsViewBarcodeId.setOnClickListener {
                ticketView.ticketsViewBarcodeId.isEnabled = false
                // Launched in the view lifecycle scope, so the coroutine is cancelled when the
                // fragment's view is destroyed. The variant and binding are passed so the loader
                // can update this exact layout.
                singleTicketView.viewLifecycleOwner.lifecycleScope.launch {
                    showAvailableTicketBarcode(this@TmxSingleTicketVariantView, ticketView)
                }
            }
            // Forced visible here, because showViewTicketLoadingProgressBar later toggles this
            // same view between VISIBLE and INVISIBLE.
            ticketView.viewBarcodeVectorId.visibility = View.VISIBLE
            // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
            // overload. Both tint the barcode vector white with SRC_ATOP, keeping its shape and
            // replacing its colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ticketView.viewBarcodeVectorId.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
            } else {
                ticketView.viewBarcodeVectorId.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }
            // The scan indicator image and text are shown together, and only when the ticket is
            // marked attended.
            ticketView.ticketsScannedIndicatorImage.visibility = if (isAttended) View.VISIBLE else View.GONE
            ticketView.ticketsScannedIndicatorText.visibility = if (isAttended) View.VISIBLE else View.GONE
        }
    }

    /**
     * The ticketInfo argument is not read. The timer receives the duration unchanged and reports
     * expiry to singleTicketView, which is registered as its listener.
     */
    override fun setupAvailableTicketWithTimer(ticketInfo: TmxEventTicketsResponseBody.EventTicket?, countDownDuration: Long) {
        resetViews()
        val ticketView = TicketsViewTicketAvailableSoonBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsBarcodeTimer.setCountDownDuration(countDownDuration)
        ticketView.ticketsBarcodeTimer.setCountDownExpiredListener(singleTicketView)
        ticketView.ticketsBarcodeTimer.visibility = View.VISIBLE
        // The root is attached only after the timer is configured. The duration and listener are
        // set on the binding, so the order does not change what is shown.
        ticketStateLayout.addView(ticketView.root)
    }

    /**
     * Non-mobile delivery card. The delivery service type string selects the icon, the two texts
     * and the analytics entry type.
     */
    override fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?) {
        resetViews()
        val ticketView = TicketsViewTicketAvailableWithDeliveryBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        if (!entryGate.isNullOrEmpty()) {
            ticketView.ticketsTvEntryDescription.text = entryGate
        }
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        // With no delivery type the method stops here. The delivery button gets no listener, the
        // layout's default icon and texts stay, and entryType keeps its earlier value.
        if (deliveryServiceType.isNullOrEmpty()) {
            return
        }
        // The listener is attached before the type is matched. It is therefore also present for an
        // unrecognised type and for NONE, where the button is only made invisible.
        ticketView.ticketsBtnCombinedViewDeliveryButton.setOnClickListener {
            ticketView.ticketsBtnCombinedViewDeliveryButton.isEnabled = false
            singleTicketView.viewLifecycleOwner.lifecycleScope.launch {
                loadDeliveryTicket(this@TmxSingleTicketVariantView, ticketView)
            }
        }
        when {
            deliveryServiceType.equals("CREDITCARD", true) -> {
                ticketView.ticketsBtnCombinedViewDeliveryImage.setImageResource(R.drawable.tickets_icon_credit_card_btn)
                // The drawable id is stored as the view tag because ImageView does not report
                // which resource it shows. Every branch that sets an image does the same.
                ticketView.ticketsBtnCombinedViewDeliveryImage.tag = R.drawable.tickets_icon_credit_card_btn
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextType.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_name_credit_card_entry)
                // All four delivery branches use the same disclosure text; only the icon, the type
                // name and the entry type differ.
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                entryType = AnalyticsConstants.EntryType.CREDIT_CARD
            }
            deliveryServiceType.equals("PRINTER", true) -> {
                ticketView.ticketsBtnCombinedViewDeliveryImage.setImageResource(R.drawable.tickets_icon_printer_on_btn)
                ticketView.ticketsBtnCombinedViewDeliveryImage.tag = R.drawable.tickets_icon_printer_on_btn
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextType.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_name_print_at_home)
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                entryType = AnalyticsConstants.EntryType.PRINT_AT_HOME
            }
            deliveryServiceType.equals("BOXOFFICE", true) -> {
                ticketView.ticketsBtnCombinedViewDeliveryImage.setImageResource(R.drawable.tickets_icon_will_call_btn)
                ticketView.ticketsBtnCombinedViewDeliveryImage.tag = R.drawable.tickets_icon_will_call_btn
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextType.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_name_pickup_info)
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                entryType = AnalyticsConstants.EntryType.PICK_UP_INFO
            }
            deliveryServiceType.equals("MAIL", true) -> {
                ticketView.ticketsBtnCombinedViewDeliveryImage.setImageResource(R.drawable.tickets_envelope)
                ticketView.ticketsBtnCombinedViewDeliveryImage.tag = R.drawable.tickets_envelope
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextType.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_name_mail)
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text =
                    resources.getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                entryType = AnalyticsConstants.EntryType.SENT_BY_MAIL
            }
            // INVISIBLE rather than GONE keeps the space these views take, so the card keeps its
            // height. entryType is not changed for NONE.
            deliveryServiceType.equals("NONE", true) -> {
                ticketView.ticketsBtnCombinedViewDeliveryButton.visibility = View.INVISIBLE
                ticketView.ticketsBtnCombinedViewDeliveryImage.visibility = View.INVISIBLE
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextType.visibility = View.INVISIBLE
                ticketView.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Voided-order card listing the affected order numbers.
     */
    override fun setupVoidedOrder(voidedOrderIds: List<String?>?) {
        resetViews()
        val ticketView = TicketsViewTicketVoidedBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        // Null ids are dropped, the literal prefix is removed from each, and one id goes per line:
        // ["cop-order-12", null, "34"] shows "12\n34". A null list sets the text to null.
        ticketView.ticketsTvVoidedOrderNumber.text = voidedOrderIds?.filterNotNull()?.joinToString("\n") {
            it.replace("cop-order-", "")
        }
    }

    /**
     * Same formatting as the voided card, but here the list and its entries are non-null, so no
     * filtering is needed.
     */
    override fun setupFakeTicket(voidedOrderIds: List<String>) {
        resetViews()
        val ticketView = TicketsViewTicketFakeBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTvFakeTicketOrderNumber.text = voidedOrderIds.joinToString("\n") { it.replace("cop-order-", "") }
    }

    /**
     * Not-ready card with a barcode button and a details button, both drawn in the client primary
     * colour.
     */
    override fun setupDelayedTicket() {
        resetViews()
        val ticketView = TicketsTicketsDelayedBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        val color = TicketsSDKSingleton.getClientColors().primary.toArgb()
        // The barcode button disables itself on tap, and the delayed-barcode load runs in
        // singleTicketView.lifecycleScope with this variant and binding.
        ticketView.ticketsTicketNotReadyButtonBarcode.setOnClickListener {
            ticketView.ticketsTicketNotReadyButtonBarcode.isEnabled = false
            singleTicketView.lifecycleScope.launch {
                loadDelayedTicketBarcode(this@TmxSingleTicketVariantView, ticketView)
            }
        }
        ticketView.ticketsTicketNotReadyButtonDetails.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsTicketNotReadyButtonBarcode.setTextColor(color)
        ticketView.ticketsTicketNotReadyButtonDetails.setTextColor(color)
    }

    /**
     * Card telling the user to use another app. The app name fills the title, and the subtitle
     * carries a tappable link to appUrl.
     */
    override fun setupSuppressedVenueTicket(appName: String?, appUrl: String?) {
        resetViews()
        val ticketView = TicketsTicketsRedirectDelayedBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTicketNotReadyTitle.text = resources.getString(R.string.tickets_tickets_redirect_not_ready_title, appName)
        // Only the opening anchor tag is built here. The subtitle resource receives it, the app
        // name and the closing tag as its three arguments, and fromHtml turns the wrapped text
        // into a link span. With a null appUrl, %s writes the text null into href.
        val link = String.format(Locale.getDefault(), "<a href=\"%s\">", appUrl)
        val end = "</a>"
        val msg = resources.getString(R.string.tickets_tickets_redirect_not_ready_subtitle, link, appName, end)
        ticketView.ticketsTicketNotReadySubtitle.text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // LinkMovementMethod is what lets the link span react to taps; without it the text only
        // looks like a link.
        ticketView.ticketsTicketNotReadySubtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setupThirdPartyTicket(entryGate: String?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        // Unlike the available layouts, the gate is written even when null, which clears the text.
        ticketView.ticketsTvEntryDescription.text = entryGate
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    /**
     * Card for a transfer the recipient has accepted. It shows who claimed the ticket, how many
     * tickets and when.
     */
    override fun setupCompletedTransfer(orderId: String?, transferDate: String?, firstName: String?, lastName: String?, transferClaimedCount: Int) {
        resetViews()
        val ticketView = TicketsViewTicketTransferCompletedBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        // A non-empty name selects the "claimed by" plural and shows the recipient line; an empty
        // name hides that line and uses the plain plural. The count is both the quantity selector
        // and the format argument.
        val nameString = CommonUtils.getNameString(firstName, lastName)
        if (nameString.isNotEmpty()) {
            ticketView.ticketsTvClaimedRecipient.text = nameString
            ticketView.ticketsTvClaimedRecipient.visibility = View.VISIBLE
            ticketView.ticketsTvClaimedTicketTitle.text = (
                resources.getQuantityString(
                    R.plurals.tickets_claimed_ticket_by,
                    transferClaimedCount,
                    transferClaimedCount
                )
                )
        } else {
            ticketView.ticketsTvClaimedRecipient.visibility = View.GONE
            ticketView.ticketsTvClaimedTicketTitle.text = (
                resources.getQuantityString(
                    R.plurals.tickets_claimed_ticket,
                    transferClaimedCount,
                    transferClaimedCount
                )
                )
        }
        // The order line is written only when an id exists. Otherwise the layout's default text
        // stays.
        if (!orderId.isNullOrEmpty()) {
            val orderNumberText = resources.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", ""))
            ticketView.ticketsTvOrderNumberCompletedTransfer.text = orderNumberText
        }
        // Falls back to the accepted-status text when transferDate is null, when the parse helper
        // returns null or when parsing throws. This card parses with the offset-requiring format,
        // so a date-time without an offset ends in the fallback.
        ticketView.ticketsTvClaimedDate.text = try {
            transferDate?.let {
                it.tryParseZonedDateTime(ADDITIONAL_FORMAT)?.let { date ->
                    resources.getString(R.string.tickets_claimed_on_date, dateFormat.format(date))
                }
            } ?: resources.getString(R.string.orders_screen_status_transfer_accepted)
        } catch (e: DateTimeParseException) {
            resources.getString(R.string.orders_screen_status_transfer_accepted)
        }
    }

    /**
     * Card for a transfer sent but not yet accepted. It may offer a cancel action, shows the
     * recipient and count, and puts the sent date in a coloured badge.
     */
    override fun setupPendingTransfer(
        orderId: String?,
        isLoading: Boolean,
        transferId: String?,
        transferDate: String?,
        firstName: String?,
        lastName: String?,
        transferSentCount: Int
    ) {
        resetViews()
        transferPendingBinding = TicketsViewTicketTransferPendingBinding.inflate(layoutInflater, ticketStateLayout, false)
            .also { ticketView ->
                ticketStateLayout.addView(ticketView.root)
                // Three outcomes. If the presenter disallows cancelling, the button is removed. If
                // it is allowed and there is a transferId, the button is visible, enabled unless
                // loading, and a tap calls cancelTransferTapped. If it is allowed without an id,
                // the button is disabled and keeps its layout visibility.
                if (singleTicketView.mPresenter.shouldEnableCancelActionForPendingTransfer()) {
                    if (transferId != null) {
                        ticketView.ticketsBtnCancelTransfer.isEnabled = isLoading.not()
                        ticketView.ticketsBtnCancelTransfer.visibility = View.VISIBLE
                        ticketView.ticketsBtnCancelTransfer.setOnClickListener {
                            singleTicketView.mPresenter.cancelTransferTapped()
                        }
                    } else {
                        ticketView.ticketsBtnCancelTransfer.isEnabled = false
                    }
                } else {
                    ticketView.ticketsBtnCancelTransfer.visibility = View.GONE
                }
                // Same name and plural rule as the completed transfer, with the "sent to" plurals
                // and the recipient line.
                val nameString = CommonUtils.getNameString(firstName, lastName)
                if (nameString.isNotEmpty()) {
                    ticketView.ticketsTvTransferredTicketRecipient.text = nameString
                    ticketView.ticketsTvTransferredTicketRecipient.visibility = View.VISIBLE
                    ticketView.ticketsTvTransferredTicketTitle.text = (
                        resources.getQuantityString(
                            R.plurals.tickets_sent_ticket_to,
                            transferSentCount,
                            transferSentCount
                        )
                        )
                } else {
                    ticketView.ticketsTvTransferredTicketRecipient.visibility = View.GONE
                    ticketView.ticketsTvTransferredTicketTitle.text = (
                        resources.getQuantityString(
                            R.plurals.tickets_sent_ticket,
                            transferSentCount,
                            transferSentCount
                        )
                        )
                }
                ticketView.ticketsTvTransferredTicketDesc.text = resources.getString(R.string.tickets_waiting_for_recipient)
                if (!orderId.isNullOrEmpty()) {
                    val orderNumberText = resources.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", ""))
                    ticketView.ticketsTvOrderNumber.text = orderNumberText
                }
                // The badge uses the client primary colour as background and onPrimary for text,
                // which keeps the text readable on any client colour.
                ticketView.ticketsTvTransferDate.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
                ticketView.ticketsTvTransferDate.setTextColor(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
                // Same fallback pattern as the completed transfer, but parsed with
                // ORIGINAL_FORMAT, which also accepts strings with an offset or zone. The fallback
                // is the pending-status text.
                ticketView.ticketsTvTransferDate.text = try {
                    transferDate?.let {
                        it.tryParseZonedDateTime(ORIGINAL_FORMAT)?.let { date ->
                            resources.getString(R.string.tickets_sent_on_date, dateFormat.format(date))
                        }
                    } ?: resources.getString(R.string.orders_screen_status_transfer_pending)
                } catch (e: DateTimeParseException) {
                    resources.getString(R.string.orders_screen_status_transfer_pending)
                }
            }
    }

    /**
     * Card for a ticket listed for resale. The presenter decides which action buttons appear, and
     * the title, price badge and payout line are built from the arguments.
     */
    override fun setupPostedTicket(
        tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?,
        orderId: String?,
        isPendingState: Boolean,
        isLoading: Boolean,
        resaleListedCount: Int,
        postedDate: String?,
        isF2F: Boolean,
        isAssignFlowEnabled: Boolean
    ) {
        resetViews()
        resalePostedBinding = TicketsViewTicketResalePostedBinding.inflate(layoutInflater, ticketStateLayout, false)
            .also { ticketView ->
                ticketStateLayout.addView(ticketView.root)
                // Checks run in order and the first presenter check that returns true wins, so
                // showOnlyManageListingButton takes precedence. Both manage-only branches only
                // attach a listener and leave the other buttons at their layout defaults.
                when {
                    singleTicketView.mPresenter.showOnlyManageListingButton() -> {
                        ticketView.ticketsBtnManagePosting.setOnClickListener {
                            singleTicketView.mPresenter.manageListingsTapped()
                        }
                    }
                    singleTicketView.mPresenter.shouldShowOnlyManageListingButton() -> {
                        ticketView.ticketsBtnManagePosting.setOnClickListener {
                            singleTicketView.mPresenter.managePostedTicketTapped()
                        }
                    }
                    singleTicketView.mPresenter.shouldShowEditAndCancelButtonsForPostedTicket() -> {
                        // The cancel, manage and edit buttons share one rule: INVISIBLE while the
                        // listing is pending or when isAustraliaOrNewZealand is true for the
                        // context, VISIBLE otherwise. A null context counts as neither country.
                        // Each button is disabled while isLoading is true.
                        ticketView.ticketsBtnCancelPosting.visibility =
                            if (isPendingState ||
                                singleTicketView.context?.isAustraliaOrNewZealand() == true
                            ) {
                                View.INVISIBLE
                            } else {
                                View.VISIBLE
                            }
                        ticketView.ticketsBtnCancelPosting.isEnabled = isLoading.not()

                        ticketView.ticketsBtnCancelPosting.setOnClickListener { singleTicketView.mPresenter.cancelPostedTicketTapped() }
                        ticketView.ticketsBtnManagePosting.visibility =
                            if (isPendingState ||
                                singleTicketView.context?.isAustraliaOrNewZealand() == true
                            ) {
                                View.INVISIBLE
                            } else {
                                View.VISIBLE
                            }
                        ticketView.ticketsBtnManagePosting.isEnabled = isLoading.not()
                        ticketView.ticketsBtnManagePosting.setOnClickListener {
                            singleTicketView.mPresenter.managePostedTicketTapped()
                        }
                        ticketView.ticketsBtnCancelPosting.visibility = if (isAssignFlowEnabled.not()) View.VISIBLE else View.GONE
                        ticketView.ticketsBtnManagePosting.visibility = if (isAssignFlowEnabled) View.VISIBLE else View.GONE
                        // For F2F listings the whole edit container is hidden, and the edit button
                        // gets no listener.
                        if (isF2F) {
                            ticketView.ticketsFlEditListing.visibility = View.GONE
                        } else {
                            ticketView.ticketsBtnEditPosting.visibility =
                                if (isPendingState ||
                                    singleTicketView.context?.isAustraliaOrNewZealand() == true
                                ) {
                                    View.INVISIBLE
                                } else {
                                    View.VISIBLE
                                }
                            ticketView.ticketsBtnEditPosting.isEnabled = isLoading.not()
                            ticketView.ticketsBtnEditPosting.setOnClickListener { singleTicketView.mPresenter.editPostedTicketTapped() }
                        }
                    }
                    else -> {
                        // No presenter check passed. All three buttons and their wrapper are
                        // removed from the layout.
                        ticketView.ticketsBtnCancelPosting.visibility = View.GONE
                        ticketView.ticketsBtnManagePosting.visibility = View.GONE
                        ticketView.ticketsBtnEditPosting.visibility = View.GONE
                        ticketView.ticketsLlButtonWrapperPostedResale.visibility = View.GONE
                    }
                }
                // Called on every setup, whichever branch was taken above.
                singleTicketView.mPresenter.setupEditPostingAvailability()
                // The title carries a date only when postedDate is present and parsePostedDate can
                // read it; otherwise the count-only plural is used. In the dated form the count is
                // both quantity and first argument, and the formatted date is the second.
                if (postedDate != null) {
                    val formattedDate = parsePostedDate(postedDate)
                    if (formattedDate != null) {
                        ticketView.ticketsTvPostedTicketTitle.text = (
                            resources.getQuantityString(
                                R.plurals.tickets_resale_pending_title_with_date,
                                resaleListedCount,
                                resaleListedCount,
                                formattedDate
                            )
                            )
                    } else {
                        ticketView.ticketsTvPostedTicketTitle.text = (
                            resources.getQuantityString(
                                R.plurals.tickets_resale_pending_title,
                                resaleListedCount,
                                resaleListedCount
                            )
                            )
                    }
                } else {
                    ticketView.ticketsTvPostedTicketTitle.text = (
                        resources.getQuantityString(
                            R.plurals.tickets_resale_pending_title,
                            resaleListedCount,
                            resaleListedCount
                        )
                        )
                }

                // Same prefix stripping as the other order-number lines; the order line is left
                // unchanged without an id.
                if (!orderId.isNullOrEmpty()) {
                    val orderNumberText = resources.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", ""))
                    ticketView.ticketsTvPostedTicketOrderNumber.text = orderNumberText
                }
                ticketView.ticketsTvPostedTicketDate.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
                ticketView.ticketsTvPostedTicketDate.setTextColor(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
                // Badge text. While pending it shows the pending string. Otherwise it shows
                // "listed at" with the ticket price, or plain "listed" when makePriceWithCurrency
                // returns an empty string.
                ticketView.ticketsTvPostedTicketDate.text =
                    if (isPendingState) {
                        resources.getString(R.string.tickets_listing_pending)
                    } else {
                        val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.ticketPrice)

                        if (price.isNotEmpty()) {
                            resources.getString(R.string.tickets_listed_at_price, price)
                        } else {
                            resources.getString(R.string.tickets_listed)
                        }
                    }
                // The payout description is shown only when a payout price string is produced.
                // Otherwise the view is removed from the layout.
                val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.payoutPrice)
                if (price.isNotEmpty()) {
                    ticketView.ticketsTvPostedTicketDescr.text = resources.getString(R.string.tickets_posted_ticket_description, price)
                    ticketView.ticketsTvPostedTicketDescr.visibility = View.VISIBLE
                } else {
                    ticketView.ticketsTvPostedTicketDescr.visibility = View.GONE
                }
            }
    }

    /**
     * Tries ORIGINAL_FORMAT, then ADDITIONAL_FORMAT if that throws, and returns the "on date"
     * string, or null when both fail. ISO_DATE_TIME already accepts offset strings, so the second
     * attempt matters only for input the first one rejects.
     */
    private fun parsePostedDate(postedDate: String): String? {
        return try {
            ORIGINAL_FORMAT.parse(postedDate)?.let {
                resources.getString(R.string.tickets_on_date, dateFormat.format(it))
            }
        } catch (e: DateTimeParseException) {
            try {
                ADDITIONAL_FORMAT.parse(postedDate)?.let {
                    resources.getString(R.string.tickets_on_date, dateFormat.format(it))
                }
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }

    /**
     * Builds the resale-completed card from the helpers below. orderId!! is reached only after the
     * null-or-empty check has passed.
     */
    override fun setupResoldTicket(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?, orderId: String?, resoldCount: Int, soldDate: String?) {
        resetViews()
        val ticketView = TicketsViewTicketResaleCompletedBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)

        ticketView.ticketsTvSoldTicketTitle.text = getSoldTicketTitle(soldDate, resoldCount)
        ticketView.ticketsTvSoldTicketDesc.text = getSoldTicketDescription(tmxPostingItem)
        if (orderId.isNullOrEmpty().not()) {
            ticketView.ticketsTvSoldTicketOrderNumber.text = formatOrderId(orderId!!)
        }
        ticketView.ticketsTvSoldDate.text = getSoldDateText(tmxPostingItem)
    }

    /**
     * Uses the dated plural when soldDate parses with ORIGINAL_FORMAT. A null or unparseable date
     * gives the count-only plural. resoldCount serves as both quantity and first format argument.
     */
    private fun getSoldTicketTitle(soldDate: String?, resoldCount: Int): String {
        return if (soldDate != null) {
            try {
                resources.getQuantityString(
                    R.plurals.tickets_resale_complete_title_with_date,
                    resoldCount,
                    resoldCount,
                    dateFormat.format(ORIGINAL_FORMAT.parse(soldDate))
                )
            } catch (e: DateTimeParseException) {
                resources.getQuantityString(
                    R.plurals.tickets_resale_complete_title,
                    resoldCount,
                    resoldCount
                )
            }
        } else {
            resources.getQuantityString(
                R.plurals.tickets_resale_complete_title,
                resoldCount,
                resoldCount
            )
        }
    }

    /**
     * The presenter chooses one of three description styles. Only BUSINESS_DAYS uses the posting
     * item, adding the payout price when one is formatted. Because this when is an expression over
     * ResoldTicketDescription with no else, a new value there needs a branch here.
     */
    private fun getSoldTicketDescription(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?): String {
        return when (singleTicketView.mPresenter.onResoldTicketManageSoldDescription()) {
            ResoldTicketDescription.BUSINESS_DAYS -> {
                val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.payoutPrice)
                if (price.isNotEmpty()) {
                    resources.getString(R.string.tickets_sold_ticket_description_with_price, price)
                } else {
                    resources.getString(R.string.tickets_sold_ticket_description)
                }
            }
            ResoldTicketDescription.EMAIL -> resources.getString(R.string.tickets_sold_ticket_description_for_email)
            ResoldTicketDescription.PAYOUT_TIMING -> resources.getString(R.string.tickets_sold_ticket_description_payout_timing_orders)
        }
    }

    /**
     * Removes the literal prefix before formatting: "cop-order-77" is shown as the order-number
     * string filled with "77".
     */
    private fun formatOrderId(orderId: String): String {
        return resources.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", ""))
    }

    /**
     * Uses the buyer price, not the payout price that getSoldTicketDescription uses.
     */
    private fun getSoldDateText(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?): String {
        val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.buyerPrice)
        return if (price.isNotEmpty()) {
            resources.getString(R.string.tickets_sold_at_price, price)
        } else {
            resources.getString(R.string.tickets_sold)
        }
    }

    /**
     * Shows the assign card. The preview model is built first from the assign entity, a recipient
     * list read from a file and view-model flags; then the layout is swapped in and each button is
     * shown or hidden from the preview's callbacks and the ticket's delivery data.
     */
    override fun loadAssignState(
        ticketInfo: TmxEventTicketsResponseBody.EventTicket,
        orderId: String?,
        eventId: String,
        eventName: String,
        source: EventSource?,
        assignEntity: AssignEntity,
        assignEnabled: Boolean,
        isAttended: Boolean
    ) {
        // Reads the ticket list stored under this file name through the fragment's context. The
        // same list feeds both the recipient mapping and the preview navigation.
        val ticketList = PresenceSdkFileUtils.retrieveTicketList(singleTicketView.context, "presence_sdk_tickets_for_barcode_view.ser")
        val context = singleTicketView.requireContext()
        val callback = {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        // Both flags come from a snapshot of the view-model state taken at call time. Later state
        // changes do not reach this card until it is set up again.
        val isEms = eventsTicketsViewModel.uiState.value.shouldUseAlternateDependentMessage
        val vendorSupportEnabled = eventsTicketsViewModel.uiState.value.assignToDependentEnabled
        val eligibleRecipients = ticketList.map {
            it.mapToUI(
                resources = resources,
                alternateDependentMessaging = isEms,
                assignToDependentEnabled = vendorSupportEnabled
            )
        }

        // isGroupAdmin is true when any recipient is an admin. assignToDependentEnabled is true
        // only when every recipient allows it, which also holds for an empty list. isHost is false
        // for a null source.
        val event = EventUI(
            eventID = eventId,
            eventName = eventName,
            isHost = source == EventSource.HOST,
            isGroupAdmin = eligibleRecipients.any { it.isGroupAdmin },
            useAlternateDependentMessaging = isEms,
            isTransferEnabled = configManager.isTransferEnabled,
            tickets = eligibleRecipients.toMutableList(),
            assignToDependentEnabled = !eligibleRecipients.any { !it.isAssignToDependentEnabled }
        )

        // The navigation bundles the fragment, context, event, ticket list and flags for the
        // preview. The details callback sends taps back to ticketDetailsTapped.
        val navigation = createPreviewNavigation(
            singleTicketView = singleTicketView,
            context = context,
            event = event,
            ticketList = ticketList,
            isEmsEnabled = isEms,
            vendorSupportEnabled = vendorSupportEnabled,
            showDetailsCallback = callback
        )
        // alternateDependentText picks the guest or the dependant string by the same isEms flag
        // and upper-cases only its first character, using the default locale.
        val ticketPreview = assignEntity.mapToUI(
            navigation = navigation,
            orderId = orderId,
            psdkBridge = psdkBridge,
            assignEnabled = assignEnabled,
            resources = resources,
            alternateDependentText = resources.getString(
                if (isEms) {
                    R.string.tickets_assign_guest_generic
                } else {
                    R.string.tickets_assign_dependant_generic
                }
            ).replaceFirstChar { it.uppercase(Locale.getDefault()) },
            deliveryDate = ticketInfo.delivery?.deliveryDate,
            isInDelayedStatus = ticketInfo.isInDelayedStatus
        )

        // The old layout is removed only after the preview is built, so an exception above leaves
        // the previous state on screen.
        resetViews()
        val assignView = TicketsViewTicketAssignInfoBinding.inflate(layoutInflater, ticketStateLayout, false)
            .apply {
                ticketStateLayout.addView(root)
                val primaryColor = TicketsSDKSingleton.getClientColors().primary.toArgb()
                ticketsBtnAssignViewBarcode.setBackgroundColor(primaryColor)
                ticketsBtnAssignViewDetails.setTextColor(primaryColor)
                ticketBtnAssignManage.setTextColor(primaryColor)
                ticketsTvAssignTitle.text = ticketPreview.title
                ticketsTvAssignSubtitle.visibility = if (ticketPreview.subtitle != null) View.VISIBLE else View.GONE
                ticketsTvAssignSubtitle.text = ticketPreview.subtitle

                // Without an order code the line is INVISIBLE rather than GONE, so the views
                // around it keep their positions.
                if (ticketPreview.orderCode != null) {
                    ticketsTvAssignOrderNumber.visibility = View.VISIBLE
                    ticketsTvAssignOrderNumber.text =
                        ticketsTvAssignOrderNumber.resources.getString(R.string.tickets_tmx_order_number, ticketPreview.orderCode)
                } else {
                    ticketsTvAssignOrderNumber.visibility = View.INVISIBLE
                }

                // Only PENDING and ACCEPTED get a coloured status badge with text; any other
                // status hides the badge.
                when (ticketPreview.status) {
                    TicketPreviewUI.STATUS.PENDING -> {
                        ticketsTvAssignStatus.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
                        )
                        ticketsTvAssignStatus.text = context.getString(R.string.tickets_assign_pending)
                    }

                    TicketPreviewUI.STATUS.ACCEPTED -> {
                        ticketsTvAssignStatus.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.tickets_your_ticket_sell_price_color)
                        )
                        ticketsTvAssignStatus.text = context.getString(R.string.tickets_assign_accepted)
                    }

                    else -> ticketsTvAssignStatus.visibility = View.GONE
                }

                // Each of the three buttons is shown only when the preview supplies its callback;
                // a null callback removes the button.
                ticketPreview.ticketDetailsButtonCallback?.let { detailsCallback ->
                    ticketsBtnAssignViewDetails.visibility = View.VISIBLE
                    ticketsBtnAssignViewDetails.setOnClickListener { detailsCallback() }
                } ?: run {
                    ticketsBtnAssignViewDetails.visibility = View.GONE
                }

                ticketsBtnAssignViewBarcode.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
                ticketPreview.viewTicketButtonCallback?.let { viewTicketCallback ->
                    ticketsBtnAssignViewBarcode.visibility = View.VISIBLE
                    ticketsBtnAssignViewBarcode.setOnClickListener { viewTicketCallback() }
                } ?: run {
                    ticketsBtnAssignViewBarcode.visibility = View.GONE
                }
                ticketPreview.manageTicketButtonCallback?.let { manageCallback ->
                    ticketBtnAssignManage.visibility = View.VISIBLE
                    ticketBtnAssignManage.setOnClickListener { manageCallback() }
                } ?: run {
                    ticketBtnAssignManage.visibility = View.GONE
                }
                // Scan indicator image and text follow isAttended together, as in
                // setupAvailableTicket.
                ticketsImgScannedIndicator.visibility = if (isAttended) View.VISIBLE else View.GONE
                ticketsTvScannedIndicator.visibility = if (isAttended) View.VISIBLE else View.GONE
                // For non-identity entries, the barcode button is hidden while the delivery date
                // is still after the current UTC time. A date the helper cannot parse leaves the
                // button as set above. This check can hide the button but never shows it.
                if (!ticketInfo.isIdentityEntry) {
                    ticketInfo.delivery?.deliveryDate?.let { deliveryDate ->
                        val current = ZonedDateTime.now(ZoneId.of("UTC"))
                        val delivery = deliveryDate.tryParseZonedDateTime(ORIGINAL_FORMAT)
                        delivery?.let {
                            if (delivery.isAfter(current)) {
                                ticketsBtnAssignViewBarcode.visibility = View.GONE
                            }
                        }
                    }
                }
                // Vendor tickets always lose the barcode button and show the vendor title and
                // message. A missing name or URL becomes an empty string, which selects the
                // generic texts.
                if (ticketInfo.isParkwhiz) {
                    val vendorName = ticketInfo.delivery?.vendorName ?: ""
                    val vendorUrl = ticketInfo.delivery?.vendorUrl ?: ""
                    ticketsBtnAssignViewBarcode.visibility = View.GONE
                    ticketsTvParkwhizVendorTitle.visibility = View.VISIBLE
                    ticketsTvParkwhizVendorTitle.text = vendorTitleText(vendorName).asString(
                        requireNotNull(singleTicketView.context)
                    )
                    ticketsTvParkwhizVendorMessage.visibility = View.VISIBLE
                    ticketsTvParkwhizVendorMessage.text = createVendorSpannable(vendorName, vendorUrl)
                    ticketsTvParkwhizVendorMessage.movementMethod = LinkMovementMethod.getInstance()
                }
            }
    }

    /**
     * Returns the vendor title with the name as its argument, or the generic title when the name
     * is empty. Callers resolve it to text with the fragment's context.
     */
    private fun vendorTitleText(vendorName: String): UIText {
        return if (vendorName.isNotEmpty()) {
            UIText.StringResource(
                resId = R.string.tickets_vendor_title,
                args = listOf(vendorName)
            )
        } else {
            UIText.StringResource(resId = R.string.tickets_parkwhiz_vendor_title)
        }
    }

    /**
     * With a valid URL, the shown form of the URL becomes tappable and coloured. With an invalid
     * or empty URL, a fixed default domain is written and only made bold. Spans go at the last
     * occurrence, so in "abc.com via abc.com" the span covers 12 to 19.
     */
    private fun createVendorSpannable(vendorName: String, vendorUrl: String): SpannableStringBuilder {
        val context = singleTicketView.requireContext()
        // An empty vendorUrl, which callers pass when delivery has none, fails this check and
        // takes the bold-only branch.
        if (URLUtil.isValidUrl(vendorUrl)) {
            val displayedVendorUrl = vendorUrl.toVendorDisplayUrl()
            val message = if (vendorName.isNotEmpty()) {
                resources.getString(R.string.tickets_vendor_message, vendorName, displayedVendorUrl)
            } else {
                resources.getString(R.string.tickets_parkwhiz_vendor_message, displayedVendorUrl)
            }
            val spannable = SpannableStringBuilder(message)
            // takeIf skips the spans when the formatted message does not contain the shown URL,
            // instead of calling setSpan with -1.
            message.lastIndexOf(displayedVendorUrl).takeIf { it >= 0 }?.let {
                val endIndex = it + displayedVendorUrl.length
                // The click span receives the full vendorUrl, while the text shows the shortened
                // display form from toVendorDisplayUrl.
                spannable.setSpan(ClickableVendorSpan(context, vendorUrl), it, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.tm_blue)), it, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        } else {
            // Without a usable URL the default vendor domain is only shown in bold, not linked
            val message = if (vendorName.isNotEmpty()) {
                resources.getString(R.string.tickets_vendor_message, vendorName, "parkwhiz.com")
            } else {
                resources.getString(R.string.tickets_parkwhiz_vendor_message, "parkwhiz.com")
            }
            val spannable = SpannableStringBuilder(message)
            message.lastIndexOf("parkwhiz.com").takeIf { it >= 0 }?.let {
                spannable.setSpan(StyleSpan(Typeface.BOLD), it, it + "parkwhiz.com".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
    }

    /**
     * Shows the pending-installments Compose screen inside the same container used by the
     * view-based layouts.
     */
    override fun setupPendingInstallments() {
        resetViews()
        // A ComposeView is created in code rather than inflated, so it has no binding and the
        // toggle methods cannot reach it.
        val composeView = ComposeView(ticketStateLayout.context)
        ticketStateLayout.addView(composeView)
        composeView.setContent {
            // remember keeps one lambda instance across recompositions, so PendingInstallmentsView
            // gets the same callback each time. return@remember hands the inner lambda back as the
            // remembered value.
            val startInstallments: () -> Unit = remember {
                return@remember {
                    singleTicketView.mPresenter.installmentsTapped()
                }
            }
            PendingInstallmentsView(startInstallments)
        }
    }

    /**
     * The launch is passed as a block to isDeviceConnected on the container's context. With a null
     * context the ?. call skips it entirely.
     */
    override fun launchInstallmentsWebView(url: String, source: EventSource?) {
        ticketStateLayout.context?.isDeviceConnected {
            singleTicketView.launchInstallmentsWebViewActivity(url, source)
        }
    }

    /**
     * Third-party "ready by" card. When month or day is missing, the calendar is hidden and the
     * confirmed message keeps its layout text. Otherwise the plural is chosen by seat quantity and
     * both calendar fields are filled.
     */
    override fun displayThirdPartyTicketReadyBy(thirdPartySeatQty: Int, month: String?, day: String?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyReadyByBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        if (month.isNullOrEmpty() || day.isNullOrEmpty()) {
            ticketView.ticketsRlCalendar.visibility = View.GONE
        } else {
            ticketView.ticketsTvThirdPartyConfirmedStateMessage.text = (
                resources.getQuantityString(
                    R.plurals.tickets_third_party_confirmed_title,
                    thirdPartySeatQty,
                    thirdPartySeatQty
                )
                )
            ticketView.ticketsTvMonth.text = month
            ticketView.ticketsTvDay.text = day
        }
    }

    /**
     * Third-party in-progress card; only the caption bar is wired, to ticket details.
     */
    override fun displayThirdPartyTicketInProgress() {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyInProgressBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    /**
     * Reuses the general third-party layout with a fixed in-progress message and a more-info
     * button that calls ticketInfoIconTapped. ticketInfo is not read.
     */
    override fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyGeneralBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTvThirdPartyBrokenStateMessage.text = resources.getString(R.string.tickets_view_ticket_third_party_in_progress_superbowl_text)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsViewMoreInfo.visibility = View.VISIBLE
        ticketView.ticketsViewMoreInfo.setOnClickListener {
            singleTicketView.mPresenter.ticketInfoIconTapped()
        }
    }

    /**
     * Three actions: the caption bar opens details, tracking info goes to ticketInfoIconTapped,
     * and the track-package button calls viewUPSTrackPackageTapped.
     */
    override fun displayThirdPartyTicketCompletedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyUpsCompletedBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsViewTrackingInfo.setOnClickListener {
            singleTicketView.mPresenter.ticketInfoIconTapped()
        }
        ticketView.ticketsTicketTrackPackageBtn.setOnClickListener {
            singleTicketView.mPresenter.viewUPSTrackPackageTapped()
        }
    }

    /**
     * Sets the general layout, more-info button and message the same way as
     * setupThirdPartyNotificationFlashSeatsTicket; only the order of the steps differs.
     */
    override fun displayThirdPartyTicketDelayedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyGeneralBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsViewMoreInfo.visibility = View.VISIBLE
        ticketView.ticketsViewMoreInfo.setOnClickListener {
            singleTicketView.mPresenter.ticketInfoIconTapped()
        }
        ticketView.ticketsTvThirdPartyBrokenStateMessage.text = resources.getString(R.string.tickets_third_party_ticket_notification_state_message_flash_seats)
    }

    /**
     * The first message resource embeds the second one. The span is placed over that embedded
     * part, found by its first occurrence, and LinkMovementMethod plus setLinkTextColor make it
     * tappable and brand blue.
     */
    override fun setupThirdPartyNotificationTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyNotificationBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        val emailAddress = resources.getString(
            R.string.tickets_third_party_ticket_notification_state_message_second_part
        )
        val message = resources.getString(
            R.string.tickets_third_party_ticket_notification_state_message_first_part,
            emailAddress
        )

        val ss = SpannableStringBuilder(message)
        val start = message.indexOf(emailAddress)
        val end = start + emailAddress.length
        ss.setSpan(ThirdPartyNotificationUrlSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ticketView.ticketsTvThirdPartyBrokenStateMessage.movementMethod = LinkMovementMethod.getInstance()
        ticketView.ticketsTvThirdPartyBrokenStateMessage.text = ss
        ticketView.ticketsTvThirdPartyBrokenStateMessage.setLinkTextColor(ContextCompat.getColor(singleTicketView.requireContext(), R.color.tickets_tm_brand_blue))
    }

    override fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyGeneralBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsViewMoreInfo.visibility = View.VISIBLE
        ticketView.ticketsViewMoreInfo.setOnClickListener {
            singleTicketView.mPresenter.ticketInfoIconTapped()
        }
        ticketView.ticketsTvThirdPartyBrokenStateMessage.text = (
            resources.getString(
                R.string.tickets_third_party_ticket_notification_state_message_flash_seats
            )
            )
    }

    /**
     * Completed third-party card with its own action button, a gate line, details and more-info.
     */
    override fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyCompletedFlashSeatsBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTicketViewFlashSeatsBtn.setOnClickListener {
            singleTicketView.mPresenter.viewFlashSeatsTapped()
        }
        val entryGate = ticketInfo?.entryGate
        // A null or empty entry gate shows the no-info string instead of a blank line.
        ticketView.ticketsTvThirdPartyGate.text = if (entryGate.isNullOrEmpty()) {
            resources.getString(R.string.tickets_no_info)
        } else {
            entryGate
        }
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsViewMoreInfo.visibility = View.VISIBLE
        ticketView.ticketsViewMoreInfo.setOnClickListener {
            singleTicketView.mPresenter.ticketInfoIconTapped()
        }
    }

    /**
     * PDF ticket card. The download button goes to the presenter, and the binding is kept so
     * download progress and errors can update it later.
     */
    override fun displayThirdPartyTicketPDF() {
        resetViews()
        thirdPartyPdfBinding = TicketsViewTicketThirdPartyPdfBinding.inflate(layoutInflater, ticketStateLayout, false)
            .also { ticketView ->
                ticketStateLayout.addView(ticketView.root)
                with(ticketView) {
                    ticketsBtnDownloadPdf.setOnClickListener {
                        singleTicketView.mPresenter.downloadThirdPartyTicket()
                    }
                    // The tint mode and tint list recolour the download button background with the
                    // client primary colour; SRC_ATOP keeps the background's shape.
                    ticketsBtnDownloadPdf.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
                    ticketsBtnDownloadPdf.backgroundTintList = ColorStateList.valueOf(TicketsSDKSingleton.getClientColors().primary.toArgb())
                    ticketsViewPdfTitle.setTextColor(resources.getColor(R.color.tickets_white, null))
                    ticketsViewPdfTitle.text = resources.getString(R.string.tickets_view_pdf_tickets_only)
                    // The subtitle is removed, so only the fixed "PDF tickets only" title shows,
                    // in white.
                    ticketsViewPdfSubtitle.visibility = View.GONE

                    ticketsViewCaptionBar.setOnClickListener {
                        singleTicketView.mPresenter.ticketDetailsTapped()
                    }
                    // MULTIPLY tints the spinner's drawable with the client primary colour.
                    ticketsPbDownloadingPdf.indeterminateDrawable.colorFilter =
                        PorterDuffColorFilter(
                            TicketsSDKSingleton.getClientColors().primary.toArgb(),
                            PorterDuff.Mode.MULTIPLY
                        )
                    entryType = AnalyticsConstants.EntryType.PDF
                }
            }
    }

    /**
     * General layout with the order status as the state title and a fixed failed message.
     * displayThirdPartyRefundedTicket differs only in that message.
     */
    override fun displayThirdPartyFailedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        resetViews()

        val ticketView = TicketsViewTicketThirdPartyGeneralBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTvThirdPartyTicketState.text = ticketInfo.mOrderStatus
        ticketView.ticketsTvThirdPartyBrokenStateMessage.text =
            resources.getString(R.string.tickets_third_party_mobile_transfer_ticket_failed_text)

        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    override fun displayThirdPartyRefundedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        resetViews()

        val ticketView = TicketsViewTicketThirdPartyGeneralBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTvThirdPartyTicketState.text = ticketInfo.mOrderStatus
        ticketView.ticketsTvThirdPartyBrokenStateMessage.text =
            resources.getString(R.string.tickets_third_party_mobile_transfer_ticket_refunded_text)

        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    /**
     * Fallback card holding only the status text and the details tap. A null ticket clears the
     * status text.
     */
    override fun setupUnknownTicketPlaceholder(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyGeneralBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTvThirdPartyTicketState.text = ticketInfo?.mOrderStatus
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    /**
     * The vendor button calls viewParkwhizTapped, the gate falls back to the no-info string, and
     * the more-info button is removed.
     */
    override fun displayThirdPartyTicketParkwhiz(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyParkwhizBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTicketViewParkwhizBtn.setOnClickListener {
            singleTicketView.mPresenter.viewParkwhizTapped()
        }
        val entryGate = ticketInfo?.entryGate
        ticketView.ticketsTvThirdPartyGate.text = if (entryGate.isNullOrEmpty()) {
            resources.getString(R.string.tickets_no_info)
        } else {
            entryGate
        }
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsViewMoreInfo.visibility = View.GONE
    }

    /**
     * Same layout as displayThirdPartyTicketParkwhiz, but with its button, caption bar and
     * more-info hidden. The vendor title and message are filled the same way as in
     * loadAssignState.
     */
    override fun displayParkwhizVendorTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartyParkwhizBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTicketViewParkwhizBtn.visibility = View.GONE
        ticketView.ticketsViewCaptionBar.visibility = View.GONE
        ticketView.ticketsViewMoreInfo.visibility = View.GONE

        val vendorName = ticketInfo?.delivery?.vendorName ?: ""
        val vendorUrl = ticketInfo?.delivery?.vendorUrl ?: ""
        ticketView.ticketsTvParkwhizVendorTitle.visibility = View.VISIBLE
        ticketView.ticketsTvParkwhizVendorTitle.text = vendorTitleText(vendorName).asString(
            requireNotNull(singleTicketView.context)
        )
        ticketView.ticketsTvParkwhizVendorMessage.visibility = View.VISIBLE
        ticketView.ticketsTvParkwhizVendorMessage.text = createVendorSpannable(vendorName, vendorUrl)
        ticketView.ticketsTvParkwhizVendorMessage.movementMethod = LinkMovementMethod.getInstance()

        val entryGate = ticketInfo?.entryGate
        ticketView.ticketsTvThirdPartyGate.text = if (entryGate.isNullOrEmpty()) {
            resources.getString(R.string.tickets_no_info)
        } else {
            entryGate
        }
    }

    override fun displayThirdPartyTicketSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()
        val ticketView = TicketsViewTicketThirdPartySuperbowlBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)
        ticketView.ticketsTicketViewSuperbowlBtn.setOnClickListener {
            singleTicketView.mPresenter.viewSuperbowlTapped()
        }
        ticketView.ticketsTvThirdPartyLocationLabel.text = ticketInfo?.delivery?.descriptionLine1
        ticketView.ticketsTvThirdPartyLocation.text = ticketInfo?.delivery?.descriptionLine2
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    /**
     * Inflation happens before resetViews. The new view is attached only after the reset, so
     * clearing the container does not affect it.
     */
    override fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        val ticketView = TicketsViewTicketThirdPartyMobileTransferCompletedBinding.inflate(layoutInflater, ticketStateLayout, false)
        resetViews()
        ticketStateLayout.addView(ticketView.root)
        // The gate is written even when null, which clears the text; the get-tickets button goes
        // to ticketInfoIconTapped.
        ticketView.ticketsTvEntryDescription.text = ticketInfo?.entryGate
        ticketView.ticketsBtnGetTickets.setOnClickListener {
            singleTicketView.mPresenter.ticketInfoIconTapped()
        }
        ticketView.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
    }

    /**
     * Same structure as setupAvailableTicketWithTimer: the countdown reports expiry to
     * singleTicketView, and the root is attached after the timer is set.
     */
    override fun setupStreamingTicketWithTimer(countDownDuration: Long) {
        val ticketView = TicketsViewStreamingTicketWithTimerBinding.inflate(layoutInflater, ticketStateLayout, false)

        resetViews()
        ticketView.ticketsBtnDetails.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }
        ticketView.ticketsCdtWatchOn.setCountDownDuration(countDownDuration)
        ticketView.ticketsCdtWatchOn.setCountDownExpiredListener(singleTicketView)
        ticketView.ticketsCdtWatchOn.visibility = View.VISIBLE

        ticketStateLayout.addView(ticketView.root)
    }

    /**
     * The title is shown only for non-empty text. The live-stream button depends on the presenter
     * model's link, not on the arguments.
     */
    override fun setupStreamingAvailableTicket(aboveButtonText: String?, promoterBranding: TmxEventListResponseBody.PromoterBranding?) {
        resetViews()
        val ticketView = TicketsViewStreamingTicketBinding.inflate(layoutInflater, ticketStateLayout, false)
        ticketStateLayout.addView(ticketView.root)

        if (aboveButtonText.isNullOrEmpty()) {
            ticketView.ticketsTvTitle.visibility = View.GONE
        } else {
            ticketView.ticketsTvTitle.visibility = View.VISIBLE
            ticketView.ticketsTvTitle.text = aboveButtonText
        }
        ticketView.ticketsBtnDetails.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }

        if (singleTicketView.mPresenter.model.linkForLiveStream.isNullOrEmpty()) {
            ticketView.ticketsBtnWatchLiveStream.visibility = View.GONE
        } else {
            ticketView.ticketsBtnWatchLiveStream.visibility = View.VISIBLE
            // Without a promoter colour the button keeps its layout background. Color.parseColor
            // reads forms such as #RRGGBB, #AARRGGBB or a colour name.
            promoterBranding?.color?.let {
                ticketView.ticketsBtnWatchLiveStream.setBackgroundColor(Color.parseColor(it))
            }
            ticketView.ticketsBtnWatchLiveStream.setOnClickListener {
                singleTicketView.mPresenter.watchOnTapped()
            }
        }
    }

    /**
     * Affects only the available-ticket layout. INVISIBLE keeps the icon and label slots reserved
     * while the spinner shows, so the card does not shift. A null binding makes this a no-op.
     */
    override fun showViewTicketLoadingProgressBar(isLoading: Boolean) {
        availableTicketBinding?.also { view ->
            view.viewBarcodeVectorId.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            view.tvViewBarcodeId.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            view.progressViewTicketId.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Shown over the current layout rather than replacing it, so resetViews is not called. The
     * root is inflated with ticketStateLayout as parent only for layout params and is never added
     * to it.
     */
    override fun showDeviceLimitBottomSheetError(ticketId: String?) {
        val ticketView = TicketsViewBottomSheetDialogDeviceLimitReachedBinding.inflate(layoutInflater, ticketStateLayout, false)
        val dialog = BottomSheetDialog(singleTicketView.requireContext())
        ticketView.bottomSheetBtnSaveToGoogleWallet.setOnClickListener {
            // Runs only while the fragment is attached to an activity. The ticket id, empty when
            // null, goes to the handler before the tab opens, and the wallet analytics call uses
            // the same id.
            singleTicketView.activity?.let {
                TicketGoogleBinding.handler.sendTicketId(ticketId.orEmpty())
                val googleSignInClient = GoogleSignInClient()
                // Dismissing here also fires the dismiss listener set below, which clears the
                // loading state.
                dialog.dismiss()
                googleSignInClient.openTab(it)
                TmxProxyAnalyticsApi.getInstance().trackWallet(ticketId.orEmpty())
            }
        }
        ticketView.btnShowFanSupportPages.setOnClickListener {
            // Opens a fixed support page through whichever app handles ACTION_VIEW for it.
            val urlIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.example/hc/en-us/articles/contact-us")
            )
            singleTicketView.context?.startActivity(urlIntent)
        }
        dialog.setContentView(ticketView.root)
        dialog.show()
        // Set after show, it still fires on each later dismissal, whether from the save button, a
        // swipe or back, and restores the barcode area of the available layout.
        dialog.setOnDismissListener {
            showViewTicketLoadingProgressBar(false)
        }
    }

    /**
     * While enable is true, the spinner and downloading label replace the PDF action views; false
     * swaps them back. A null binding means the PDF layout is not showing, and nothing changes.
     */
    fun showPdfDownloadingProgress(enable: Boolean) {
        thirdPartyPdfBinding?.apply {
            ticketsPbDownloadingPdf.visibility = if (enable) View.VISIBLE else View.GONE
            ticketsTvDownloadingPdf.visibility = if (enable) View.VISIBLE else View.GONE
            ticketsBtnCombinedViewDeliveryImage.visibility = if (enable) View.GONE else View.VISIBLE
            ticketsBtnViewPdf.visibility = if (enable) View.GONE else View.VISIBLE
            ticketsBtnCombinedViewMobileDeliveryTextScanBarcode.visibility = if (enable) View.GONE else View.VISIBLE
        }
    }

    /**
     * Turns the download button background black and hides the save button, which is looked up by
     * id in the fragment's whole view rather than in this binding. Then it restores the delivery
     * icon and scan text.
     */
    fun onAndroidPayPresenceError() {
        thirdPartyPdfBinding?.apply {
            ticketsBtnDownloadPdf.setBackgroundColor(ContextCompat.getColor(singleTicketView.requireContext(), R.color.tickets_tm_black))
            singleTicketView.view?.findViewById<AppCompatButton>(R.id.tickets_btn_save_to_android_pay)?.apply {
                visibility = View.GONE
            }
            ticketsBtnCombinedViewDeliveryImage.visibility = View.VISIBLE
            ticketsBtnCombinedViewMobileDeliveryTextScanBarcode.visibility = View.VISIBLE
        }
    }

    /**
     * Like each method below, it acts on one kept binding and does nothing when that binding is
     * null, which is the case after resetViews or while another layout is showing. Here the
     * spinner takes the edit button's place while shouldShow is true.
     */
    fun toggleProgressBarOnEditListingBtn(shouldShow: Boolean) {
        resalePostedBinding?.apply {
            ticketsBtnEditPosting.visibility = if (shouldShow) View.GONE else View.VISIBLE
            ticketsProgressbarForEditPosting.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Changes the same container, in the same way, as toggleEditPostingVisibility.
     */
    fun toggleEditPostingButton(shouldShow: Boolean) {
        resalePostedBinding?.apply {
            ticketsFlEditListing?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    fun toggleEditPostingAvailability(shouldEnable: Boolean) {
        resalePostedBinding?.apply {
            ticketsBtnEditPosting?.isEnabled = shouldEnable
        }
    }

    fun toggleEditPostingVisibility(shouldShow: Boolean) {
        resalePostedBinding?.apply {
            ticketsFlEditListing?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    fun toggleManagePostingAvailability(shouldEnable: Boolean) {
        resalePostedBinding?.apply {
            ticketsBtnManagePosting?.isEnabled = shouldEnable
        }
    }

    fun toggleCancelPostingAvailability(shouldEnable: Boolean) {
        resalePostedBinding?.apply {
            ticketsBtnCancelPosting?.isEnabled = shouldEnable
        }
    }

    fun toggleCancelPostingVisibility(shouldShow: Boolean) {
        resalePostedBinding?.apply {
            ticketsBtnCancelPosting?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Changes only the enabled state; setupPendingTransfer may already have made the button GONE.
     */
    fun toggleCancelTransferAvailability(shouldEnable: Boolean) {
        transferPendingBinding?.apply {
            ticketsBtnCancelTransfer?.isEnabled = shouldEnable
        }
    }

    fun toggleCancelTransferVisibility(shouldShow: Boolean) {
        transferPendingBinding?.apply {
            ticketsBtnCancelTransfer?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    fun toggleManagePostingVisibility(shouldShow: Boolean) {
        resalePostedBinding?.apply {
            ticketsBtnManagePosting?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a new CustomSnackbar over the state layout on each call.
     */
    fun showSnackbar(toastMessage: String) {
        val snackbar = CustomSnackbar(layoutInflater, ticketStateLayout)
        snackbar.showSnackbar(toastMessage)
    }
}
