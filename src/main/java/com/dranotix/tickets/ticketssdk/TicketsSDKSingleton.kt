package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.AuthStateChange
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.accountgroups.AccountGroups
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.core.ui.ClientColors
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.orderupgrade.OrderUpgrade
import com.dranotix.tickets.util.CommonUtils

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Singleton class responsible for managing and configuring the Tickets SDK.
 *
 * This object provides functionality for:
 *  * - Initializing the SDK with the application context
 *  * - Managing authentication state and flows
 *  * - Handling session expiration and refresh
 *  * - User authentication (login/logout)
 *  * - Order management and navigation
 *  * - Event listing and management
 *  * - UI customization and configuration
 *  * - Environment configuration
 *
 *  Usage:
 *  ```kotlin
 *  // Initialize in your Application class
 *  TicketsSDKSingleton.init(application)
 *
 *  // Listen to session expiration
 *  TicketsSDKSingleton.sessionExpiredDelegate.collect { ... }
 *  ```
 *
 *  @see TicketsSDKClient
 *  @see TMAuthentication
 */
object TicketsSDKSingleton {

    /** Initialization flag to ensure init() is called before use */
    private var isInitialized = AtomicBoolean(false)

    /**
     * Constant names are written into intent extras as strings, so renaming a constant changes the
     * value the receiving screen reads.
     */
    enum class EventIdType { event, order, any }

    enum class ActionType { view, sell, transfer }

    enum class WebEnvironment {
        Production,
        Staging,
        Preprod,
        Preprod2,
        Preprod3,
        QA,
        Alpha,
        Beta,
        AppDemo
    }

    enum class SDKEnvironment {
        Production,
        Staging,
        StagingK8s,
        Preprod,
        QA,
        FastlyProduction,
        FastlyStaging,
        FastlyPreprod,
        FastlyQA,
        TeamProduction,
        TeamStaging,
        TeamPreprod,
        TeamQA,
    }

    enum class HostEnvironment { US, UK }

    /**
     * Fixed wait, in milliseconds, used by invalidateAndWaitForPropagation.
     */
    private const val REFRESH_DELAY_MS = 3000L

    /**
     * No replay and no buffer, so an emission made while nobody is collecting is dropped;
     * collectors must subscribe before a session expiry is emitted.
     */
    internal val sessionExpiredMutableFlow = MutableSharedFlow<Unit>()

    /**
     * The guard is on this public getter; internal code emits through sessionExpiredMutableFlow
     * without any init check.
     */
    val sessionExpiredDelegate: Flow<Unit>
        get() {
            ensureInitialized()
            return sessionExpiredMutableFlow.asSharedFlow()
        }

    /**
     * Unlike the other getters this does not check init. It is read at access time, so a flow
     * taken before a client is set stays empty for good.
     */
    val authStateFlow: Flow<com.dranotix.authenticationsdk.AuthStateChange>
        get() = ticketsSDKClient?.getTmAuthentication()?.getAuthStateFlow() ?: emptyFlow()

    // ---------------------------
    // Private Fields
    // ---------------------------
    private var ticketsSDKClient: TicketsSDKClient? = null

    private var logoutMenuCallback: (() -> Unit)? = null

    /**
     * Only a weak reference is held, so the registrant must keep its own strong reference or the
     * listener can be collected. The getter throws before init; the setter does not check.
     */
    @get:JvmName("contextMenuListenerReference")
    var contextMenuListener: WeakReference<ContextMenuListener>? = null
        get () {
            ensureInitialized()
            return field
        }

    private val TAG: String = TicketsSDKSingleton::class.java.name

    /**
     * The getter throws before init; the setter has no check.
     */
    @get:JvmName("canShowHelpValue")
    @set:JvmName("canShowHelpValue")
    var canShowHelp: Boolean = false
        get () {
            ensureInitialized()
            return field
        }

    /**
     * The getter throws before init; the setter has no check.
     */
    @get:JvmName("hideLogoutButtonValue")
    var hideLogoutButton: Boolean = false
        get () {
            ensureInitialized()
            return field
        }
    /**
     * One-shot flag: set by invalidateServerCache and consumed by needInvalidateCache.
     */
    private val mDoInvalidateServerCache = AtomicBoolean(false)

    @get:JvmName("hostEnvironmentValue")
    @set:JvmName("hostEnvironmentValue")
    internal var hostEnvironment = HostEnvironment.US

