/*
 * Holds the ticket page's state for PurchaseFragment. start runs once per view model: it fetches
 * the event, reports that ticket selection has started and posts the ticket selection URL. The
 * bridge calls back here both through the lambdas set in init and as its TicketWebViewListener,
 * and every result goes out through a LiveData, most of them wrapped in Event, which the fragment
 * observes. Sign-in state is read from TMAuthentication each time it is asked for; a token from
 * the sign-in screen is also kept, saved as checkout cookies and passed into CheckoutParams when
 * the page reaches checkout. Each method that reads tmPurchase, the configuration or
 * tmAuthentication needs start to have run first.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListener
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * State of the ticket page: the event (title, subtitle, toolbar), the ticket selection URL that
 * the web view loads, the member's sign-in (asked by the page, answered with the access token or
 * the sign-in screen) and the checkout that the page starts.
 */
internal class PurchaseViewModel(
    private val getTicketSelectionUrlUseCase: GetTicketSelectionUrlUseCase,
    private val saveCheckoutCookieUseCase: SaveCheckoutCookieUseCase,
    private val subtitleDateFormatter: SubtitleDateFormatter
) : ViewModel(), TicketWebViewListener {

    /** The page's bridge; its calls come back to this view model. */
    val ticketJavaScriptInterface: TicketJavaScriptInterface = TicketJavaScriptInterfaceImpl(this)

    /**
     * Set by start; any use before that throws UninitializedPropertyAccessException. The page's
     * URL is posted only after these are set, so calls from the loaded page always find them set.
     */
    lateinit var tmPurchase: TMPurchase
    lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    lateinit var tmAuthentication: TMAuthentication
    /**
     * Set by the fragment before start, and read when ticket selection starts.
     */
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null

    /** The event of the page, once fetched. */
    var eventDetails: DiscoveryEvent? = null
        /**
         * Written only by setEventForToolbar; while it is null, onCheckoutUrl does nothing and the
         * fragment skips sharing and its close analytics.
         */
        private set

    /**
     * The last token passed to setAccessToken; null means the checkout gets no token.
     */
    private var accessToken: String? = null
    /**
     * The view model outlives the fragment's recreation, and the recreated fragment calls start
     * again in onCreate; this flag stops the event from being fetched and the URL from being
     * posted a second time.
     */
    private var started = false
    private val userActionMapper = UALUserActionMapper()

    val openLoginMutableLiveData = MutableLiveData<Event<Unit>>()
    val openLoginLiveData: LiveData<Event<Unit>> = openLoginMutableLiveData

    private val urlMutableLiveData = MutableLiveData<Event<String>>()
    val urlLiveData: LiveData<Event<String>> = urlMutableLiveData

    private val titleMutableLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String> = titleMutableLiveData

    private val toolbarEventMutableLiveData = MutableLiveData<DiscoveryEvent>()
    val toolbarEventLiveData: LiveData<DiscoveryEvent> = toolbarEventMutableLiveData

    private val loginStatusMutableLiveData = MutableLiveData<Event<Boolean>>()
    val loginStatusLiveData: LiveData<Event<Boolean>> = loginStatusMutableLiveData

    private val checkoutMutableLiveData = MutableLiveData<Event<CheckoutParams>>()
    val checkoutLiveData: LiveData<Event<CheckoutParams>> = checkoutMutableLiveData

    private val pageViewMutableLiveData = MutableLiveData<Event<UALPageView>>()
    val pageViewLiveData: LiveData<Event<UALPageView>> = pageViewMutableLiveData

    private val userActionMutableLiveData = MutableLiveData<Event<UALUserAction>>()
    val userActionLiveData: LiveData<Event<UALUserAction>> = userActionMutableLiveData

    private val errorMutableLiveData = MutableLiveData<Event<String>>()
    val errorLiveData: LiveData<Event<String>> = errorMutableLiveData

    private val progressMutableLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> = progressMutableLiveData

    val subtitleDateFormat: SubtitleDateFormatter
        get() = subtitleDateFormatter

    /**
     * Each bridge callback either posts with postValue or launches in viewModelScope, so the
     * bridge can call it from any thread.
     */
    init {
        ticketJavaScriptInterface.onSignOut = {
            viewModelScope.launch { logoutAuthentication() }
        }
        ticketJavaScriptInterface.onShowSignInCallback = {
            viewModelScope.launch { sendAccessTokenOrOpenLogin() }
        }
        ticketJavaScriptInterface.onShowSignInWithJsonCallback = {
            viewModelScope.launch { sendAccessTokenOrOpenLogin() }
        }
        ticketJavaScriptInterface.onLoginStatusRequestedCallback = { postLoginStatus() }
        ticketJavaScriptInterface.onUpdateLoginCallback = { postLoginStatus() }
        // Malformed JSON becomes an empty map instead of an exception.
        ticketJavaScriptInterface.didViewQueueIt = { json ->
            viewModelScope.launch { checkLoginAndQueueView(jsonToMap(json)) }
        }
        // The page's loading animation drives the same progress bar as page loads do.
        ticketJavaScriptInterface.onStartAnimation = { progressMutableLiveData.postValue(true) }
        ticketJavaScriptInterface.onStopAnimation = { progressMutableLiveData.postValue(false) }
        ticketJavaScriptInterface.onError = { error -> errorMutableLiveData.postValue(Event(error)) }
    }

    /**
     * Starts the page once: the event is fetched (title, subtitle, toolbar), then the ticket
     * selection URL of its market is loaded.
     */
    fun start(
        tmPurchase: TMPurchase,
        configuration: TMPurchaseWebsiteConfiguration,
        authentication: TMAuthentication
    ) {
        if (started) return
        started = true
        this.tmPurchase = tmPurchase
        this.tmPurchaseWebsiteConfiguration = configuration
        this.tmAuthentication = authentication
        // The event is fetched first because its hostID is the id given to the URL use case; if
        // eventDetails is still null afterwards, the started report is skipped and the configured
        // eventId is used instead.
        viewModelScope.launch {
            fetchEventAndUpdateTitle(configuration.eventId)
            eventDetails?.let { tmPurchaseUserAnalyticsListener?.onTicketSelectionStarted(it) }
            val url = getTicketSelectionUrlUseCase.getUrl(
                getMarket(authentication, configuration),
                tmPurchase,
                configuration,
                eventDetails?.hostID ?: configuration.eventId
            )
            // The fragment's observer loads this URL into the web view.
            urlMutableLiveData.postValue(Event(url))
        }
    }

    /** The market of the page: the one the website configuration is for. */
    fun getMarket(
        authentication: TMAuthentication,
        configuration: TMPurchaseWebsiteConfiguration
    ): TMMarketDomain = configuration.hostType

    /**
     * Builds a new Discovery client on each call, using the purchase's apiKey and the configured
     * market; it needs start to have run first.
     */
    suspend fun fetchEventDetails(eventId: String): Resource<DiscoveryEvent> =
        TMDiscoveryAPI.Builder()
            .apiKey(tmPurchase.apiKey)
            .market(tmPurchaseWebsiteConfiguration.hostType)
            .build()
            .eventService
            .getEventDetailsResult(eventId)

    fun setTitleAndSubtitle(event: DiscoveryEvent) {
        // A null event name gives an empty title.
        titleMutableLiveData.postValue(event.name.orEmpty())
        subtitleDateFormatter.setSubtitle(event)
    }

    fun setEventForToolbar(event: DiscoveryEvent) {
        // This is the only place eventDetails is set.
        eventDetails = event
        toolbarEventMutableLiveData.postValue(event)
    }

    /**
     * Signs the web view in with [token] (the market's cookies), then tells the page that the
     * member is signed in.
     */
    fun setAccessToken(token: String) {
        // Kept before the cookies are saved, so a checkout started in the meantime already carries
        // the token.
        accessToken = token
        viewModelScope.launch {
            // The cookies are saved without a member id; the page is told it is signed in only
            // after the save returns.
            saveCheckoutCookieUseCase(
                SaveCheckoutCookieParams(
                    tmPurchase.environment,
                    getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration),
                    token,
                    null
                )
            )
            loginStatusMutableLiveData.postValue(Event(true))
        }
    }

    /** After the sign-in screen: the token is sent to the page, or the page is told it is signed out. */
    fun onLoginResult() {
        viewModelScope.launch {
            val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
            // The market's MFX flag decides how the token is read; a null or empty token counts as
            // signed out.
            val token = getAccessToken(tmAuthentication, isMFXMarket(market))
            if (token.isNullOrEmpty()) {
                loginStatusMutableLiveData.postValue(Event(false))
            } else {
                setAccessToken(token)
            }
        }
    }

    /** The page moved on to the checkout: the checkout screen opens on [url]. */
    fun onCheckoutUrl(url: String) {
        // Without the event, the checkout URL is dropped and no checkout opens; memberId stays at
        // its default of null.
        val event = eventDetails ?: return
        checkoutMutableLiveData.postValue(
            Event(
                CheckoutParams(
                    checkoutUrl = url,
                    discoveryEvent = event,
                    tmMarketDomain = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration),
                    environment = tmPurchase.environment,
                    accessToken = accessToken,
                    toolbarColor = tmPurchase.primaryColor
                )
            )
        )
    }

    private fun postLoginStatus() {
        viewModelScope.launch {
            val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
            val token = getAccessToken(tmAuthentication, isMFXMarket(market))
            // Only reports whether a token exists; unlike onLoginResult, it neither stores the
            // token nor saves cookies.
            loginStatusMutableLiveData.postValue(Event(!token.isNullOrEmpty()))
        }
    }

    /**
     * Only top-level keys are read, and nested values stay JSONObject or JSONArray; for example
     * {"a":1,"b":{"c":2}} gives "a" to 1 and "b" to the inner object.
     */
    private fun jsonToMap(json: String): Map<String, Any> = try {
        val jsonObject = JSONObject(json)
        jsonObject.keys().asSequence().associateWith { jsonObject.get(it) }
    } catch (e: Exception) {
        Timber.e("PurchaseViewModel invalid json $e")
        emptyMap()
    }

    override fun didViewPage(pageView: Map<String, String>) {
        // The name is looked up as data.name, then name, then data.page.name, and is empty if none
        // is present; for example a map with name "Seats" and data.page.name "Map" gives "Seats".
        val name = pageView["data.name"] ?: pageView["name"] ?: pageView["data.page.name"].orEmpty()
        pageViewMutableLiveData.postValue(Event(UALPageView(name, pageView)))
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        // The mapper turns the flat action map into a UALUserAction for the fragment's web
        // analytics listener.
        userActionMutableLiveData.postValue(Event(userActionMapper.fromMap(action)))
    }

    // Purchases are made in the checkout; the ticket page's commerce events are only logged.
    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        Timber.i("PurchaseViewModel didTransaction")
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        Timber.i("PurchaseViewModel didAddToCart")
    }

    /**
     * Both forms of the sign-in request take the same path, and the JSON payload is not read.
     */
    override fun onShowSignIn(json: String) {
        viewModelScope.launch { sendAccessTokenOrOpenLogin() }
    }

    override fun onShowSignIn() {
        viewModelScope.launch { sendAccessTokenOrOpenLogin() }
    }

    override fun onUpdateLogin() {
        postLoginStatus()
    }

    override fun onLoginStatusRequested() {
        postLoginStatus()
    }

    /**
     * The MFA start is only logged, and nothing is sent back to the page.
     */
    override fun onInitMFA(json: String) {
        Timber.i("PurchaseViewModel onInitMFA")
    }
}
