/*
 * Hosts the favorites screens in one activity, turning screens and detail requests from a view
 * model into fragment transactions on a shared container. Screens from uiScreenFlow are collected
 * while STARTED and added on the back stack as management, pager or search fragments. Detail
 * requests from uiScreenEventFlow are collected while RESUMED. They open the purchase or
 * pre-purchase UI through TMRetailManager, or show a dialog on a network error. Nested listener
 * classes receive purchase callbacks: they log, forward analytics, keep the
 * continue-where-you-left-off event id, and after a completed checkout show a rate dialog or
 * switch to the MyTickets tab.
 */
package com.dranotix.mobile.android.library.ui.favorites.management

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.foundation.entity.UALViewItem
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityFavoritesManagementBinding
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.extensions.ErrorType
import com.dranotix.mobile.android.library.extensions.Result
import com.dranotix.mobile.android.library.extensions.asResult
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment
import com.dranotix.mobile.android.library.ui.favorites.util.FavoritesEventsDateUtil
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.android.library.util.initSystemToolBarUpdate
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.net.URL
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects into this activity, and both view models come from the viewModels delegate, so they
 * live as long as this activity's view-model store.
 */
@AndroidEntryPoint
class FavoritesManagementActivity : Hilt_FavoritesManagementActivity() {
    /**
     * Assigned in onCreate before setContentView; any read before that throws because the property
     * is lateinit.
     */
    private lateinit var binding: ActivityFavoritesManagementBinding
    /**
     * Source of both flows that onCreate collects, and the receiver of the
     * showFavoritesManagementScreen call that ends onCreate.
     */
    internal val viewModel by viewModels<FavoritesManagementNavViewModel>()
    /**
     * Only passed on to TMRetailManager.showPurchaseWithFragment when an event is opened.
     */
    private val discoveryFavoriteViewModel by viewModels<DiscoveryFavoriteViewModel>()
    /**
     * Set by handleScreen to the last screen it was given, even when that screen type added no
     * fragment.
     */
    private var lastScreen: Screen? = null

    companion object {
        /**
         * When the FAVORITES_SCREEN_INTENT_TYPE extra equals this value, the first emitted screen
         * is replaced by the pager opened directly from another screen.
         */
        const val FAVORITES_ADD_SCREEN_ARG = "favorites_pager_screen"
        /**
         * Key of the optional string extra that onCreate reads once from the launching intent.
         */
        const val FAVORITES_SCREEN_INTENT_TYPE = "favorites_screen_intent_type"
    }

    /**
     * Built lazily on the first NO_NETWORK error, then the same dialog is reused. The literal
     * second argument fills a format placeholder in the offline message, and OK only dismisses.
     */
    internal val noWifiDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(com.dranotix.prepurchase.R.string.network_connection)
            .setMessage(
                resources.getString(
                    com.dranotix.prepurchase.R.string.network_offline,
                    "network settings"
                )
            )
            .setPositiveButton(
                getString(com.dranotix.prepurchase.R.string.tm_ok)
            ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .create()
    }

    /**
     * Shown by showPurchase when an event has no usable id or no name.
     */
    private val discoveryEventErrorDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(R.string.discovery_event_error_title)
            .setMessage(getString(R.string.discovery_event_error))
            .setPositiveButton(
                getString(com.dranotix.prepurchase.R.string.tm_ok)
            ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .create()
    }

