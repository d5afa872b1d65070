/*
 * Hosts one ticket page as a fragment. onViewCreated rebuilds the model from the arguments that
 * newInstance wrote, builds the variant view over the state container and then the presenter, and
 * calls start with the device's connection state. After that, the presenter drives the page
 * through the View contract. Most calls forward to variantView, open a URL with openUrl, or hand
 * work to the enclosing pager fragment or to the activity-scoped view models shared with it.
 * Multi-factor checks go through two result launchers held as fields, whose success callbacks lead
 * back into the presenter. mPresenter and variantView are lateinit, so any contract call or tap
 * before onViewCreated throws.
 */
package com.dranotix.tickets.event_tickets

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.TmxCountdownTimerView
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.resale.CancelResaleView
import com.dranotix.tickets.transfer.CancelTransferView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One ticket page: the ticket image on top and the ticket's state below it, drawn by
 * [TmxSingleTicketVariantView]. [mPresenter] decides the state and answers the taps.
 */
class TmxSingleTicketView : Fragment(), TmxSingleTicketContract.View,
    TmxCountdownTimerView.OnCountDownExpiredListener, TicketsSdkKoinComponent {

    /** Told when the user asks to save a ticket to the Google wallet. */
    interface GoogleWalletCallback {
        /**
         * Receives the token and ticket id only after launchAddToGoogleWallet found both non-null.
         */
        fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String)
    }

    /** Told when the user asks to save a ticket to the phone's wallet through its pass URL. */
    interface AndroidPayCallback {
        fun onSaveToPhoneTapped(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String)
    }

    /**
     * Activity-scoped, so every ticket page in the same activity shares one instance; it is handed
     * to the variant view.
     */
    private val eventTicketsViewModel: EventTicketsViewModel by activityViewModel()
    /**
     * Activity-scoped like the view model above, so the intents sent from the cancel dialogs reach
     * an instance that outlives both the dialog and this page.
     */
    private val cancelTransferViewModel: CancelTransferViewModel by activityViewModel()
    private val cancelResaleViewModel: CancelResaleViewModel by activityViewModel()

    /**
     * Assigned only in onViewCreated. The variant view and the tap helpers read it to forward
     * taps.
     */
    lateinit var mPresenter: TmxSingleTicketPresenter
        private set

    internal lateinit var variantView: TmxSingleTicketVariantView
        private set

    /** A verified device token opens the barcode or saves the ticket; a failed or closed check does neither. */
    private val barcodeMFALauncher = MFAActivityResultLauncher(this, { if (it.isNotEmpty()) mPresenter.onMFASuccessForBarcode() }, {})
    private val saveToPhoneMFALauncher = MFAActivityResultLauncher(this, { if (it.isNotEmpty()) mPresenter.onMFASuccessForSaveToPhone() }, {})

    /** The progress shown while a resale is being cancelled. */
    val progressDialog: Dialog by lazy { Dialog(requireContext()) }

    /**
     * The layout must hold the two frames that later calls look up: the ticket image frame and the
     * ticket state frame.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_view_single_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment was not created through newInstance. Fragment arguments are
        // restored by the framework, so the page rebuilds the same way after recreation.
        val args = requireArguments()
        // The String-key getSerializable overload is deprecated on newer Android versions, which
        // the suppression silences.
        @Suppress("DEPRECATION")
        val ticket = args.getSerializable(ARG_TICKET) as TmxEventTicketsResponseBody.EventTicket
        val model = TmxSingleTicketModel(
            ticket,
            args.getString(ARG_EVENT_NAME),
            args.getString(ARG_EVENT_IMAGE),
            args.getString(ARG_EVENT_DESCRIPTION)
        )
        // The state frame must exist in the layout, or the !! throws. The variant view is built
        // before the presenter because the presenter's constructor takes it.
        variantView = TmxSingleTicketVariantView(this, view.findViewById(R.id.tickets_fl_ticket_state)!!, eventTicketsViewModel)
        mPresenter = TmxSingleTicketPresenter(this, variantView, model, args.getInt(ARG_POSITION))
        // Runs last, once both lateinit fields are set, because start calls back into this
        // fragment and into variantView.
        mPresenter.start(requireContext().isConnected())
    }

    private fun Context.isConnected(): Boolean = com.dranotix.tickets.network.TmxNetworkUtil.isDeviceConnected()

    /** Opens the barcode of this ticket, as the view-ticket buttons do. */
    internal fun launchBarcode() {
        // viewBarcodeTapped suspends, so it runs in the view's lifecycle scope and is cancelled if
        // the page's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { mPresenter.viewBarcodeTapped() }
    }

    internal fun launchInstallmentsWebViewActivity(url: String, source: EventSource?) {
        startActivity(InstallmentsWebViewActivity.newInstance(requireContext(), url))
    }

    override fun onCountDownExpired() {
        // The connection state is read fresh, since the page may have been open offline for a long
        // time.
        mPresenter.loadAvailableTicket(requireContext().isConnected())
    }

    override fun displayFlashSeatsTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        ticketInfo.delivery?.mThirdPartyUrl?.let { openUrl(it) }
    }

    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        // Does nothing once the view is gone. Clearing the frame first means a repeated call
        // replaces the image instead of stacking a second one.
        view?.findViewById<FrameLayout>(R.id.tickets_fl_single_ticket_image)?.apply {
            removeAllViews()
            addView(TicketImage(requireContext(), ticketImageData))
        }
    }

    override fun checkIfSeatRangeFits() {
        // The seat range is shown on the barcode page, which fits it to its own width.
    }

    override fun displayTicketInfo(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // Missing labels are skipped, not blanked. Section "101", no row and seat "5" give "101
        // 5".
        view?.contentDescription = listOfNotNull(ticketInfo.mSectionLabel, ticketInfo.mRowLabel, ticketInfo.mSeatLabel).joinToString(" ")
    }

    override fun applyBranding(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // The ticket states take the client colours themselves when they are drawn.
    }

    override fun displaySectionAndRow(sectionInfo: String, rowInfo: String) {
        // start passes empty strings for missing labels, so section "101" with no row gives "101 "
        // with a trailing space.
        view?.findViewById<FrameLayout>(R.id.tickets_fl_single_ticket_image)?.contentDescription = "$sectionInfo $rowInfo"
    }

    override fun displaySeatInfo(seatInfo: String) {
        view?.findViewById<FrameLayout>(R.id.tickets_fl_ticket_state)?.contentDescription = seatInfo
    }

    override fun displayBarcodedTicket(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        // The tickets pager that holds this page opens the barcodes of its tickets.
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, false, eventTicket)
    }

    override fun launchLiveStream(link: String) = openUrl(link)

    override fun displayNoInfoTicketHeader() {
        // Puts the no-info text where the section goes, with an empty row.
        displaySectionAndRow(getString(R.string.tickets_no_info), "")
    }

    override fun displayInfoIcon(isThirdPartyInfo: Boolean) {
        // Opens the details page for the page's own ticket, whatever the flag says.
        displayTicketDetails(mPresenter.model.eventTicket)
    }

    override fun displayVerifiedLogo(thirdPartyResale: Boolean) {
        // The verified mark is part of the ticket image of third-party resale tickets.
    }

    override fun setAvailableTicket() {
        mPresenter.loadAvailableTicket(requireContext().isConnected())
    }

    override fun displayUPSTrackPackage(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // The tracking number is appended to the tracking page address. With no number, nothing
        // opens.
        ticketInfo.delivery?.mUPSTrackingNumber?.let { openUrl("https://www.ups.com/track?tracknum=$it") }
    }

    override fun displayCancelTransferForTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // Needs both the transfer id and the source; if either is missing, no dialog opens.
        // Missing order or event fields are sent as empty strings.
        val transferId = ticketInfo.mTransferId ?: return
        val source = ticketInfo.source ?: return
        // The tickets pager watches the shared view model and reloads the tickets once it is done.
        CancelTransferView({
            cancelTransferViewModel(CancelTransferViewModel.Intent.AcceptCancelTransfer(
                transferId, ticketInfo.mOrderId.orEmpty(), ticketInfo.mStreamingEvent, ticketInfo.mEventId.orEmpty(),
                ticketInfo.mEventCode.orEmpty(), ticketInfo.mEncodedOrderId.orEmpty(), source, ticketId = ticketInfo.mTicketId))
        }, {}).show(parentFragmentManager, null)
    }

    override fun displayParkwhizTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        ticketInfo.delivery?.mThirdPartyUrl?.let { openUrl(it) }
    }

    override fun onAndroidPayPresenceError() = variantView.onAndroidPayPresenceError()

    override fun showDownloadingProgress(enable: Boolean) = variantView.showPdfDownloadingProgress(enable)

    override fun displayDownloadError() {
        // Shared by failed downloads and by any URL that no installed app can open (see openUrl).
        Toast.makeText(requireContext(), R.string.tickets_error_unknown, Toast.LENGTH_LONG).show()
    }

    override fun displayIntentChooser(fileName: String) {
        // The file name is parsed as a URI, so it must already be a URI string; the chooser has no
        // title.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(fileName), "application/pdf")
        startActivity(Intent.createChooser(intent, null))
    }

    override fun displayCancelPostedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // As for transfers, the tickets pager reloads the tickets once the posting is cancelled.
        CancelResaleView({ cancelResaleViewModel(CancelResaleViewModel.Intent.AcceptCancelResale(ticketInfo)) }, {})
            .show(parentFragmentManager, null)
    }

    /**
     * The visibility and enabled toggles forward to variantView unchanged.
     */
    override fun toggleCancelPostingVisibility(isVisible: Boolean) = variantView.toggleCancelPostingVisibility(isVisible)
    override fun toggleCancelPostingAvailability(isEnabled: Boolean) = variantView.toggleCancelPostingAvailability(isEnabled)
    override fun toggleCancelTransferVisibility(isVisible: Boolean) = variantView.toggleCancelTransferVisibility(isVisible)
    override fun toggleCancelTransferAvailability(isEnabled: Boolean) = variantView.toggleCancelTransferAvailability(isEnabled)
    override fun toggleManagePostingVisibility(isVisible: Boolean) = variantView.toggleManagePostingVisibility(isVisible)
    override fun toggleManagePostingAvailability(isEnabled: Boolean) = variantView.toggleManagePostingAvailability(isEnabled)
    override fun toggleEditPostingVisibility(isVisible: Boolean) = variantView.toggleEditPostingVisibility(isVisible)
    override fun toggleEditPostingAvailability(isEnabled: Boolean) = variantView.toggleEditPostingAvailability(isEnabled)
    override fun showViewTicketLoadingProgressBar(isLoading: Boolean) = variantView.showViewTicketLoadingProgressBar(isLoading)
    /**
     * Show and hide both map onto one variant-view toggle, with true and false.
     */
    override fun showProgressBarOnEditListingBtn() = variantView.toggleProgressBarOnEditListingBtn(true)
    override fun hideProgressBarOnEditListingBtn() = variantView.toggleProgressBarOnEditListingBtn(false)

    override fun launchEditListingWebView(intent: Intent) = startActivity(intent)

    override fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?) =
        displayCancelPostedTicket(mPresenter.model.eventTicket)

    override fun launchManagePostingWebView(eventSource: EventSource?, overrideUrl: String?) {
        // An override URL is opened directly. Without one (the presenter always passes null), the
        // pager is asked to refresh its tickets if it implements RequestTickets; otherwise nothing
        // happens.
        overrideUrl?.let { openUrl(it) } ?: (parentFragment as? TmxTicketsPagerView.RequestTickets)?.refreshTicketsView()
    }

    override fun showUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String) = openUrl(url)

    override fun showMFAForSaveToPhone() = launchMFA(saveToPhoneMFALauncher)

    override fun showMFAForBarcode() = launchMFA(barcodeMFALauncher)

    /** Opens the MFA screen for the signed-in member, as the tickets pager does before a transfer. */
    private fun launchMFA(launcher: MFAActivityResultLauncher) {
        // Runs in the view's lifecycle scope and stops silently if the fragment has no activity. A
        // missing member id becomes an empty string, and a null intent from the builder means no
        // MFA screen opens.
        viewLifecycleOwner.lifecycleScope.launch {
            val activity = activity ?: return@launch
            val memberId = UserInfoManager.getInstance().updateAndGetMemberId().orEmpty()
            MFAIntentBuilder(activity, memberId).build()?.let { launcher.launch(it) }
        }
    }

    override fun showNoInternetDialog() {
        // Without an attached activity, no dialog is shown.
        activity?.let {
            AlertDialog.Builder(it, R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
        }
    }

    override fun showDeviceLimitBottomSheetError(ticketId: String?) = variantView.showDeviceLimitBottomSheetError(ticketId)

    override fun displayTmxToast() {
        variantView.showSnackbar(getString(R.string.tickets_error_unknown))
    }

    override fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String) {
        (activity as? GoogleWalletCallback ?: parentFragment as? GoogleWalletCallback)
            ?.launchSignInWithGoogle(androidWalletJwt, ticketId)
    }

    override fun displayTicketDetails(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // id is the container this fragment sits in, so the details page replaces this page in
        // place. The back-stack entry lets Back return to the ticket.
        parentFragmentManager.beginTransaction()
            .replace(id, TmxTicketDetailsView.newInstance(1, ticketInfo))
            .addToBackStack(null)
            .commit()
    }

    override fun displayTicketsForSuperbowl(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        eventTicket.delivery?.mThirdPartyUrl?.let { openUrl(it) }
    }

    override fun displaySeatSupressionViews(data: SeatSupression) {
        // Suppressed seats keep the labels that the ticket image already shows.
    }

    override fun displayIntentPDF(url: String) {
        // The downloading progress is cleared before the URL opens, whether or not an app handles
        // it.
        showDownloadingProgress(false)
        openUrl(url)
    }

    private fun openUrl(url: String) {
        // Only a missing handler app is caught; it turns into the download error toast.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            displayDownloadError()
        }
    }

    companion object {
        /**
         * These argument keys are written by newInstance and read back in onViewCreated; both
         * sides must use the same constants.
         */
        private const val ARG_TICKET = "ticket"
        private const val ARG_POSITION = "position"
        private const val ARG_EVENT_NAME = "event_name"
        private const val ARG_EVENT_IMAGE = "event_image"
        private const val ARG_EVENT_DESCRIPTION = "event_description"

        @JvmStatic
        fun newInstance(
            position: Int,
            ticket: TmxEventTicketsResponseBody.EventTicket,
            eventName: String?,
            eventImage: String?,
            eventDescription: String?
        ): TmxSingleTicketView = TmxSingleTicketView().apply {
            // A fragment keeps its arguments bundle across recreation, so these arguments are what
            // onViewCreated reads each time.
            arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
                putSerializable(ARG_TICKET, ticket)
                putString(ARG_EVENT_NAME, eventName)
                putString(ARG_EVENT_IMAGE, eventImage)
                putString(ARG_EVENT_DESCRIPTION, eventDescription)
            }
        }
    }
}
