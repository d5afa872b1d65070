/*
 * Shows the tickets of a single event inside an activity. It first works out which event from the
 * launching intent, in one of three ways: a parcelable extra, a jump-to-event id looked up in the
 * cached event list and then over the network with timed retries, or a deep link returning from
 * Google account binding. A resolved event goes to the view model as SelectEvent, and the layout
 * is either a two-tab pager or one list fragment. Wallet saving stores a URL in saveToPayUrl and
 * opens it as an ACTION_VIEW intent. A package receiver reopens that URL once a particular package
 * is installed. The search state (eventId, eventIdType, request count) is shared by the cache
 * lookup, the network callbacks and the binding observer.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.EventIdType
import com.dranotix.tickets.util.persistEventId
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * Receives save-to-phone taps through AndroidPayCallback and the results of fetchEvents through
 * the onResponse and onError methods of TmxNetworkRequestListener.
 */
class EventTicketsView : TmxBaseActivity(),
    TmxSingleTicketView.AndroidPayCallback, TmxNetworkRequestListener, TicketsSdkKoinComponent {

    private val eventTicketsViewModel: EventTicketsViewModel by viewModel()
    private val eventListRepo: TmxEventListRepoImpl by inject()
    private val configManager: ConfigManager by inject()
    private val eventsRepository: EventsRepository by inject()
    private val eventListDataStore: TmxListDataStorage<TmxEventListResponseBody.TmEvent> by inject()
    /**
     * Posts delayed event-list retries on the main thread; onDestroy clears it, so no queued retry
     * runs after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var googleBindingModel: GoogleBindingModel
    /**
     * The event being shown, null until extras, the cache or a network response resolve it;
     * loadData does nothing while it is null.
     */
    private var eventInfo: TmxEventListModel.EventInfo? = null
    private var eventId: String? = null
    /**
     * How eventId is matched; while this is null, getEventFromCache and handleResponse both return
     * null whatever the list holds.
     */
    private var eventIdType: EventIdType? = null
    /**
     * Counts event-list requests. Every fetchEvents call increments it, including calls from
     * binding errors and cancelled wallet results, and it bounds the retries in onResponse and
     * onError.
     */
    private var mNumOfEventListInquiry = 0
    /**
     * Last wallet URL, kept so the package receiver and the binding success path can open it
     * later.
     */
    private var saveToPayUrl: String? = null

    /**
     * Ticket from the last save-to-phone tap; the package receiver only reads its eventId, for
     * wallet analytics.
     */
    private var eventTicket: EventTicket? = null
    private val binding: TicketsActivityEventTicketsBinding by lazy {
        TicketsActivityEventTicketsBinding.inflate(
            layoutInflater
        )
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.ticketsTbEventTickets
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A new factory is built on every create, but ViewModelProvider only uses it when no
        // GoogleBindingModel is already stored for this activity.
        googleBindingModel = ViewModelProvider(this, getViewModelFactory())[GoogleBindingModel::class.java]
        registerGpayReceiver()
        // Runs before setupView so that the layout choice sees an eventInfo taken from the extras
        // or the cache.
        checkEventInfoBundle()
        observeGoogleBindingResponse()
        setupView()
        binding.root.handleEdgeToEdge(binding.ticketsTbEventTickets)
    }

    /**
     * The layout is chosen once per create, from the eventInfo known at that moment; an event
     * found later by network does not re-run this choice.
     */
    private fun setupView() {
        val isUpsellEnabled = configManager.upsellAddOnsEnabled
        val disableUpsell = eventInfo?.disableAddOns
        val isArchtics = eventInfo?.mSource?.toBackendName() == TMLoginApi.BackendName.ARCHTICS

        // && binds tighter than ||, so Archtics events always get tabs. Other events get tabs only
        // when upsell is enabled and disableAddOns is exactly false; a null eventInfo or a null
        // flag gives the single list.
        if (isUpsellEnabled && disableUpsell == false || isArchtics) {
            binding.ticketsFragmentContainerView.visibility = View.GONE
            val adapter =
                EventTicketsPagerAdapter(supportFragmentManager, lifecycle)
            // Swiping is off, so pages change only through tab taps.
            binding.ticketsListPager.isUserInputEnabled = false
            binding.ticketsListPager.adapter = adapter
            binding.ticketsListTabLayout.visibility = View.VISIBLE
            binding.ticketsListTabLayout.setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
            val tabLayout = binding.ticketsListTabLayout
            TabLayoutMediator(
                tabLayout, binding.ticketsListPager
            ) { tab: TabLayout.Tab, position: Int ->
                if (position == 0) {
                    tab.text = getString(R.string.upsell_my_tickets)
                } else {
                    tab.text = getString(R.string.upsell_add_ons)
                }
            }.attach()
        } else {
            binding.ticketsListTabLayout.visibility = View.GONE
            supportFragmentManager.beginTransaction()
                .replace(binding.ticketsFragmentContainerView.id, EventTicketsListView())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun loadData() {
        eventInfo?.also {
            eventTicketsViewModel(EventTicketsViewModel.Intent.SelectEvent(it))
        }
    }

    /**
     * The request answers through onResponse or onError; the count rises as soon as the request is
     * issued.
     */
    private fun fetchEvents() {
        eventListRepo.getEventList(this)
        mNumOfEventListInquiry++
    }

    /**
     * Makes two passes over the cached list. With eventId "123" and type order, the strict pass
     * looks for a host order id equal to "123". Only if that fails does the second pass accept the
     * first Microflex event that has no host orders.
     */
    private fun getEventFromCache(): TmxEventListModel.EventInfo? {
        val results =
            eventListDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        eventIdType?.let { eventIdType ->
            (results?.firstOrNull { matchesEvent(it, eventIdType, false) }
                ?: results?.firstOrNull { matchesEvent(it, eventIdType, true) })?.let { value ->
                return TmxEventListModel.EventInfo.fromTmEvent(value)
            }
        }
        return null
    }

    private fun checkEventInfoBundle() {
        val action = intent?.action
        val uriSearchData = intent?.data
        // The three branches are a deep link back from binding, a jump-to-event request, and an
        // ordinary launch with a selected_event extra.
        if (action != null && action.equals(Intent.ACTION_VIEW, true)) {
            // The ticket-id observer is registered only on this deep-link path.
            observeTicketId()

            uriSearchData?.let { data ->
                if (data.path?.isNotEmpty() == true && data.path?.contains("success") == true) {
                    data.getQueryParameter("token")?.let { token ->
                        startGoogleBinding(googleToken = token)
                    }
                } else if (data.path?.isNotEmpty() == true && data.path?.contains("failure") == true) {
                    Toast.makeText(
                        this,
                        "There was an error retrieving google id token",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                }
            }
        } else if (action != null && action.equals("android.intent.action.VIEW_EVENT", true)) {
            eventId = intent.getStringExtra("JUMPTOEVENT_search_string")
            // valueOf throws IllegalArgumentException unless the non-blank extra is exactly a
            // constant name. A blank or missing extra leaves the type null, so every lookup misses
            // and ends in NOT_FOUND once the retries run out.
            eventIdType =
                intent.getStringExtra("JUMPTOEVENT_id_type")?.takeIf { it.isNotBlank() }?.let {
                    EventIdType.valueOf(
                        it
                    )
                }
            // The cache is tried first; the network is queried only when the cache has no match.
            if (!eventId.isNullOrBlank()) {
                eventInfo = getEventFromCache()
                if (eventInfo == null) {
                    fetchEvents()
                }
            } else {
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.EMPTY_ID, "Event/Order id is empty"
                    )
                )
            }
        } else {
            intent.extras?.also {
                eventInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(
                            "selected_event",
                            TmxEventListModel.EventInfo::class.java
                        )
                    } else {
                        // Before API 33 the typed getParcelable is unavailable, so the untyped
                        // call is cast safely; a value of another type yields null.
                        @Suppress("DEPRECATION") it.getParcelable<Parcelable>(
                            "selected_event"
                        ) as? TmxEventListModel.EventInfo
                    }

                // Called with whatever was read, null included.
                persistEventId(this, eventInfo)
            }
        }

        // Only an event resolved synchronously reaches the view model here; a network lookup
        // reaches it later through onResponse and loadData.
        eventInfo?.also {
            eventTicketsViewModel(EventTicketsViewModel.Intent.SelectEvent(it))
        }
    }

    /**
     * Replaces any intent-supplied id with the one saved in the activity's private preferences
     * (default ""). It sets type any, so both event ids and order ids can match.
     */
    private fun getEventId() {
        this.getActivity()?.also {
            val settings: SharedPreferences? = it.getPreferences(Context.MODE_PRIVATE)
            if (settings != null) {
                eventId = settings.getString("JUMPTOEVENT_search_string", "")
                eventIdType = EventIdType.any
            }
        }
    }

    private fun checkEvent(it: TmEvent): Boolean {
        // The non-short-circuit or evaluates all four comparisons; each one ignores case.
        return it.mHostEventId.equals(eventId, true) or it.mGlobalEventId.equals(eventId, true) or
                it.tapEventId.equals(eventId, true) or it.mArchticsEventCode.equals(eventId, true)
    }

    private fun matchesEvent(
        it: TmEvent, idType: EventIdType, desparate: Boolean
    ): Boolean = when(idType) {
        EventIdType.event -> checkEvent(it)
        EventIdType.order -> checkOrders(it, desparate)
        EventIdType.any -> (checkEvent(it) || checkOrders(it, desparate))
    }

    private fun checkOrders(it: TmEvent, desparate: Boolean): Boolean {
        // Microflex events without host orders match when nothing else did
        if (desparate && it.source == EventSource.MICROFLEX && it.hostOrders.isNullOrEmpty()) return true
        // Matches eventId, ignoring case, against the order id, legacy id or display id of any
        // host order; null hostOrders gives false.
        if (it.hostOrders?.any { order ->
                order.mOrderId.equals(
                    eventId, true
                ) or order.mLegacyOrderId.equals(eventId, true) or order.mDisplayOrderId.equals(
                    eventId, true
                )
            } == true) return true
        return false
    }

    private fun retryLoadEventList() {
        // The delay is (MAX_NUMBER_OF_RETRYS − requests so far) seconds times five. After the
        // first request, count 1 gives 2000 ms × 5 = 10000 ms; count 2 gives 5000 ms; count 3
        // gives 0 ms.
        handler.postDelayed(
            {
                fetchEvents()
            },
            TimeUnit.SECONDS.toMillis(MAX_NUMBER_OF_RETRYS - mNumOfEventListInquiry.toLong()) * 5
        )
    }

    private fun getViewModelFactory(): GoogleBindingModel.Factory {
        // The binding service's Retrofit client is built from the current HOST and ARCHTICS tokens
        // and member data.
        val data = getSessionData()

        val retrofit = configManager.configurationWrapper.getRetrofit(this, data)
        val googleBindingService = retrofit.create(GoogleBindingService::class.java)
        val repository = GoogleBindingRepository(googleBindingService)
        val googleBindingModel = GoogleBindingModel(repository)
        return GoogleBindingModel.Factory(googleBindingModel)
    }

    /**
     * Finds the event in the cache using the preference id with type any and converts its source
     * to an auth source. If either step yields nothing, the binding is only logged and never sent.
     */
    private fun startGoogleBinding(googleToken: String) {
        getEventId()
        val event = getEventFromCache()
        event?.mSource?.toAuthSource()?.let {
            googleBindingModel.completeGoogleBinding(it, googleToken)
        } ?: run {
            TMLog.e(TAG, "Unable to perform Google binding, authSource is null")
        }
    }

    private fun getAndroidWalletJwt(ticketId: String) {
        // Only stores the URL; the Success branch of observeGoogleBindingResponse opens it once
        // binding reports "OK".
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(applicationContext, ticketId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerGpayReceiver in onCreate; each registration must be unregistered
        // exactly once.
        unregisterReceiver(gPayReceiver)
        eventTicketsViewModel(EventTicketsViewModel.Intent.DeleteTempFiles)
        eventsRepository.clear()
        // Drops pending retries so fetchEvents cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    private fun observeGoogleBindingResponse() {
        val response = googleBindingModel.response
        response.observe(this) {
            when (it) {
                is BaseResult.GenericError,
                is BaseResult.NetworkError,
                -> {
                    // Both error kinds still try to show the event: from the cache if possible,
                    // otherwise through a new network request.
                    eventInfo = getEventFromCache()
                    if (eventInfo != null) {
                        loadData()
                    } else {
                        fetchEvents()
                    }
                }

                is BaseResult.SpecificError -> {
                    eventInfo = getEventFromCache()
                    if (eventInfo != null) {
                        loadData()
                    } else {
                        fetchEvents()
                    }

                    // Only this specific binding error also tells the user; other specific errors
                    // just reload the event.
                    if (it.error is GoogleAccountBindingError.IdBoundToAnotherAccount) {
                        Toast.makeText(this, R.string.google_binding_error_message, Toast.LENGTH_SHORT).show()
                    }
                }

                is BaseResult.Success -> {
                    // Only a success payload of "OK", in any case, opens
                    // the wallet, and with no stored URL the user gets a toast.
                    if (it.value.equals("OK", true)) {
                        saveToAndroidPay(eventId, saveToPayUrl)?.let {
                            // Launched for a result so that a cancelled wallet screen triggers a
                            // list refetch. The toast appears only when no URL is stored, since
                            // the launch branch yields Unit, not null.
                            startForResultBinding.launch(it)
                        } ?: Toast.makeText(
                            this,
                            "Google Wallet error",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
    }

    private fun observeTicketId() {
        // Each emitted ticket id reloads eventId from preferences and asks the binding model for
        // that ticket's wallet URL.
        TicketGoogleBinding.handler.ticketId.observe(this) {
            getEventId()
            getAndroidWalletJwt(
                it,
            )
        }
    }

    private fun saveToAndroidPay(eventId: String?, url: String?): Intent? {
        // Returns null only when the URL is null; the wallet analytics event is tracked only when
        // an eventId is also present.
        return url?.let {
            eventId?.let { TmxProxyAnalyticsApi.getInstance().trackWallet(it) }
            val uri: Uri = Uri.parse(it)
            Intent(Intent.ACTION_VIEW).apply {
                data = uri
            }
        }
    }

    private val gPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                if (it.action != null && it.data != null) {
                    // Uri equality compares the full string form, so only the installation of that
                    // one package triggers the wallet reopen.
                    if (it.action.equals(Intent.ACTION_PACKAGE_ADDED) &&
                        it.data == Uri.parse(GOOGLE_PAY_INSTALLED_PACKAGE)
                    ) {
                        val url = saveToPayUrl
                        if (!url.isNullOrEmpty()) {
                            saveToAndroidPay(eventTicket?.eventId, url)?.let { payIntent ->
                                startActivity(payIntent)
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "Google Wallet error",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }
        }
    }

    private fun registerGpayReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so without this scheme the
            // filter would match none of them.
            addDataScheme("package")
        }
        registerReceiver(gPayReceiver, filter)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String) {
        // Stored before opening so the package receiver can retry with the same ticket and URL
        // after an install.
        this.eventTicket = eventTicket
        this.saveToPayUrl = url

        saveToAndroidPay(eventTicket.eventId, url)?.let {
            startActivity(it)
        } ?: Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val startForResultBinding = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        when (it.resultCode) {
            // Only a cancel refetches the event list; every other result code is ignored.
            Activity.RESULT_CANCELED -> fetchEvents()

            else -> {}
        }
    }

    private fun getSessionData(): SessionInterceptor.Data {
        val tmsTokenManager = TokenManager.getInstance()
        val userInfoManager = UserInfoManager.getInstance()

        val accessToken = tmsTokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val gatewayAccessToken = tmsTokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val memberId = userInfoManager.memberId
        // Missing stored member info for a backend gives an empty email rather than null.
        val currentEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""
        val microflexEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email ?: ""
        return SessionInterceptor.Data(
            accessToken,
            gatewayAccessToken,
            memberId,
            currentEmail,
            microflexEmail,
        )
    }

    private fun handleResponse(response: String): TmxEventListModel.EventInfo? {
        // Applies the same strict-then-desparate two-pass match as getEventFromCache, this time to
        // the freshly parsed response.
        val results = TmxEventListResponseBody.fromJson(response)
        eventIdType?.also { eventIdType ->
            return (results?.events?.firstOrNull { matchesEvent(it, eventIdType, false)}
                ?: results?.events?.firstOrNull { matchesEvent(it, eventIdType, true)})?.let { foundIt ->
                TmxEventListModel.EventInfo.fromTmEvent(foundIt)
            }
        }
        return null
    }

    companion object {
        const val REQUEST_VIEW_BARCODES = 2001
        /**
         * Because onResponse and onError compare with <=, a lookup makes the first request plus
         * three retries, four in total.
         */
        const val MAX_NUMBER_OF_RETRYS = 3
        const val MAX_NUMBER_OF_SUCCESS_RETRYS = 3

        private const val GOOGLE_PAY_INSTALLED_PACKAGE =
            "package:com.google.android.apps.nbu.paisa.user"

        val TAG: String = javaClass.name
    }

    override fun onResponse(response: String?) {
        // A null response keeps the previous eventInfo; a non-null one replaces it, possibly with
        // null when nothing matches.
        response?.let {
            eventInfo = handleResponse(it)
        }
        if (eventInfo != null) {
            loadData()
        } else if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
            retryLoadEventList()
        } else {
            TMLog.e(TAG, "Could not find event / order.")
            JumpToOrderEventDelegate.handler.sendResponseMessage(
                JumpToOrderOrEventResult(
                    JumpToOrderOrEventResultType.NOT_FOUND, "Could not find event / order."
                )
            )
            finish()
        }
    }

    override fun onError(statusCode: Int, error: String?) {
        // Shares the request count with onResponse. Once the retries are used up, it reports
        // NETWORK_ERROR to the jump delegate and finishes.
        if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
            retryLoadEventList()
        } else {
            TMLog.e(
                TAG,
                "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
            )
            JumpToOrderEventDelegate.handler.sendResponseMessage(
                JumpToOrderOrEventResult(
                    JumpToOrderOrEventResultType.NETWORK_ERROR,
                    "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
                )
            )
            finish()
        }
    }
}