    /**
     * Reports a page view on every resume, including returns from other screens, keyed by this
     * activity's class.
     */
    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    /**
     * Listens to market changes for as long as the activity is at least CREATED. It opens sign-in
     * only when the user has signed into some market, the device is connected, and the user is not
     * logged into the host market. If any of the three checks fails, the change is ignored here.
     */
    private fun marketChangeListener() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                CountryChangedHandler.marketChanged.collect {
                    if (TMAuthenticationManager.getInstance().hasUserSignedIntoAnyMarket() &&
                        SharedToolkit.isConnected() &&
                        !TMAuthenticationManager.getInstance().isLoggedIntoHost()
                    ) {
                        val intent = LoginUtil.getSignInIntent(this@FavoritesManagementActivity)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the layout is set so the system bar setup is applied to the window first.
        initSystemToolBarUpdate()
        binding = ActivityFavoritesManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // False asks for light icons on the status and navigation bars, which suits a dark
        // background.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false
        // Pads only the top of the container by the system-bar inset so content starts below the
        // status bar. The insets are returned unconsumed, so child views still receive them. The
        // !! throws if the layout has no fragment_container.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.fragment_container)!!) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = inset.top)
            insets
        }
        marketChangeListener()
        // Declared var because it is cleared after its first use, so the direct-pager route runs
        // at most once per activity instance.
        var screenToShowFromIntent = intent.getStringExtra(FAVORITES_SCREEN_INTENT_TYPE)
        lifecycleScope.launch {
            // Detail requests are handled only while resumed. collectLatest cancels handling of an
            // earlier result if a new one arrives first.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiScreenEventFlow
                    .asResult()
                    .collectLatest { result ->
                        when (result) {
                            is Result.Success -> {
                                // Only EventDetailsScreen and ArtistOrVenueDetailScreen act here;
                                // other screen types in this flow are ignored.
                                when (val screen = result.data) {
                                    is Screen.EventDetailsScreen -> {
                                        showPurchase(screen.discoveryEvent)
                                    }

                                    is Screen.ArtistOrVenueDetailScreen -> {
                                        val discoveryEntity = screen.discoveryAbstractEntity
                                        // When the market check fails, nothing is opened and no
                                        // dialog is shown.
                                        if (decideToShowInPrePurchase(discoveryEntity)) {
                                            showPrePurchase(discoveryEntity)
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            is Result.Error -> {
                                // Only NO_NETWORK shows a dialog; other error types and Loading
                                // are silently ignored.
                                when (result.errorType) {
                                    ErrorType.NO_NETWORK -> {
                                        noWifiDialog.show()
                                    }

                                    else -> {}
                                }
                            }

                            is Result.Loading -> {}
                        }
                    }
            }
        }
        lifecycleScope.launch {
            // Screen changes are applied while at least STARTED, so they also run when the
            // activity is visible but not resumed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiScreenFlow
                    .collectLatest { screen ->
                        if (screenToShowFromIntent == FAVORITES_ADD_SCREEN_ARG) {
                            addFragment(
                                FavoritesPagerFragment.newInstance(
                                    favoritesScreenNavType = FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN
                                )
                            )
                            screenToShowFromIntent = null
                        } else {
                            handleScreen(screen)
                        }
                    }
            }
        }
        // Requests the initial screen after both collectors have been launched.
        viewModel.showFavoritesManagementScreen()
    }

    /**
     * Compares the global country with the entity's market domain name, ignoring case. A non-venue
     * entity only needs that match. A venue also needs its countryCode to equal the same domain
     * name. Example: global country "US", domain "us" and venue countryCode "CA" returns false. A
     * null domain or countryCode compares unequal to a string, giving false.
     */
    internal fun decideToShowInPrePurchase(discoveryEntity: DiscoveryAbstractEntity): Boolean {
        val isVenue = discoveryEntity is DiscoveryVenue
        val globalCountry = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        if (!isVenue) {
            return globalCountry.lowercase() == discoveryEntity.tmMarketDomain?.name?.lowercase()
        } else {
            return globalCountry.lowercase() == discoveryEntity.tmMarketDomain?.name?.lowercase()
                    &&
                    discoveryEntity.countryCode?.lowercase() == discoveryEntity.tmMarketDomain?.name?.lowercase()
        }
    }

    /**
     * Resets the status bar colour on every call, then adds the matching fragment on top of the
     * container. Screen types not listed add nothing but are still recorded in lastScreen.
     */
    internal fun handleScreen(screen: Screen) {
        window.statusBarColor =
            ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
        when (screen) {
            is Screen.FavManagementScreen -> {
                addFragment(FavoritesManagementFragment.newInstance())
            }

            is Screen.FavPagerScreen -> {
                // A pager opened directly from another screen gets no tab; in every other case it
                // opens in add-favorites mode at the screen's requested tab.
                if (screen.screenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN) {
                    addFragment(
                        FavoritesPagerFragment.newInstance(
                            favoritesScreenNavType = FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN
                        )
                    )
                } else {
                    addFragment(
                        FavoritesPagerFragment.newInstance(
                            favoritesScreenNavType = FavoritesScreenNavType.ADD_FAVORITES,
                            favoritesTabGoto = screen.favoritesPagerTab
                        )
                    )
                }
            }

            is Screen.FavSearchScreen -> {
                addFragment(FavoritesSearchFragment.newInstance(screen.screenNavType))
            }

            else -> {}
        }

        lastScreen = screen
    }

    /**
     * Prefers a non-blank hostID and otherwise falls back to discoveryID. Example: hostID "" and
     * discoveryID "abc" gives "abc". A blank id, or a blank name when there is an id, shows the
     * error dialog instead of opening purchase.
     */
    internal fun showPurchase(discoveryEvent: DiscoveryEvent) {
        val id = if (!discoveryEvent.hostID.isNullOrBlank()) {
            discoveryEvent.hostID
        } else {
            discoveryEvent.discoveryID
        }
        if (!id.isNullOrBlank()) {
            if (!discoveryEvent.name.isNullOrBlank()) {
                val dateTime =
                    FavoritesEventsDateUtil.parseDateTimeFromEvent(
                        this,
                        discoveryEvent
                    )
                // Formats day of week, month, day of month and time from the parsed event into the
                // date_time_parsed string passed to the purchase UI.
                val date = getString(
                    R.string.date_time_parsed,
                    dateTime.dayOfWeek,
                    dateTime.month,
                    dateTime.dayOfMonth,
                    dateTime.parsedTime
                )
                // Passes the id, external URL, name and formatted date along with the listeners.
                // The trailing lambda receives the purchase fragment and its factory and shows it
                // with the right-slide animation.
                TMRetailManager.getInstance().showPurchaseWithFragment(
                    this,
                    this,
                    this.classLoader,
                    id,
                    discoveryEvent.externalURL,
                    discoveryEvent.name,
                    date,
                    discoveryFavoriteViewModel,
                    ShareListener(),
                    UserAnalyticsListener(),
                    WebAnalyticsListener(),
                    NavigationListener {
                        // When purchase closes, the container is replaced with a new management
                        // fragment sliding in from the left rather than popping the back stack.
                        supportFragmentManager.beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.slide_in_left,
                                0
                            )

                            replace(
                                R.id.fragment_container_view,
                                FavoritesManagementFragment.newInstance()
                            )

                            commit()
                        }
                    }
                ) { fragment, fragmentFactory ->
                    launchFragmentWithAnimation(fragment, fragmentFactory, true)
                }
            } else {
                discoveryEventErrorDialog.show()
            }
        } else {
            discoveryEventErrorDialog.show()
        }
    }

