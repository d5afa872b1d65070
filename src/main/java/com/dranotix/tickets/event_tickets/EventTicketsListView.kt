/*
 * Shows the tickets of one event and keeps the view in step with the shared EventTicketsViewModel
 * state. New eventInfo in uiState goes to loadData, which starts fetchTickets (send a FetchTickets
 * intent) and observeTickets (react to ticketsResponse). The one child container
 * tickets_fl_ticket_content is switched between loading, pager and error fragments. Every refresh
 * path (web view closing, a completed transfer, pager callbacks, error retry) first shows the
 * loading view and then fetches again. The view binding is null outside the
 * onCreateView–onDestroyView window, so callbacks that can run later check `_binding` before using
 * it.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.core.session.ERROR_TOO_MANY_REQUESTS
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.AppTransactionJSInterfaceFlow
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.persistTicketId
import com.dranotix.tickets.util.PresenceSdkFileUtils

import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

 /**
  * Acts as the pager's ticket-request and Google Wallet callback target, and as the
  * EventTicketsInterface host used by child views.
  */
 class EventTicketsListView :
    Fragment(),
    TmxTicketsPagerView.RequestTickets,
    TmxSingleTicketView.GoogleWalletCallback,
    EventTicketsInterface,
    TicketsSdkKoinComponent {

    private var _binding: TicketsActivityEventTicketsListBinding? = null
    /**
     * Throws when the view has been destroyed. Code reachable from late callbacks must test
     * `_binding` first.
     */
    private val binding get() = _binding!!

    private lateinit var sharedPreferences: SharedPreferences

    private var addToPhoneBanner: AddToPhoneBanner? = null

    private var tmxTicketsPagerView: TmxTicketsPagerView? = null

    private var errorBanner: TmxSnackbar? = null

    /**
     * Set from AppTransactionJSInterfaceFlow. It is read and cleared only when a ticket pager has
     * just been placed, so the snackbar shows at most once per true value.
     */
    private var showUpgradesMessage: Boolean = false

    /**
     * Order id from the launching intent. loadTicketDetails uses it to preselect the matching
     * ticket. Null means no jump target.
     */
    private var eventId: String? = null
    private var jumpToEventActionType: String = "view"

    private val googleSignInClient = GoogleSignInClient()

    /**
     * Both jobs are kept so each new call cancels the earlier collector instead of stacking
     * another one.
     */
    private var fetchTicketsJob: Job? = null
    private var observeTicketsJob: Job? = null

     private val cancelTransferPollingViewModel: CancelTransferPollingViewModel by viewModel()

     internal val eventTicketsAddOnsViewModel: EventTicketsAddOnsViewModel by activityViewModel()

     /**
      * Activity-scoped, so its uiState outlives this fragment's view and is shared with other
      * users of the same activity.
      */
     internal val viewModel: EventTicketsViewModel by activityViewModel()

    companion object {
        val TAG: String = javaClass.name
        const val REQUEST_VIEW_BARCODES = 2001
        // Sent when the seat upgrades message is shown.
        const val ACTION_SEAT_UPGRADES_MESSAGE_SHOWED =
            "com.dranotix.presencesdk.eventanalytic.action.ACTION_SEAT_UPGRADES_MESSAGE_SHOWED"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = TicketsActivityEventTicketsListBinding.inflate(inflater, container, false)
        // Must run before anything reads `sharedPreferences`. The lateinit field throws if
        // displayAddToPhoneBanner runs first.
        initSharedPreferences()
        // The loading view stays up until the tickets response or the error handler replaces it.
        showLoadingView()
        observeEventInfo()
        observeCancelTransferPolling()
        observeWebViewState()
        observeUpgrade()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventId = requireActivity().intent.getStringExtra("JUMPTOEVENT_search_string")
        // Falls back to "view" when the extra is missing. The value is passed straight to the
        // pager.
        jumpToEventActionType = requireActivity().intent.getStringExtra("JUMPTOEVENT_action_type") ?: "view"
    }

    private fun observeWebViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a Close emission matters. Closing the web view reloads the tickets, because the
            // data may have changed while it was open.
            WebViewStateFlow.webViewState.collectLatest {
                when (it) {
                    WebViewState.Open -> Unit
                    WebViewState.Close -> {
                        refreshTicketsView()
                    }
                }
            }
        }
    }

    private fun observeCancelTransferPolling() {
        // The view is the lifecycle owner, so this observer is removed when the view is
        // destroyed.
        cancelTransferPollingViewModel.response.observe(viewLifecycleOwner) {
            // Only a completed transfer changes the ticket list, so only COMPLETED reloads.
            // ACCEPTED and FAILED leave the current view as it is.
            when (it.transferStatus) {
                PollingTransferStatus.ACCEPTED,
                PollingTransferStatus.FAILED -> Unit
                PollingTransferStatus.COMPLETED -> {
                    showLoadingView()
                    fetchTickets()
                }
            }
        }
    }

    private fun observeEventInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged plus filterNotNull means loadData runs only when eventInfo
            // changes to a different non-null value, not on every uiState update.
            viewModel.uiState
                .map { it.eventInfo }
                .distinctUntilChanged()
                .filterNotNull()
                .collect { eventInfo ->
                    loadData(eventInfo)
                    setEventTicketsAddOnsDataResult(eventInfo)
                }
        }
    }

     internal fun loadData(eventInfo: TmxEventListModel.EventInfo?) {
        // Skips work once the view is gone. A new banner is bound to the current root each time.
        if (eventInfo != null && _binding != null) {
            addToPhoneBanner = AddToPhoneBanner(binding.ticketsClActivityTicketsRoot)
            fetchTickets()
            observeTickets()
        }
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so the client is only attached while the
        // fragment is visible.
        googleSignInClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        googleSignInClient.unbind(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references tied to the destroyed view so they are not reused after the view is
        // recreated.
        tmxTicketsPagerView = null
        errorBanner = null
        addToPhoneBanner = null
        _binding = null
    }

    private fun fetchTickets() {
        fetchTicketsJob?.cancel()
        // Uses the fragment scope rather than the view scope. Unlike observeEventInfo it does not
        // filter nulls, so every distinct eventInfo value, null included, sends a FetchTickets
        // intent.
        fetchTicketsJob = lifecycleScope.launch {
            viewModel.uiState
                .map { it.eventInfo }
                .distinctUntilChanged()
                .collect {
                    // NFC support is checked on each emission and passed along with the fetch
                    // request.
                    val isNfcSupported = isNfcSupported(requireContext())
                    viewModel.invoke(EventTicketsViewModel.Intent.FetchTickets(isNfcSupported = isNfcSupported))
                }
        }
    }

    private fun observeTickets() {
        observeTicketsJob?.cancel()
        observeTicketsJob = lifecycleScope.launch {
            // Runs for every non-null ticketsResponse. The first wrap lambda handles failure
            // (error observer plus a NETWORK_ERROR result); the second handles data.
            viewModel.uiState
                .mapNotNull { it.ticketsResponse }
                .collect {
                    it.wrap(
                        {
                            observeErrors()
                            JumpToOrderEventDelegate.handler.sendResponseMessage(
                                JumpToOrderOrEventResult(
                                    JumpToOrderOrEventResultType.NETWORK_ERROR,
                                    "Something went wrong."
                                )
                            )
                        },
                        {
                            // The add-ons quantity equals the number of tickets. A null list
                            // counts as 0.
                            eventTicketsAddOnsViewModel.invoke(
                                EventTicketsAddOnsViewModel.Intent.SetQuantity(
                                    it.ticketInfoList?.size ?: 0
                                )
                            )
                            loadTicketDetails(
                                it.eventInfo,
                                it.ticketInfoList,
                                it.resealableTickets,
                                it.ticketToSelect,
                                it.didDeviceBindingFailDueToTooManyBindings
                            )
                            // Called after the pager is placed, so the banner check runs only on
                            // successful loads.
                            displayAddToPhoneBanner(
                                getString(R.string.tickets_save_to_phone_banner_message),
                                it.ticketInfoList
                            )
                            JumpToOrderEventDelegate.handler.sendResponseMessage(
                                JumpToOrderOrEventResult(
                                    JumpToOrderOrEventResultType.SUCCESS,
                                    "Completed"
                                )
                            )
                        }
                    )
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_VIEW_BARCODES && resultCode == Activity.RESULT_OK) {
            // Navigates only while the pager is attached. The target index comes from the
            // "ticket_infos" extra and defaults to 0.
            tmxTicketsPagerView?.takeIf {
                it.isAdded
            }?.let {
                tmxTicketsPagerView?.navigateTo(data?.getIntExtra("ticket_infos", 0) ?: 0)
            }
        }
    }

    private fun showLoadingView() {
        // commitAllowingStateLoss lets this run from callbacks that arrive after the state has
        // been saved. On restore the change may be lost.
        childFragmentManager.beginTransaction().replace(
            R.id.tickets_fl_ticket_content,
            TmxTicketsLoadingView.newInstance(),
            "LoadingView"
        ).commitAllowingStateLoss()
    }

     internal fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>?,
        resellableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?,
        didDeviceBindingFailDueToTooManyBindings: Boolean
    ) {
        // Both lists are written to files for other screens to read. A null list is stored as an
        // empty one.
        PresenceSdkFileUtils.storeTicketList(
            ticketInfoList.orEmpty(),
            "presence_sdk_tickets_for_barcode_view.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            resellableTickets.orEmpty(),
            "presence_sdk_tickets_store_for_resell_flow.ser"
        )
        // The first ticket whose mOrderId equals eventId. For example, eventId "A1" selects the
        // ticket with mOrderId "A1". No match, or no eventId, gives null.
        val jumpToTicket = eventId?.let { id -> ticketInfoList?.firstOrNull { id == it.mOrderId } }

        tmxTicketsPagerView = TmxTicketsPagerView.newInstance(
            eventInfo,
            didDeviceBindingFailDueToTooManyBindings,
            ticketToSelect ?: jumpToTicket,
             jumpToEventActionType
        )

        tmxTicketsPagerView?.also {
            childFragmentManager.beginTransaction().replace(R.id.tickets_fl_ticket_content, it, "TicketView")
                .commitAllowingStateLoss()
        }

        // Shows the upgrades snackbar only after fresh ticket content is in place.
        if (showUpgradesMessage) {
            showUpgradesMessage()
        }
    }

    private fun showUpgradesMessage() {
        // The flag is left set on this early return, so the message is still pending for the next
        // load.
        if (_binding == null) return

        val snackbar = CustomSnackbar(layoutInflater, binding.ticketsClActivityTicketsRoot)
        snackbar.showSnackbar(getString(R.string.tickets_seat_upgrades_message))
        showUpgradesMessage = false
        // Analytics is sent after the flag is cleared, on the fragment's scope.
        lifecycleScope.launch { trackUpgradesMessage() }
    }

    private fun trackUpgradesMessage() {
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(ACTION_SEAT_UPGRADES_MESSAGE_SHOWED)
        )
    }

    private fun observeUpgrade() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission overwrites the flag, so a later false cancels a pending message.
            AppTransactionJSInterfaceFlow.transactionEventState.collect { showUpgradesMessage = it }
        }
    }

     internal fun observeErrors() {
        // Removing observers first keeps one observer registered even though each failed response
        // calls this again. The fragment itself, not its view, owns the observer.
        HandlerErrorResponse.handlerError.errorResponse.removeObservers(this)
        HandlerErrorResponse.handlerError.errorResponse.observe(this) {
            it?.apply {
                // A missing status code becomes 0, which always maps to the generic error state.
                val code = statusCode?.toInt() ?: 0
                val msg = description ?: ""
                callFragmentError(code, msg)
                TMLog.e(TAG, msg)
            }
        }
    }

    private fun callFragmentError(statusCode: Int = 0, description: String = "") {
        // Only an exact match with ERROR_TOO_MANY_REQUESTS gets its own state. Every other code
        // shows the generic error.
        val errorState = if (statusCode == ERROR_TOO_MANY_REQUESTS) {
            TmxNotificationInfoView.NotificationInfoState.TOO_MANY_REQUESTS_ERROR
        } else {
            TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR
        }
        val bundle = Bundle().apply {
            putSerializable("notification_info_state_key", errorState)
            putInt("statusCode", statusCode)
            putString("description", description)
        }
        val fragment = TmxNotificationInfoView.newInstance(bundle)
        // Retry repeats the normal reload path and asks the error view to take no further action.
        fragment.retryCallback = {
            showLoadingView()
            fetchTickets()
            TmxNotificationInfoView.AfterAction.NONE
        }
        childFragmentManager.beginTransaction().replace(R.id.tickets_fl_ticket_content, fragment, "ErrorView")
            .commitAllowingStateLoss()
    }

    private fun initSharedPreferences() {
        // A private preferences file that holds the last Add to Phone banner time.
        sharedPreferences = requireActivity().getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE)
    }

    /**
     * Cancelling a posting changes the tickets, so the list is reloaded.
     */
    override fun onCancelPostingStarted(mPostingId: String) {
        showLoadingView()
        fetchTickets()
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    /**
     * Position and load state are ignored; any change triggers a full reload.
     */
    override fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

     internal fun displayAddToPhoneBanner(
        msg: String,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        // Don't display Add to Phone banner if Error banner is shown
        if (errorBanner != null && errorBanner!!.isShown) {
            return
        }
        if (!tickets.isNullOrEmpty()) {
            val ticket = tickets.first()
            // Only the first ticket decides. It needs a barcode, a source other than MICROFLEX,
            // and the Clippers config must be off.
            if (ticket?.barcode != null &&
                ticket.source != EventSource.MICROFLEX &&
                !ConfigManager.getInstance().isClippers
            ) {
                val lastDisplayedDate =
                    sharedPreferences.getLong(
                        "addToPhoneBannerDisplayedDate",
                        0
                    )
                // Shown at most once per 24 hours (86,400,000 ms). If it was last shown at time T,
                // it shows again only when now is past T + 86,400,000. A stored 0 means it has
                // never been shown.
                if (lastDisplayedDate == 0L || Date().time > lastDisplayedDate + (24 * 60 * 60 * 1000)) {
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    // The time is saved before display, even when `addToPhoneBanner` is null, so
                    // that case also starts the 24-hour wait.
                    editor.putLong(
                        "addToPhoneBannerDisplayedDate", Date().time
                    )
                    editor.apply()

                    addToPhoneBanner?.display(msg, true)
                }
            }
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean {
        // False when no banner has been created, for example before loadData or after the view is
        // destroyed.
        return addToPhoneBanner != null && addToPhoneBanner!!.isDisplayed
    }

    override fun calcSoftKeyboardSize(): Int {
        // Without a view there is no root height to measure, so the result is 0.
        if (_binding == null) {
            return 0
        }
        val r = Rect()
        val activityRoot = requireActivity().window.decorView
        activityRoot.getWindowVisibleDisplayFrame(r)
        val screenHeight = r.bottom - r.top
        val rootViewHeight: Int = binding.ticketsClActivityTicketsRoot.height
        val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android").let { resourceId ->
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        // Root height minus visible frame height minus status bar height. For example, 2000 − 1200
        // − 80 = 720 px covered by the keyboard. With no keyboard the result can be zero or
        // negative.
        return rootViewHeight - screenHeight - statusBarHeight
    }

    override fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String) {
        // The ticket id is persisted before the sign-in tab opens, so it can still be found after
        // the user returns.
        persistTicketId(requireActivity(), ticketId)
        googleSignInClient.openTab(requireActivity())
    }

     internal fun setEventTicketsAddOnsDataResult(eventInfo: TmxEventListModel.EventInfo) {
        // Uses "en_US" when the fragment has no context.
        val locale = this@EventTicketsListView.context?.let { LocaleHelper.getLocaleForWeb(it) } ?: "en_US"
        eventTicketsAddOnsViewModel(
            EventTicketsAddOnsViewModel.Intent.SetData(eventInfo.toAddOnsEventInfo(), locale)
        )
    }

}