    var orderDelegate: TicketsOrderDelegate? = null

    @get:JvmName("moduleDelegateValue")
    @set:JvmName("moduleDelegateValue")
    var moduleDelegate: TicketsModuleDelegate? = null

    /** A weak reference to the registered context menu listener, null when none is registered. */
    @Suppress("UNCHECKED_CAST")
    fun getContextMenuListener(): WeakReference<ContextMenuListener?>? =
        contextMenuListener as WeakReference<ContextMenuListener?>?

    fun getCanShowHelp(): Boolean = canShowHelp

    fun setCanShowHelp(canShowHelp: Boolean) {
        this.canShowHelp = canShowHelp
    }

    fun getHideLogoutButton(): Boolean = hideLogoutButton

    fun getModuleDelegate(): TicketsModuleDelegate? = moduleDelegate

    fun setModuleDelegate(moduleDelegate: TicketsModuleDelegate?) {
        this.moduleDelegate = moduleDelegate
    }

    internal fun getHostEnvironment(): HostEnvironment = hostEnvironment

    internal fun getClientColors(): ClientColors = clientColors

    /** The accounts SDK client of the tickets client, null before one is set. */
    val tmAuthentication: TMAuthentication?
        get() = getTMAuthentication()

    @get:JvmName("tMAuthenticationValue")
    val tMAuthentication: TMAuthentication?
        get() = getTMAuthentication()

    /** The handler that the SDK's user analytics events go to. */
    val tmxAnalytics: UserAnalyticsDelegate.Handler
        get() = UserAnalyticsDelegate.handler

    /** The web environment of the account manager pages. */
    @set:JvmName("webEnvironmentValue")
    var webEnvironment: WebEnvironment
        get() = TmxGlobalConstants.webEnvironment
        set(value) {
            TmxGlobalConstants.setWebEnvironment(value)
        }

    /** The tickets client; setting it is [setTicketsSdkClient]. */
    @get:JvmName("ticketsSdkClientValue")
    @set:JvmName("ticketsSdkClientValue")
    var ticketsSdkClient: TicketsSDKClient?
        get() = ticketsSDKClient
        set(value) {
            value?.let { setTicketsSdkClient(it) }
        }

    // Client colors, unspecified when no client is set
    @get:JvmName("clientColorsValue")
    internal val clientColors: ClientColors
        get() = ticketsSDKClient?.getColors()
            ?: ClientColors(Color.Unspecified, Color.Unspecified)

    /**
     * Defaults to true, so the SDK handles edge-to-edge unless the host turns it off.
     */
    private var enableHandleEdgeToEdge: Boolean = true

    /**
     * Initialize the Tickets SDK. Must be called before any other SDK method.
     * Typically called in Application class's onCreate().
     *
     * @param application The application context
     *
     * Example:
     *
     * class MyApp : Application() {
     *      override fun onCreate() {
     *          super.onCreate()
     *          TicketsSDKSingleton.init(application = this)
     *      }
     *  }
     */
    fun init(application: Application) {
        // The flag is set only after the Koin modules load, so ensureInitialized() passes only
        // once dependency lookups can succeed.
        TicketsSdkKoinContext.loadModules(application)
        isInitialized.set(true)
    }

    /** True once init() has loaded the SDK's modules in this process. */
    fun isSdkInitialized(): Boolean = isInitialized.get()

    /**
     * Checks if the SDK has been initialized via init().
     * @throws IllegalStateException if SDK is not initialized.
     */
    private fun ensureInitialized() {
        // Throws IllegalStateException with the message below when init() has not run.
        check(isInitialized.get()) {
            "TicketsSDKSingleton.init() must be called before using the SDK. " +
                    "Typically, this should be done in your Application class's onCreate() method."
        }
    }

    /**
     * Sets the TicketsSDKClient instance for this singleton.
     *
     * @param client The client instance
     * @throws IllegalStateException if SDK is not initialized
     */
    fun setTicketsSdkClient(client: TicketsSDKClient) {
        ensureInitialized()
        this.ticketsSDKClient = client
    }

    /**
     * Gets the TMAuthentication instance for authentication operations.
     *
     * @return TMAuthentication instance, or null if not available
     * @throws IllegalStateException if SDK is not initialized
     */
    fun getTMAuthentication(): TMAuthentication? {
        ensureInitialized()
        return ticketsSDKClient?.getTmAuthentication()
    }

