package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import kotlinx.coroutines.launch

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    companion object {
        private val TAG: String = TmxTicketsPagerView::class.java.simpleName
        const val ACTIVITY_FOR_RESULT_CODE = 2001

        const val BARCODE_EVENT_TICKETS_LIST_FILE_KEY = "presence_sdk_tickets_for_barcode_view.ser"
    }

    private var isSendPopupShown: Boolean = false

    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    private val transferMFALauncher: MFAActivityResultLauncher = MFAActivityResultLauncher(this)

    override fun barcodeSelected(
        position: Int,
        superBowlOnly: Boolean,
        eventTicket: TmxEventTicketsResponseBody.EventTicket
    ) {
        val tickets: List<TmxEventTicketsResponseBody.EventTicket> = presenter.getAllTickets()

        val currentTicket = presenter.getAllTickets()[position]
        val barcodeUrl = currentTicket.delivery?.mBarcodeUrl
        val isPrintDelivery = currentTicket.mDeliveryServiceType == "PRINTER"
        // The full ticket list is written to a local file under
        // BARCODE_EVENT_TICKETS_LIST_FILE_KEY, and the ticket screens receive only that key. If
        // the write fails, nothing is opened and only an error is logged.
        val status = dataFile.storeLatestDataToLocalFile(tickets, BARCODE_EVENT_TICKETS_LIST_FILE_KEY)

        if(status){

            // If there is no barcode, and the event source is third party send users to the help center
            if(presenter.eventSource == EventSource.THIRD_PARTY
                && eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()){
                val curContext = requireContext()
                // When offline, a toast is shown and nothing is opened.
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    Toast.makeText(curContext, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
                    return
                }
                else{
                    requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), "https://help.vendor.example/contact-us"))
                    return
                }
            }

            // If the delivery is a third party primary URL, open that URL in a web view
            if(eventTicket.delivery?.mType == "thirdPartyPrimaryUrl" && !eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()) {
                val curContext = requireContext()
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    Toast.makeText(curContext, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
                    return
                }
                else{
                    eventTicket.delivery?.mBarcodeUrl?.let {
                        requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), it))
                    }
                    return
                }
            }

            // If the delivery is PRINTER and there is a barcode URL, download the PDF and open it in an external app
            if (!barcodeUrl.isNullOrEmpty() && isPrintDelivery) {
                // The SOTC cookie is built from the stored token for the ticket's source. With no
                // source, an empty cookie is sent.
                val sotcCookie: String? = currentTicket.source?.let {
                    getCookieByToken(TokenManager.getInstance(), "SOTC", it)
                }
                downloadAndOpenPDF(requireContext(), barcodeUrl, sotcCookie ?: "")
                return
            }
            // This is reached only when no third-party or printer branch applied.
            startTicketDetailsActivity(position, superBowlOnly)
        } else {
            TMLog.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view")
        }
    }

    private fun startTicketDetailsActivity(position: Int, superBowlOnly: Boolean) {
        // The flag selects the screen. The redesigned screen also gets the event info. The legacy
        // screen is started for a result through the host activity, so ACTIVITY_FOR_RESULT_CODE is
        // delivered to the activity and not to this fragment.
        if (configManager.isTicketDetailsRedesignEnabled) {
            val intent = Intent(requireContext(), TicketDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", presenter.eventInfo)
            intent.putExtras(bundle)
            intent.putExtra("ticket_position", position)
            intent.putExtra("filter_for_superbowl_only", superBowlOnly)
            intent.putExtra(
                "event_tickets",
                BARCODE_EVENT_TICKETS_LIST_FILE_KEY
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            startActivity(intent)
        } else {
            val intent = Intent(context, TmxTicketAccessPagerView::class.java)
            intent.putExtra("ticket_position", position)
            intent.putExtra("filter_for_superbowl_only", superBowlOnly)
            intent.putExtra(
                "event_tickets",
                BARCODE_EVENT_TICKETS_LIST_FILE_KEY
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            activity?.startActivityForResult(intent, ACTIVITY_FOR_RESULT_CODE)
        }
    }

    /**
     * To downloaf the pdf and open using external app available
     */
    private fun downloadAndOpenPDF(context: Context,pdfUrl: String, sotcCookie: String) {
        // The receiver is registered on the given context and removes itself only when this
        // download's completion arrives. If that broadcast never comes, it stays registered.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = presenter.getPDFRequestFromDownloadManager(pdfUrl, sotcCookie)

        // Start the download
        val downloadId = downloadManager.enqueue(request)

        // Receiver to trigger after download completion.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // The completion broadcast is sent for any download, so only the ID returned by
                // enqueue is acted on.
                if (completedId == downloadId) {
                    downloadManager.getUriForDownloadedFile(downloadId)?.let {
                        openPDFWithExternalApp(context, it)
                    }
                    // The receiver is unregistered even when no file URI is available, so a failed
                    // download does not leave it listening.
                    context.unregisterReceiver(this)
                }
            }
        }
        context.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_NOT_EXPORTED
        )
    }
    fun openPDFWithExternalApp(context: Context, pdfUri: Uri) {
        try {
            // If no app can show the PDF, the error is only logged and the user sees nothing.
            context.startActivity(presenter.getPDFIntent(pdfUri))
        } catch (e: Exception) {
            TMLog.e(TAG, "No PDF application installed on the device", e)
        }
    }


    override fun displayPopup() {
        sendSellButtonsModule?.let {
            isSendPopupShown = true
            // Saving false here stops the popup from being flagged as needed again after it has
            // been shown once.
            CommonUtils.savePreference(requireContext(), "psdk_shared_transfer_popup_need_to_show", false)
            popupWindow.isOutsideTouchable = false
            popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
            popupWindowBinding.ticketsBtnClose.setOnClickListener { popupWindow.dismiss() }

            //menu height (position.top), size of menu
            val sendBtnLocationOnScreen = IntArray(2)
            it.getSendBtnLocationOnScreen(sendBtnLocationOnScreen)
            var menuLocationOnScreen =
                it.sendTicketsButton

            // This is the send button's on-screen rectangle. For example, at (100, 1800) with size
            // 200x120 it is (100, 1800, 300, 1920).
            val menuPositionRect = Rect(
                sendBtnLocationOnScreen[0],
                sendBtnLocationOnScreen[1],
                sendBtnLocationOnScreen[0] + menuLocationOnScreen.width,
                sendBtnLocationOnScreen[1] + menuLocationOnScreen.height
            )

            // For example, x 24, left padding 16, and 6dp at density 2 (12px) give an offset of
            // 52.
            val offsetX =
                menuLocationOnScreen.x.toInt() + menuLocationOnScreen.paddingLeft + DeviceDimensionHelper.convertDpToPixel(
                    6f,
                    context
                ).toInt()
            // This places the popup above the button. For example, top 1800 minus (height 120 +
            // paddings 16 + 16 + 4dp at density 2 = 8px) gives 1640.
            val offsetY =
                menuPositionRect.top - (menuPositionRect.height() + menuLocationOnScreen.paddingBottom + menuLocationOnScreen.paddingTop + DeviceDimensionHelper.convertDpToPixel(
                    4f,
                    context
                ).toInt())

            popupWindow.contentView = popupWindowBinding.root
            popupWindow.showAtLocation(menuLocationOnScreen, Gravity.NO_GRAVITY, offsetX, offsetY)

            with(popupWindowBinding) {
                // Both texts are announced so accessibility services read the popup's content when
                // it appears.
                ticketsTvPopupTitle.announceForAccessibility(ticketsTvPopupTitle.text)
                ticketsTvPopupDescription.announceForAccessibility((ticketsTvPopupDescription.text))
            }
        }
    }

    override fun sendTickets(isBulkTransferEnabled:Boolean) {
        // When there are no transferable tickets, no dialog is shown.
        if (model.transferableTickets.isNotEmpty()) {
            val dialog = TmxTransferDialogView.getInstance(isBulkTransferEnabled)
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    override fun displayMfaForTransfer() {
        // The launch is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            launchMFAIntent(transferMFALauncher)
        }
    }

    /**
     * Be called to open the MFA challenge screen.
     */
    private suspend fun launchMFAIntent(mfaActivityResultLauncher: MFAActivityResultLauncher) {
        // This returns silently when the fragment is detached or no authentication is set.
        val activity = activity ?: return
        val tmAuthentication = TicketsSDKSingleton.tMAuthentication ?: return
        // User info is refreshed before memberId is read.
        UserInfoManager.getInstance().updateUserInfo(tmAuthentication)
        val memberId = UserInfoManager.getInstance().memberId
        val intent = MFAIntentBuilder(activity, memberId).build()
        // If the builder returns null, no challenge is launched.
        intent?.let { mfaActivityResultLauncher.launch(it) }
    }

    override fun showError(exceptionMessage: String) {
        TMLog.e(TAG, "Experience event info ERROR comes: $exceptionMessage")
    }

    override fun sendTransferInitiateAnalyticEvent(
        mSelectedTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
        context: Context
    ) {
        var intent:Intent=Intent()
        var eventBundle: Bundle = Bundle()
        // Analytics fields come from the first selected ticket only. An empty selection still
        // sends the event, with an empty bundle.
        if (mSelectedTickets.isNotEmpty()){
            eventBundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(),
                mSelectedTickets.first().mEventId)
            eventBundle.putString(UserAnalyticsActions.ActionData.EVENT_NAME.getActionDataName(),
                mSelectedTickets.first().mEventName)
            eventBundle.putString(UserAnalyticsActions.ActionData.EVENT_DATE.getActionDataName(),
                mSelectedTickets.first().mEventDescription)
            eventBundle.putFloat(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.getActionDataName(),
                mSelectedTickets.first().ticketPrice.toFloat())
            eventBundle.putSerializable(
                UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE.getActionDataName(),
                mSelectedTickets.first())
        }
        intent.putExtras(eventBundle)
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.getActionName(),
                eventBundle
            )
        )

        // When the fragment is detached, the proxy tracking is skipped, but the delegate event
        // above has already been sent.
        if (context.applicationContext == null || this.context == null) {
            return
        }
        TmxProxyAnalyticsApi.getInstance().trackTransferInit(mSelectedTickets.size)
    }

    override fun displayTransferResaleDisabledPopup(
        canTransfer: Boolean,
        canResale: Boolean,
    ) {
        val context = requireContext()
        val dialog = AuroraDialog(context)

        // The "both disabled" case must be checked first. Only the transfer-only case shows the
        // disclaimer. When both actions are allowed, no dialog is shown.
        val (title, message) = when {
            !canTransfer && !canResale -> getString(R.string.tickets_tickets_cannot_transfer_resale_title) to
                    getString(R.string.tickets_tickets_cannot_transfer_resale_message)
            !canTransfer -> {
                dialog.setShowDisclaimer(true)
                getString(R.string.tickets_tickets_cannot_transfer_title) to
                        getString(R.string.tickets_tickets_cannot_transfer_message)
            }
            !canResale -> getString(R.string.tickets_tickets_cannot_resale_title) to
                    getString(R.string.tickets_tickets_cannot_resale_message)
            else -> null to null
        }
        if (title != null && message != null) {
            dialog.setTitle(title)
            // The message strings are parsed as HTML, so markup in them is rendered.
            val formattedMessage = Html.fromHtml(message)
            dialog.setText(formattedMessage)
            dialog.addButton(
                requireContext().resources.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label),
                AuroraDialog.ButtonStyle.COLOR
            )
            dialog.show()
        }
    }

    override fun displaySeriesDialog() {
        val dialog = TmxSeriesSaleDialog.newInstance()
        dialog.setListener {
            // Confirming the series dialog hands control back to the presenter.
            presenter.onTransferForSeriesOkay()
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    override fun displayTicketActionActivity(url: String){
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }
}