    /**
     * Opens the retail detail for an artist or venue only when its hostID is non-blank; otherwise
     * it returns without any dialog.
     */
    internal fun showPrePurchase(discoveryEntity: DiscoveryAbstractEntity) {
        // Both branches use the host id; the entity is only opened when it has one
        val id = if (!discoveryEntity.discoveryID.isNullOrBlank()) {
            discoveryEntity.hostID
        } else {
            discoveryEntity.hostID
        }
        if (!id.isNullOrBlank()) {
            // The fragment launcher lambda uses the slide-up animation. The two non-empty
            // callbacks after the entity both replace the container with a new management fragment
            // using slide_out_down, and the remaining callbacks are no-ops or null.
            TMRetailManager.getInstance().showRetail(
                this,
                this,
                this.classLoader,
                { fragment, fragmentFactory ->
                    launchFragmentWithAnimation(fragment, fragmentFactory, false)
                },
                discoveryEntity,
                {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.slide_out_down,
                            0
                        )

                        replace(
                            R.id.fragment_container_view,
                            FavoritesManagementFragment.newInstance()
                        )

                        commit()
                    }
                },
                {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.slide_out_down,
                            0
                        )

                        replace(
                            R.id.fragment_container_view,
                            FavoritesManagementFragment.newInstance()
                        )

                        commit()
                    }
                },
                null,
                { },
                { },
                null,
                isFromFavoritePage = true,
            )
        }
    }

    /**
     * Does nothing when fragment is null, and in that case the supplied factory is not installed
     * either. Otherwise it installs the factory on the fragment manager before committing, so
     * fragments the manager creates later use it. The fragment replaces the container's contents
     * without a back-stack entry and with no exit animation. isEdp picks a right slide for event
     * details and an upward slide otherwise.
     */
    private fun launchFragmentWithAnimation(
        fragment: Fragment?,
        fragmentFactory: FragmentFactory,
        isEdp: Boolean
    ) {
        val enterAnimRes = if (isEdp) {
            R.anim.slide_in_right
        } else {
            R.anim.slide_in_up
        }
        fragment?.let {
            supportFragmentManager.fragmentFactory = fragmentFactory
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    enterAnimRes,
                    0
                )

                replace(R.id.fragment_container_view, it)
                commit()
            }
        }
    }

    /**
     * Opens the bottom-navigation activity on the MyTickets tab, passing the tab's ordinal under a
     * string key. It then finishes this activity so back does not return here.
     */
    private fun goToOrdersActivity() {
        val bottomNavActivity =
            Intent(this, BottomNavigationActivity::class.java)
        bottomNavActivity.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.MyTickets.ordinal)
        startActivity(bottomNavActivity)
        finish()
    }

    /**
     * Maps each of the three button labels to its own tracker call. Any other label sets the
     * parameter but sends nothing, and nothing happens when there is no tracker.
     */
    private fun trackRateMyAppClickLink(rateMyAppButtonClickedText: String) {
        val tracker = SharedToolkit.getTracker()
        if (tracker != null) {
            val trackerParams = TrackerParams()
            trackerParams.setRateMyAppButtonClicked(rateMyAppButtonClickedText)
            when (rateMyAppButtonClickedText) {
                "TM_Mob: No Thanks" -> tracker.trackRateMyAppNoThanksButtonClicked(trackerParams)
                "TM_Mob: Rate_Later" -> tracker.trackRateMyAppLaterButtonClicked(trackerParams)
                "TM_Mob: Rate_Now" -> tracker.trackRateMyAppOkButtonClicked(trackerParams)
            }
        }
    }

    private fun trackRateMyApp() {
        val tracker = SharedToolkit.getTracker()
        tracker?.trackRateMyAppDialog(TrackerParams())
    }

    /**
     * Shows and tracks the dialog only when the activity is not finishing, but the list click
     * handling is wired either way.
     */
    private fun showRateMyAppDialog() {
        val dialog = AlertDialogBox.createRateAppDialog(this)
        dialog.setOnDismissListener {
        }
        dialog.setOnCancelListener {
        }
        if (!isFinishing) {
            dialog.show()
            trackRateMyApp()
        }

        // If the dialog layout has no rate_list, no item clicks are handled.
        val listView: ListView? =
            dialog.window!!.findViewById(com.dranotix.android.shared.R.id.rate_list)
        listView?.setOnItemClickListener { _, _, itemIndex: Int, _ ->
            when (itemIndex) {
                // Rate now opens this package's page in an app store, then tracks the click and
                // disables future rating dialogs. Unlike the other two choices, it stays in this
                // activity.
                0 -> {
                    dialog.dismiss()
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + applicationContext?.packageName)
                        )
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app-store application is installed, so nothing is opened.
                    }
                    trackRateMyAppClickLink("TM_Mob: Rate_Now")
                    AppPreference.setDisableAppRatingDialog(
                        this@FavoritesManagementActivity,
                        true
                    )
                }

                // Rate later leaves the rating dialog enabled and moves to the tickets tab.
                1 -> {
                    dialog.dismiss()
                    trackRateMyAppClickLink("TM_Mob: Rate_Later")
                    goToOrdersActivity()
                }

                // No thanks disables future rating dialogs before moving to the tickets tab.
                2 -> {
                    dialog.dismiss()
                    AppPreference.setDisableAppRatingDialog(
                        this@FavoritesManagementActivity,
                        true
                    )
                    trackRateMyAppClickLink("TM_Mob: No Thanks")
                    goToOrdersActivity()
                }
            }
        }
    }

    /**
     * Adds rather than replaces, with a back-stack entry named after the fragment's class, so Back
     * pops to the previous fragment. Adding the same screen twice stacks two instances.
     */
    internal fun addFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(fragment::class.java.name)
        fragmentTransaction.add(R.id.fragment_container_view, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Returns the same fixed share text for every event.
     */
    class ShareListener : TMPurchaseSharingListener {
        override fun getShareTextForEvent(event: DiscoveryEvent): String {
            return "Share the event!"
        }
    }

    /**
     * closeScreen is supplied by showPurchase and runs when purchase closes. Page errors are only
     * logged.
     */
    class NavigationListener(
        private val closeScreen: () -> Unit
    ) : TMPurchaseNavigationListener {
        override fun errorOnEventDetailsPage(error: Exception) {
            Timber.d("TMPurchaseNavigationListener.errorOnEventDetailsPage error: $error")
        }

        override fun onPurchaseClosed() {
            Timber.i("TMPurchaseNavigationListener.onPurchaseClosed")
            closeScreen()
        }

        override fun onLoginSuccess(accessToken: String) {
            Timber.i("TMPurchaseNavigationListener.onLoginSuccess")
            // The access token itself is not kept here; the authentication manager is asked to
            // re-check the signed-in state.
            TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn()
        }
    }

    /**
     * An inner class, so it can call this activity's navigation and dialog methods and read
     * isFinishing.
     */
    inner class UserAnalyticsListener : TMPurchaseUserAnalyticsListener {
        override fun onTicketSelectionStarted(event: DiscoveryEvent) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketSelectionStarted")
        }

        override fun onTicketSelectionFinished(
            event: DiscoveryEvent,
            reason: TMTicketSelectionEndReason
        ) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketSelectionFinished")
        }

        override fun onCheckoutStarted(event: DiscoveryEvent) {
            Timber.i("TMPurchaseUserAnalyticsListener.onCheckoutStarted")
            // Stores the event's discoveryID, or an empty string when it is null, so the checkout
            // can be resumed. The id is cleared on a completed purchase or a purchased ticket.
            AppPreference.setEventIdForContinueWhereYouLeftOff(
                SharedToolkit.getApplicationContext(),
                event.discoveryID ?: ""
            )
        }

        override fun onCheckoutFinished(
            event: DiscoveryEvent,
            reason: TMCheckoutEndReason
        ) {
            Timber.i("TMPurchaseUserAnalyticsListener.onCheckoutFinished $reason")
            // Only a completed purchase acts here; every other end reason is just logged.
            if (reason == TMCheckoutEndReason.UserCompletedPurchase) {
                AppPreference.setEventIdForContinueWhereYouLeftOff(
                    SharedToolkit.getApplicationContext(),
                    ""
                )
                // The rate dialog appears only if it was never disabled and the activity is not
                // finishing; otherwise the user goes straight to the tickets tab.
                if (!AppPreference.getIsDisabledAppRatingDialog(this@FavoritesManagementActivity)
                    && !isFinishing
                ) {
                    showRateMyAppDialog()
                } else {
                    goToOrdersActivity()
                }
            }
        }

        override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketPurchased")
            AppPreference.setEventIdForContinueWhereYouLeftOff(
                SharedToolkit.getApplicationContext(),
                ""
            )
        }

        override fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMGEDPPanelItem) {
            Timber.i("TMPurchaseUserAnalyticsListener.onMenuItemSelected: $menuItemSelected")
        }

        override fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage) {
            Timber.i("TMPurchaseUserAnalyticsListener.onSubPageOpened")
        }

        override fun onManageMyTicketsOpened(event: DiscoveryEvent) {
            Timber.i("XXX-TMPurchaseUserAnalyticsListener.onManageMyTicketsOpened")
            // Opening ticket management leaves this activity for the tickets tab.
            goToOrdersActivity()
        }
    }

    /**
     * Load and page errors are only logged, while view, page and action payloads reported by the
     * web page are forwarded to UalAnalyticsDelegate.
     */
    class WebAnalyticsListener : TMPurchaseWebAnalyticsListener {
        override fun errorOnPageLoad(url: URL, error: Exception) {
            Timber.i("TMPurchaseWebAnalyticsListener.errorOnPageLoad")
        }

        override fun errorOnWebpage(url: URL, error: Exception) {
            Timber.i("TMPurchaseWebAnalyticsListener.errorOnWebpage")
        }

        override fun onWebReportedViewItem(viewItem: UALViewItem) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebReportedViewItem")
            UalAnalyticsDelegate.trackItemView(viewItem.payload)
        }

        override fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALCommerceEvent")
            // AddToCart and Transaction go to their own delegate calls. Any other event type goes
            // to a newly built ICCPTrackerImpl as a completed purchase, and a new tracker is
            // created for each such event.
            when (commerceEvent.eventType) {
                UALCommerceEvent.EventType.AddToCart -> {
                    UalAnalyticsDelegate.trackAddToCart(
                        commerceEvent.cart,
                        commerceEvent.productList,
                        commerceEvent.customAttributes
                    )
                }

                UALCommerceEvent.EventType.Transaction -> {
                    UalAnalyticsDelegate.trackTransaction(
                        commerceEvent.transactionData,
                        commerceEvent.productList,
                        commerceEvent.customAttributes
                    )
                }

                else -> {
                    val paramName: TrackerParamName = TrackerParamNameImpl()
                    ICCPTrackerImpl(TrackerParamFactoryImpl(paramName), paramName)
                        .onPurchaseCompleted(commerceEvent)
                }
            }
        }

        override fun onWebpageReportedUALPageView(pageView: UALPageView) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALPageView")
            UalAnalyticsDelegate.trackPageView(pageView.payload)
        }

        override fun onWebpageReportedUALUserAction(action: UALUserAction) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALUserAction")
            UalAnalyticsDelegate.trackAction(action.payload)
        }
    }
}