    /**
     * Returns intent which should be used to handle login(Authentication).
     * @param activity FragmentActivity
     * @param loginType Mode for login flow; default value in null
     * @throws IllegalStateException if SDK is not initialized
     * @return Intent
     */
    fun getLoginIntent(
        activity: FragmentActivity,
        loginType: com.dranotix.authenticationsdk.TMAuthentication.LoginType? = null
    ): Intent? {
        ensureInitialized()

        // Returns null when no client is set; otherwise the login intent is tagged with the SDK
        // version string.
        return ticketsSDKClient?.login(activity, loginType)
            ?.putExtra("LOGIN_LANDING_PAGE_NAME_AND_VERSION", "Tickets v$versionNumber")
    }

    /**
     * Performs user logout operation.
     *
     * @param listener Optional callback invoked after logout completes
     * @throws IllegalStateException if SDK is not initialized
     */
    suspend fun logout(listener: (() -> Unit)? = null) {
        ensureInitialized()
        ticketsSDKClient?.logout(listener)
    }

    /**
     * Returns Fragment that holds list of events and orders
     * @param context caller context
     * @throws IllegalStateException if SDK is not initialized
     * @return Fragment
     */
    fun getEventsFragment(context: Context): Fragment? {
        ensureInitialized()
        return ticketsSDKClient?.getEventsFragment()
    }

    @Deprecated(
        message = "This function is equivalent to getEventsFragment. Will be removed soon"
    )
    suspend fun getEventsFragmentByMemberId(memberId: String?): Fragment? {
        ensureInitialized()
        return ticketsSDKClient?.getEventsFragmentByMemberId(memberId.orEmpty())
    }

    /**
     * Returns user details
     * @throws IllegalStateException if SDK is not initialized
     * @return TMMemberInfo
     */
    suspend fun getDetails(): TMMemberInfo? {
        ensureInitialized()
        return ticketsSDKClient?.getDetails()
    }

    /**
     * Returns user account groups
     * @throws IllegalStateException if SDK is not initialized
     * @return AccountGroups (list of groups that user belongs to)
     */
    suspend fun fetchAccountGroups(): AccountGroups? {
        ensureInitialized()
        // Null when there is no client, when the fetch returns null, or when its result is not a
        // success.
        val tmAuthentication = ticketsSDKClient?.getTmAuthentication() ?: return null
        return tmAuthentication.fetchAccountGroups()
            ?.getOrNull() as? AccountGroups
    }

    /**
     * Returns user details from given member id
     * @param memberId user member id
     * @throws IllegalStateException if SDK is not initialized
     * @return TMMemberInfo
     */
    internal suspend fun getDetailsByMemberId(memberId: String?): TMMemberInfo? {
        ensureInitialized()
        return ticketsSDKClient?.getDetailsByMemberId(memberId.orEmpty())
    }

    /**
     * Register [ContextMenuListener] for events context menu actions
     * @param listener ContextMenuListener
     * @throws IllegalStateException if SDK is not initialized
     * @see jumpToOrderOrEvent
     */
    fun registerContextMenuListener(listener: ContextMenuListener) {
        ensureInitialized()
        contextMenuListener = WeakReference(listener)
    }

    /**
     * Unregister context menu listener [ContextMenuListener]
     * @throws IllegalStateException if SDK is not initialized
     * @see jumpToOrderOrEvent
     */
    fun unregisterContextMenuListener() {
        ensureInitialized()
        contextMenuListener = null
    }

    /**
     * Add LOG OUT menu item to toolbar of tickets Events page and trigger an event on click
     * @param listener callback triggered on LOG OUT menu item click
     * @throws IllegalStateException if SDK is not initialized
     */
    fun addLogoutMenuItemToEventsScreen(listener: () -> Unit) {
        ensureInitialized()
        logoutMenuCallback = listener
    }

    fun getLogoutMenuItemCallback(): (() -> Unit)? {
        ensureInitialized()
        return logoutMenuCallback
    }

    /**
     * Present order upgrade page
     * @param context context that can handle an intent to start Activity with order upgrade screen
     * @throws IllegalStateException if SDK is not initialized
     */
    fun presentOrderUpgrade(context: Context, forClientID: String?) {
        ensureInitialized()
        OrderUpgrade().openOrderUpgradeWebView(context, forClientID)
    }

