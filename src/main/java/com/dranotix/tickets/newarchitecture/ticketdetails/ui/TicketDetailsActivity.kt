/*
 * Shows the ticket details screen for one event and handles the Google Wallet binding redirect
 * that comes back as a view intent. onCreate gets the event either from the "selected_event" extra
 * or, for an ACTION_VIEW deep link, from the cached event list using an id kept in preferences. It
 * builds a GoogleBindingModel backed by a Retrofit service that carries the current tokens, and
 * sends SetEventInfo then LoadTicketDetails to the Koin view model. It then renders the Compose
 * scaffold. A successful binding response opens the wallet URL, and an expired session from the
 * view model state shows an alert.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.newarchitecture.util.collectWithLifecycle
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.handleProcessDeathIfNeeded
import com.dranotix.tickets.util.persistEventId
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TicketDetailsActivity : AppCompatActivity(), TicketsSdkKoinComponent {

    private var eventInfo: TmxEventListModel.EventInfo? = null
    /**
     * The view model is created lazily, so the eventInfo handed to Koin is the value held at first
     * access; in onCreate that happens after checkEventInfoBundle, so a deep-linked event read
     * from the cache is the one passed.
     */
    private val viewModel by viewModel<TicketDetailsViewModel> {
        parametersOf(eventInfo, isNfcSupported(this))
    }
    private lateinit var googleBindingModel: GoogleBindingModel
    /**
     * Built while the instance is being constructed, before onCreate, so the tokens, member id and
     * emails in the session data are read once per activity instance.
     */
    val viewModelFactory = getViewModelFactoryV2()
    /**
     * Replaced in onCreate by whatever getAndroidWalletUrl returns; saveToAndroidPay gives no
     * intent only when this ends up null.
     */
    private var saveToPayUrl: String? = ""
    /**
     * Set from preferences only on the deep-link path; analytics and wallet tracking read it from
     * here.
     */
    private var eventId: String? = ""
    private var eventIdType: TicketsSDKSingleton.EventIdType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the helper reports true, onCreate stops here, and none of the fields, the observers
        // or the content below are set up.
        if (handleProcessDeathIfNeeded(this, savedInstanceState)) return

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // API 33 and up uses the typed lookup; older versions use the deprecated untyped call with
        // a safe cast, so an extra of another type becomes null instead of throwing.
        eventInfo =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "selected_event",
                    TmxEventListModel.EventInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(
                    "selected_event"
                ) as? TmxEventListModel.EventInfo
            }

        val extras = intent.extras
        // Going through ViewModelProvider keeps the model across configuration changes; it must be
        // assigned before checkEventInfoBundle, which can call completeGoogleBinding on it.
        googleBindingModel = ViewModelProvider(this, viewModelFactory).get(GoogleBindingModel::class.java)

        // May overwrite eventInfo and set eventId, so it has to run before the wallet URL is built
        // and before the view model is first touched.
        checkEventInfoBundle()
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(
            applicationContext,
            eventId ?: ""
        )
        observeGoogleBindingResponse()

        // With no extras these are null, and the intent calls below fall back to position 0 and
        // false.
        val ticketPosition = extras?.getInt("ticket_position", 0)
        val superBowlOnly = extras?.getBoolean("filter_for_superbowl_only", false)
        val storedTicketsFileName = extras?.getString("event_tickets") ?: ""
        val shouldUseDependentMessage = extras?.getBoolean("should_use_dependent_message", false) ?: false
        val isNFCEnabled = isNfcSupported(this)

        // Both intents go out in order inside one coroutine, so the event info is set before
        // ticket loading starts.
        lifecycleScope.launch {
            viewModel(
                TicketDetailsViewModel.Intent.SetEventInfo(
                    this@TicketDetailsActivity.eventInfo,
                    ticketPosition ?: 0,
                    shouldUseDependentMessage
                )
            )
            viewModel(
                TicketDetailsViewModel.Intent.LoadTicketDetails(
                    isNFCEnabled,
                    superBowlOnly ?: false,
                    storedTicketsFileName
                )
            )
        }

        setContent {
            TicketsSDKTheme {
                TicketDetailsScaffold(
                    ::finish
                )
            }
        }

        // distinctUntilChanged shows the dialog once when the session state changes to Expired,
        // not again for each later UI state that carries the same session state.
        viewModel.uiState.map { it.sessionState }.distinctUntilChanged().collectWithLifecycle(
            this
        ) { sessionState ->
            if (sessionState is SessionState.Expired) {
                SessionExpiredAlert.showFailureAlertDialog(
                    this@TicketDetailsActivity,
                    lifecycleScope
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Time is resynced on every resume, including a return from the wallet screen.
        SecureEntryClock.getInstance(this).syncTime()
        // Sent on every resume, so one visit can report the barcode screen more than once.
        sendAnalyticsBarcodeShowed()
    }

    private fun sendAnalyticsBarcodeShowed() {
        val eventIdData = UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName,
            Bundle().apply {
                putString(
                    UserAnalyticsActions.ActionData.EVENT_ID.actionDataName,
                    eventId
                )
            }
        )
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(eventIdData)
    }

    /**
     * The Retrofit service is created with a snapshot of the host and Archtics access tokens and
     * the stored member emails; a missing email becomes an empty value through orEmpty.
     */
    private fun getViewModelFactoryV2(): GoogleBindingModel.Factory {
        val tokenManager = TokenManager.getInstance()
        val userInfoManager = UserInfoManager.getInstance()

        val googleBindingService = ConfigManager.getInstance().configurationWrapper.getRetrofit(
            this,
            SessionInterceptor.Data(
                tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                userInfoManager.memberId,
                userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email.orEmpty(),
                userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email.orEmpty()
            )
        ).create(GoogleBindingService::class.java)

        return GoogleBindingModel.Factory(GoogleBindingModel(GoogleBindingRepository(googleBindingService)))
    }

    /**
     * Only an ACTION_VIEW intent with data is treated as a binding redirect; that path returns
     * early and skips persistEventId, while every other launch persists the event from the extra.
     * If getActivity or the preferences give null, nothing is done but the method still returns.
     */
    private fun checkEventInfoBundle() {
        val action = intent?.action
        val uri = intent?.data

        if (action.equals(Intent.ACTION_VIEW, ignoreCase = true) && uri != null) {
            this.getActivity()?.let { activity ->
                activity.getPreferences(Context.MODE_PRIVATE)?.let { pref ->
                    eventId = pref.getString("JUMPTOEVENT_search_string", "")
                    // EventIdType.any lets the stored id match either an event id or an order id
                    // in getEventFromCache.
                    eventIdType = TicketsSDKSingleton.EventIdType.any
                    eventInfo = getEventFromCache()

                    val path = uri.path.orEmpty()
                    // Paths are matched with contains, and success is tested first, so a path such
                    // as "/bind/success" completes binding even if it also contains "failure".
                    when {
                        path.contains("success") -> {
                            // A missing token query parameter shows the generic toast. A token
                            // whose event has no auth source only logs an error, and binding is
                            // not attempted.
                            uri.getQueryParameter("token")?.let { token ->
                                eventInfo?.mSource?.toAuthSource()?.let { source ->
                                    googleBindingModel.completeGoogleBinding(
                                        source,
                                        token
                                    )
                                } ?: run {
                                    TMLog.e(
                                        EventTicketsView.TAG,
                                        "Unable to perform Google binding, authSource is null"
                                    )
                                }
                            } ?: Toast.makeText(
                                this,
                                "Unexpected Error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        path.contains("failure") -> {
                            Toast.makeText(
                                this,
                                "There was an error retrieving google id token",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        else -> {
                            Toast.makeText(
                                this,
                                "Unexpected Error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            return
        }
        persistEventId(this, eventInfo)
    }

    /**
     * Reads the latest cached event list, returns the first event matching eventId under the
     * current eventIdType and converts it with fromTmEvent; a null id type, a missing file or no
     * match all give null.
     */
    private fun getEventFromCache(): TmxEventListModel.EventInfo? {
        val eventFile = TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmxEventListResponseBody.TmEvent>>().getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        return eventIdType?.let { idType ->
            eventFile?.firstOrNull { eventItem ->
                when (idType) {
                    TicketsSDKSingleton.EventIdType.event -> {
                        checkEvent(eventItem)
                    }
                    TicketsSDKSingleton.EventIdType.order -> {
                        checkOrders(eventItem)
                    }
                    TicketsSDKSingleton.EventIdType.any -> {
                        checkEvent(eventItem) || checkOrders(eventItem)
                    }
                }
            }
        }?.let { TmxEventListModel.EventInfo.fromTmEvent(it) }
    }

    /**
     * All four ids are compared ignoring case, so an eventId of "abc" matches an mHostEventId of
     * "ABC".
     */
    private fun checkEvent(eventItem: TmxEventListResponseBody.TmEvent): Boolean {
        return eventItem.mHostEventId.equals(eventId, true) ||
            eventItem.mGlobalEventId.equals(eventId, true) ||
            eventItem.tapEventId.equals(eventId, true) ||
            eventItem.mArchticsEventCode.equals(eventId, true)
    }

    private fun checkOrders(eventItem: TmxEventListResponseBody.TmEvent): Boolean {
        // Any order in the event matching on any of its three order ids is enough; an event with
        // null hostOrders never matches.
        return eventItem.hostOrders?.any { order ->
            order.mOrderId.equals(eventId, true) ||
                order.mLegacyOrderId.equals(eventId, true) ||
                order.mDisplayOrderId.equals(eventId, true)
        } ?: false
    }

    private fun observeGoogleBindingResponse() {
        // Tied to this activity's lifecycle, so results arrive only while it is at least started.
        googleBindingModel.response.observe(this) {
            when (it) {
                is BaseResult.Success -> {
                    // Only a value equal to "OK", ignoring case, opens the wallet; other success
                    // values are ignored.
                    if (it.value.equals("OK", true)) {
                        saveToAndroidPay(eventId, saveToPayUrl)?.let {
                            startActivity(it)
                        } ?: Toast.makeText(
                            this,
                            "Google Wallet error",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                is BaseResult.SpecificError<GoogleAccountBindingError> -> {
                    // Only IdBoundToAnotherAccount shows a toast; any other specific binding error
                    // is silently ignored.
                    if (it.error is GoogleAccountBindingError.IdBoundToAnotherAccount) {
                        Toast.makeText(
                            this,
                            R.string.google_binding_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                is BaseResult.NetworkError, is BaseResult.GenericError -> {
                    // Network and generic failures are only logged, so the user gets no feedback
                    // for them.
                    TMLog.d("OrdersActivity", "add to wallet generic error")
                }
            }
        }
    }

    /**
     * Returns null only for a null URL, which makes the caller show the wallet error toast. Wallet
     * tracking is sent before the intent is built, and only when an event id is present.
     */
    private fun saveToAndroidPay(eventID: String?, url: String?): Intent? {
        if (url == null) return null
        eventID?.let { TmxProxyAnalyticsApi.getInstance().trackWallet(it) }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        return intent
    }
}
