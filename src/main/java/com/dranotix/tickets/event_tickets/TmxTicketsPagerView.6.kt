package com.dranotix.tickets.event_tickets

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.Telephony
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import kotlin.Pair

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate, TicketsSdkKoinComponent, TmxCreateTransferListener {

    interface RequestTickets {
        fun refreshTicketsView()
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun onCancelPostingStarted(mPostingId: String)
    }

    companion object {
        private val TAG = TmxTicketsPagerView::class.java.simpleName
    }

    private var actionType: TicketsSDKSingleton.ActionType? = null

    private var experienceAlertDialog: AlertDialog? = null
    private var experienceButton: MenuItem? = null
    private var refundAlertDialog: AlertDialog? = null

    /** Refund action button bar model */
    private var refundBarSellButton: Button? = null //To toggle the state
    private var sellActionProgressBar: ProgressBar? = null
    private var dynamicActionsLayout: LinearLayout? = null

    private var isSendPopupShown = false
    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    // Handler used to post UI updates and delayed messages.
    private var handler: Handler? = null
    /**
     * Tickets and transfer response of the transfer in progress; null when none.
     */
    private var currentlyTransferringTicketsAndData: Pair<List<TmxEventTicketsResponseBody.EventTicket>, TmxInitiateTransferResponseBody>? = null

    /**
     * Registered at construction because a fragment must register result launchers before it is
     * started.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TmxTicketsPagerPresenter.onSellForSeatGeekClicked()
            val returnIntent = result.data
            // Success also needs returned data; a success code with no data matches no branch and
            // nothing further happens.
            if (returnIntent != null && result.resultCode == SimpleWebView.RESULT_SUCCESS) {
                TmxTicketsPagerPresenter.onSellSuccessForSeatGeekClicked(returnIntent.getStringExtra(SimpleWebView.LISTING_ID_KEY))
                TmxTicketsPagerPresenter.showSellSuccessDialog()
            } else if (result.resultCode == SimpleWebView.RESULT_FAILED) {
                DialogUtils.showMessageDialog(
                    requireContext(),
                    "",
                    resources.getString(R.string.tickets_sell_tickets_unsuccessful),
                    false, null,
                    resources.getString(R.string.tickets_ok),
                    { dialog: DialogInterface?, which: Int -> dialog!!.dismiss() }
                )

                TmxTicketsPagerPresenter.onSellFailedForSeatGeekClicked()
            } else if (result.resultCode == SimpleWebView.RESULT_USER_CANCEL_SELL) {
                TmxTicketsPagerPresenter.onSellCancelForSeatGeekClicked()
            }
        }

    private fun onTransferCompleted(
        transferTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody
    ) {
        val transferPhone = tmxInitiateTransferResponseBody.recipient?.phone
        val transferType = tmxInitiateTransferResponseBody.transferType
        // Only SMS transfers with a phone number open a messaging app; any other type or a missing
        // phone just logs.
        if (transferType == TransferRecipientType.RECIPIENT_TYPE_SMS && transferPhone != null) {
            this.sendSMSTransfer(
                recipientPhone = transferPhone,
                transferUrl = tmxInitiateTransferResponseBody.transferUrl,
                note = tmxInitiateTransferResponseBody.note,
                customSmsMessage = tmxInitiateTransferResponseBody.customSmsMessage
            )
        } else {
            TMLog.e(TAG, "Failed to launch application: no transfer type: $transferType or recipient phone empty: $transferPhone")
        }

        // Host is told the tickets changed, keeping the current page.
        requestTicketsCallback?.apply {
            onTicketsChanged(ticketsViewPager.getCurrentItem(), true)
        }

        sendTransferInitiateAnalyticEvent(
            mSelectedTickets = transferTickets,
            context = requireContext()
        )

        // Cleared once handled so a finished transfer is not processed again.
        currentlyTransferringTicketsAndData = null
    }

    private fun sendSMSTransfer(
        recipientPhone: String,
        transferUrl: String?,
        note: String?,
        customSmsMessage: String?,
    ) {
        /*
         * If a device does not have a default messaging app,
         * the available apps to resolve this intent will be shown.
         */
        val sendToDefaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipientPhone")).apply {
            // A default SMS app is targeted directly; with none, the system lets the user pick
            // among matching apps.
            sendToDefaultSmsApp?.apply {
                setPackage(sendToDefaultSmsApp)
            }
        }

        // A blank custom message counts as absent, so the default text is used instead.
        var text: String? = customSmsMessage
        if (text?.isBlank() == true) {
            text = null
        }
        if (text == null) {
            // Default body is event name, transfer link and note, separated by spaces.
            text = "${presenter.eventName} $transferUrl $note"
        }

        intent.apply {
            // The same text goes under both keys so apps reading either one get the body.
            putExtra("sms_body", text)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // With no handler, startActivity would throw ActivityNotFoundException, so that case only
        // logs.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            TMLog.e(TAG, "Failed to launch SMS application: no Intent handler. SMS body=$text")
        }
    }

    /**
     * With face-to-face tickets: both disabled shows the combined label, one disabled shows that
     * one's label, both enabled hides it. Without them the label is always hidden.
     */
    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean) {
        if (includeF2FTicket) {
            if (transferEnabled || resaleEnabled) {
                if (!transferEnabled) {
                    ticketsTransferResaleDisabledTextView.apply {
                        visibility = View.VISIBLE
                        setText(R.string.tickets_tickets_cannot_transfer_label)
                    }
                } else if (!resaleEnabled) {
                    ticketsTransferResaleDisabledTextView.apply {
                        visibility = View.VISIBLE
                        setText(R.string.tickets_tickets_cannot_resale_label)
                    }
                } else {
                    ticketsTransferResaleDisabledTextView.visibility = View.GONE
                }
            } else {
                ticketsTransferResaleDisabledTextView.apply {
                    visibility = View.VISIBLE
                    setText(R.string.tickets_tickets_cannot_transfer_resale_label)
                }
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    override fun setTransferButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(isLoading)
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        // Both views exist only after the more-options bar has been shown; before that this does
        // nothing.
        if (refundBarSellButton != null && sellActionProgressBar != null) {
            if (isLoading) {
                // The label is emptied while loading so only the progress bar shows on the button.
                refundBarSellButton?.setText("")
            } else {
                refundBarSellButton?.setText(R.string.tickets_refund_action_sell_tickets)
            }
            sellActionProgressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun updateExperienceActionSheet(canUpgrade: Boolean, canSitWithFriends: Boolean, canNotGoing: Boolean) {
        // Posted through the handler; with no handler the update is dropped.
        handler?.post {
            upgradeTicketsButton.isEnabled = canUpgrade
            sitWithFriendsButton.isEnabled = canSitWithFriends
            notGoingButton.isEnabled = canNotGoing
        }
    }

    override fun displayExperienceMenuItem(isVisible: Boolean) {
        handler?.post { experienceButton?.isVisible = isVisible }
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        // Loading state goes to both presenter and adapter so they stay in step.
        presenter.setTicketsLoading(isLoading)
        adapter.setTicketsLoading(isLoading, requireContext())
    }

    override fun navigateTo(index: Int) {
        ticketsViewPager.setCurrentItem(index, false)
    }

    override fun setCurrentPageItem(position: Int) {
        // -1 means no page to select and is ignored.
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.setSelection(position)
        }
    }

    override fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>) {
        adapter.swapData(ticketsInfo)
        ticketsPageIndicator.count = ticketsInfo.size
        // Checked after the swap; a single ticket hides the indicator but keeps its space
        // (INVISIBLE, not GONE).
        ticketsPageIndicator.visibility = if (adapter.count == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun setTransferButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enabled)
        // A transfer requested at launch starts on the first enable only; resetting to view keeps
        // later enables from starting it again.
        if (enabled && actionType == TicketsSDKSingleton.ActionType.transfer) {
            presenter.startTransfer()
            actionType = TicketsSDKSingleton.ActionType.view
        }
        val tsInterface = activity as? EventTicketsInterface
        // A host activity that is not an EventTicketsInterface counts as having no banner.
        val updateRequired = tsInterface?.isAddToPhoneBannerDisplayed() ?: false
        handler?.apply {
            // Each enable replaces any pending message 1 with a fresh one 300 ms out, so at most
            // one is ever queued. It fires only with more than one ticket, no send popup shown yet
            // and no add-to-phone banner; otherwise the pending one is cancelled.
            if (enabled && adapter.count > 1 && !isSendPopupShown && !updateRequired) {
                removeMessages(1)
                sendMessageDelayed(Message.obtain(handler, 1), 300L)
            } else {
                removeMessages(1)
            }
        }
    }

    override fun setSellButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSellButtonState(enabled)
        // Same one-shot rule as transfer: resale auto-starts once, then the action falls back to
        // view.
        if (enabled && actionType == TicketsSDKSingleton.ActionType.sell) {
            presenter.startResale()
            actionType = TicketsSDKSingleton.ActionType.view
        }
    }

    override fun setupSeatGeekSellButton(url: String?) {
        sendSellButtonsModule?.setupSellForSeatgeek{
            val intent = Intent(context, SimpleWebView::class.java)
            intent.putExtra("simple_webView_URL", url)
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun displaySendActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(display)
    }

    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }

    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }

    override fun setExperienceButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(enabled)
    }

    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }

    override fun displayOrdersActionButton(display: Boolean) {
        sendSellButtonsModule?.displayOrdersButton(display)
    }

    override fun setMoreOptionsButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(enabled)
    }

    override fun setOrdersButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setOrdersButtonState(enabled)
    }

    override fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>) {
        // The layout is set only by showMoreOptionsButtonBar; until then actions are ignored.
        if (dynamicActionsLayout == null) return
        dynamicActionsLayout?.apply {
            // Old buttons are removed first so repeated calls do not stack duplicates.
            removeAllViews()
        }
        actions.forEach { action ->
            val button = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
            button.text = action.buttonLabel
            // The tag keeps the action with its button.
            button.tag = action
            button.setOnClickListener {
                presenter.onDynamicActionTapped(action)
            }
            dynamicActionsLayout?.addView(button)
        }
    }

    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    @Deprecated("Deprecated in Java")
    override fun showExperienceButtonBar() {
        val contentView = layoutInflater.inflate(R.layout.tickets_action_buttons_experience_events, null)
        val themeColorDialog = R.style.TMTicketsBrandingColorDialogStyle
        experienceAlertDialog =
            AlertDialog.Builder(requireContext(), themeColorDialog).setView(contentView).create()
        experienceAlertDialog?.show()
        upgradeTicketsButton.setOnClickListener { presenter.doUpgradeTickets() }
        sitWithFriendsButton.setOnClickListener { presenter.doSitWithFriendsTickets() }
        notGoingButton.setOnClickListener { presenter.doNotGoingTickets() }
        actionCancelButton.setOnClickListener { this@TmxTicketsPagerView.hideExperienceButtonBar() }
    }

    @Deprecated("Deprecated in Java")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    override fun showMoreOptionsButtonBar() {
        val themeColorDialog = R.style.TMTicketsBrandingColorDialogStyle
        refundAlertDialog = AlertDialog.Builder(requireContext(), themeColorDialog).setView(view).create()
        refundAlertDialog?.show()

        refundBarSellButton = refundActionButtonsBinding.ticketsBtnSellAction
        refundBarSellButton?.setOnClickListener {
           presenter.startResale()
        }
        // Sell is enabled only while the presenter reports saleable tickets.
        refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()

        sellActionProgressBar = refundActionButtonsBinding.ticketsBtnSellActionProgress
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { this@TmxTicketsPagerView.hideMoreOptionsButtonBar() }

        // From here on showTicketActions and hideTicketActions act on this layout.
        dynamicActionsLayout = refundActionButtonsBinding.ticketsLlDynamicActions
    }

    fun handleOrdersButtonClick(baseCookie: String) {
        // Without an event source the orders click is skipped.
        presenter.eventSource?.let { eventSource ->
            ordersButtonHandler.getOrdersClickListener(
                transferSellOrderHandler = TransferSellOrderHandlerImpl(baseCookie, eventSource),
                tickets = presenter.getOrderDataList(),
                globalEventId = presenter.globalEventId
            ).invoke(View(requireContext()))
        }
    }

    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    override fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck) {
        //Start Health Check Dialog
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck
        ) { dialog, which ->
            val mLearnMoreUrl = healthCheck.mLearnMoreUrl
            // Button 0 with a learn-more URL opens it externally; any other button, or no URL,
            // dismisses and records "got it".
            if (which == 0 && !mLearnMoreUrl.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(dialog.context, mLearnMoreUrl)
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName
                    )
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName
                    )
                )
            }
        }
        // Sent each time the dialog opens, whichever button is later pressed.
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName
            )
        )
    }

    override fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?) {
        // Hidden early; content updates only when shown.
        if (!display) {
            healthCheckRow.root.visibility = View.GONE
            return
        }
        healthCheckRow.root.visibility = View.VISIBLE
        // A null health check, empty summary or empty icon leaves the previous text or image in
        // place.
        healthCheck?.apply {
            if (!mSummary.isNullOrEmpty()) {
                healthCheckRow.healthCheckRequired.text = mSummary
            }
            if (!mSmallIcon.isNullOrEmpty()) {
                // A failed icon load falls back to the bundled small health-check drawable.
                Picasso.get()
                    .load(mSmallIcon)
                    .error(R.drawable.health_check_small)
                    .into(healthCheckRow.redCross)
            }
        }
    }

    override fun displayVenueBanner(showBanner: Boolean) {
        // Hidden first so the early return leaves the banner hidden.
        venueBanner.root.visibility = View.GONE
        if (!showBanner) return

        val bannerMessage = getString(com.dranotix.tickets.R.string.tickets_view_venue_separate_tickets_notice)
        venueBanner.ticketsViewVenueBannerText.text = bannerMessage

        venueBanner.root.visibility = View.VISIBLE
    }

}