    fun needInvalidateCache(): Boolean {
        ensureInitialized()
        // Reads and clears the flag in one atomic step, so after one invalidation exactly one
        // caller sees true, even when several ask at once; every later call sees false until the
        // flag is set again.
        return mDoInvalidateServerCache.compareAndSet(true, false)
    }

    internal fun invalidateServerCache() {
        mDoInvalidateServerCache.set(true)
    }

    /**
     * Raises the invalidation flag, then suspends for REFRESH_DELAY_MS (3000 ms) before returning,
     * so the caller resumes only after that fixed wait.
     */
    internal suspend fun invalidateAndWaitForPropagation() {
        invalidateServerCache()
        delay(REFRESH_DELAY_MS)
    }

    /**
     * jump to oder or event and show order for the event; oderId search string have higher priority
     * @param context context of view from which jump is started
     * @param eventId search string to find appropriate event order or deep link
     * @throws IllegalStateException if SDK is not initialized
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String) {
        ensureInitialized()
        // Delegates with EventIdType.any, so the search string is not limited to orders or events.
        this.jumpToOrderOrEvent(context, eventId, TicketsSDKSingleton.EventIdType.any)
    }

    /**
     * Controls whether the SDK should handle edge-to-edge display behavior.
     * When enabled, the SDK will automatically handle window insets and display cutouts.
     *
     * @param enable Whether to enable edge-to-edge handling
     * @throws IllegalStateException if SDK is not initialized
     */
    fun enableHandleEdgeToEdge(enable: Boolean) {
        ensureInitialized()
        enableHandleEdgeToEdge = enable
    }

    fun isEnableHandleEdgeToEdge():Boolean {
        ensureInitialized()
        return enableHandleEdgeToEdge
    }

    private var enableTMBrandedTicket: Boolean = false

    fun setUseTMBrandedTicket(enable: Boolean) {
        ensureInitialized()
        enableTMBrandedTicket = enable
    }

    fun useTMBrandedTicket(): Boolean {
        ensureInitialized()
        return enableTMBrandedTicket
    }

    /**
     * jump to oder or event and show order for the event; oderId search string have higher priority
     * @param context context of view from which jump is started
     * @param eventId search string to find appropriate event order or deep link
     * @param eventIdType filtration type for search string (order or event)
     * @throws IllegalStateException if SDK is not initialized
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String, eventIdType: EventIdType) {
        ensureInitialized()
        // Only logs; the jump still goes ahead without a running events screen.
        if (getEventsFragment(context) == null) {
            TMLog.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.")
        }
        TMLog.d(TAG, "jumpToOrder launched")
        // Marks the server cache stale so the next needInvalidateCache() call returns true.
        TicketsSDKSingleton.invalidateServerCache()
        val eventListFragment = getEventsFragment(context)?.let { getFragmentByClass(it, TmxEventListView::class.java.name) }
        // refresh event list to have return point
        if (eventListFragment != null && eventListFragment is TmxEventListView) {
            TMLog.d(TAG, "EventListView is not found, launching in background to have the way to return")
            eventListFragment.refreshEventList()
        }
        // make deep linking
        val className: Class<*>
        // The ConfigManager setting decides which screen handles the deep link: OrdersActivity
        // when forced, EventTicketsView otherwise.
        if (TicketsSdkKoinContext.koin.get<ConfigManager>().forceTicketsDesignVersion) {
            className = OrdersActivity::class.java
        } else {
            className = EventTicketsView::class.java
        }

        val eventIntent = Intent(context, className)
            .setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", eventIdType.name)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (context !is Activity) {
            eventIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(eventIntent)

    }

    /**
     * jump to oder or event and show order for the event; oderId search string have higher priority
     * @param context context of view from which jump is started
     * @param eventId search string to find appropriate event order or deep link
     * @param actionType search string for specific action for appropriate event on order or deep link
     * @throws IllegalStateException if SDK is not initialized
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String?, actionType: ActionType) {
        ensureInitialized()
        if (getEventsFragment(context) == null) {
            TMLog.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.")
        }
        TMLog.d(TAG, "jumpToOrder launched")
        TicketsSDKSingleton.invalidateServerCache()
        val eventListFragment = getEventsFragment(context)?.let { getFragmentByClass(it, TmxEventListView::class.java.name) }
        // refresh event list to have return point
        if (eventListFragment != null && eventListFragment is TmxEventListView) {
            TMLog.d(TAG, "EventListView is not found, launching in background to have the way to return")
            eventListFragment.refreshEventList()
        }
        // make deep linking
        val className: Class<*>
        if (TicketsSdkKoinContext.koin.get<ConfigManager>().forceTicketsDesignVersion) {
            className = OrdersActivity::class.java
        } else {
            className = EventTicketsView::class.java
        }

        val eventIntent = Intent(context, className)
            .setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", "any")
            .putExtra("JUMPTOEVENT_action_type", actionType.name)

        if (context !is Activity) {
            eventIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(eventIntent)
    }

    /**
     * Sets the SDK environment to be used for all API calls and operations.
     *
     * This determines which backend infrastructure the app will communicate with.
     *
     * @param context Application context
     * @param env SDK environment (Production, Staging, etc.)
     * @param hostEnvironment Geographic region (US or UK)
     * @throws IllegalStateException if SDK is not initialized
     */
    fun setEnvironment(
        context: Context,
        env: SDKEnvironment,
        hostEnvironment: HostEnvironment
    ) {
        ensureInitialized()
        // Stored here as well as passed to TmxGlobalConstants, so hostEnvironment reflects the
        // last call.
        this.hostEnvironment = hostEnvironment
        TmxGlobalConstants.setEnvironment(env, hostEnvironment, context)
    }

    @Deprecated(message = "This function is deprecated and will be removed soon")
    fun setWebEnvironment(webEnv: WebEnvironment) {
        ensureInitialized()
        TmxGlobalConstants.setWebEnvironment(webEnv)
    }

    val versionNumber: String
        get() {
            ensureInitialized()
            return CommonUtils.psdkVersionString
        }

    /**
     * Retrieve a list of events when the PSDK operates in a First-Party App ID context.
     * Returns Result<List<TmEvent>> for success or error handling.
     *
     * @param context caller context
     * @return Result containing a list of TmEvent or an error
     * @throws IllegalStateException if SDK is not initialized
     */
    suspend fun getEvents(context: Context): Result<List<TmxEventListResponseBody.TmEvent>> {
        ensureInitialized()
        val appIdentityProvider = TicketsSdkKoinContext.koin.get<AppIdentityProvider>()
        // Other configurations get a failure Result rather than an exception; only the init check
        // throws.
        if (!appIdentityProvider.isFirstPartyApp()) {
            return Result.failure(Exception("getEvents not supported for this configuration"))
        }
        // ensure details loaded (ignore result)
        getDetails()
        val eventsManager = TicketsSdkKoinContext.koin.get< EventsManager>()
        return eventsManager.getEvents()
    }

    /**
     * Retrieve EventTickets (tickets for an event) for a given TmEvent and optional order id.
     * Returns Result<List<EventTicket>> for success or error handling.
     *
     * @param tmEvent The TmEvent for which tickets should be fetched
     * @return Result containing a list of EventTicket or an error
     * @throws IllegalStateException if SDK is not initialized
     */
    suspend fun getOrderTickets(
        context: Context,
        orderId: String?,
        tmEvent: TmxEventListResponseBody.TmEvent?
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        ensureInitialized()
        val appIdentityProvider = TicketsSdkKoinContext.koin.get<AppIdentityProvider>()
        if (!appIdentityProvider.isFirstPartyApp()) {
            return Result.failure(Exception("getOrderTickets not supported for this configuration"))
        }
        // ensure details loaded (ignore result)
        getDetails()
        // A new manager is made on each call, and it gets the application context instead of the
        // caller's context.
        val eventTicketsManager = EventTicketsManager()

        if (tmEvent == null || orderId == null) return Result.failure(IllegalArgumentException("tmEvent and orderId are required"))
        return eventTicketsManager.getOrderTickets(context.applicationContext, tmEvent, orderId)
    }

    /**
     * Matches by substring of the class name, not equality, and the last matching child wins.
     * Returns null when nothing matches or the child fragment manager throws, e.g. when the parent
     * is not attached.
     */
    private fun getFragmentByClass(parent: Fragment, className: String): Fragment? {
        var fragment: Fragment? = null
        try {
            for (item in parent.childFragmentManager.fragments) {
                // Substring match, so a class whose name contains className also counts.
                if (item.javaClass.name.contains(className)) {
                    fragment = item
                }
            }
        } catch (e: Exception) {
            TMLog.e(TAG, "Fragment may be not attached")
        }

        return fragment
    }
}
