/*
 * Hosts the purchase screen. onCreate reads a website configuration and a TMPurchase from the
 * intent extras, wires the listener objects into a TMPurchaseFragmentFactory, and, on first
 * creation only, builds the purchase bundle in a coroutine and adds the fragment. The inner
 * listeners turn purchase-flow callbacks into analytics calls, continue-where-you-left-off
 * preference updates and navigation. purchaseViewModel carries the event from ticket selection
 * into later page-view tracking. After a completed checkout, the activity either shows a rate-app
 * dialog or switches the shared NavigationViewModel to My Tickets and finishes.
 */
package com.dranotix.mobile.android.library.retail.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ListView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.getTMXDeploymentRegion
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.UALViewItem
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl
import com.dranotix.mobile.android.library.iccp.tracking.Page
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl
import com.dranotix.mobile.android.library.legal_links.LegalLinksHelper
import com.dranotix.mobile.android.library.retail.mapper.EventMapper
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PurchaseActivity : Hilt_PurchaseActivity() {

    /**
     * Injected by Hilt. goToOrdersActivity uses it to tell the bottom navigation to show My
     * Tickets.
     */
    @Inject
    lateinit var bottomNavigationViewModel: NavigationViewModel

    /**
     * Assigned only inside the savedInstanceState == null branch of onCreate. After a recreation
     * from saved state it stays false, so closing the purchase then does not start
     * BottomNavigationActivity.
     */
    private var isLaunchedByDeeplink = false
    private val forYouManager: DiscoveryFavoriteViewModel by viewModels()

    private val purchaseViewModel: PurchaseViewModel by viewModels()

    /**
     * Kept as a field so onNewIntent can hand later intents to the same delegate instance that the
     * fragment factory received.
     */
    private val tmPurchaseDeeplinkDelegate = TMPurchaseDeeplinkDelegate()

    /**
     * Built lazily on the first call to trackICCPSubPAgeOpened, so markets that never reach that
     * path never create it.
     */
    private val iccpTracker: ICCPTracker by lazy {
        val trackerParamName: TrackerParamName = TrackerParamNameImpl()
        ICCPTrackerImpl(
            TrackerParamFactoryImpl(trackerParamName),
            trackerParamName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("PurchaseActivity onCreate ${intent.data}")
        invalidateOptionsMenu()
        // A missing configuration throws TmInvalidConfigurationException and aborts onCreate. It
        // is read before the listeners because UserAnalyticsListener needs its hostType.
        val tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration =
            intent.extras?.getParcelable(TMPurchaseWebsiteConfiguration::class.java.name)
                ?: throw TmInvalidConfigurationException()

        // Create a NavigationListener object
        val navigationListener = NavigationListener {
            // The lambda reads the field when it is invoked, not when it is created, so it sees
            // the value assigned later in onCreate.
            if (isLaunchedByDeeplink) {
                val intent = Intent(this, BottomNavigationActivity::class.java)
                startActivity(intent)
            }
            // The activity finishes whether or not BottomNavigationActivity was started first.
            finish()
        }
        // Create a ShareListener object
        val shareListener = ShareListener()

        val webAnalyticsListener = WebAnalyticsListener()

        val userAnalyticsListener =
            UserAnalyticsListener(market = tmPurchaseWebsiteConfiguration.hostType)

        // The activity itself is passed in so the listener can obtain an activity-scoped view
        // model and observe LiveData against this lifecycle.
        val tmPurchaseFavoritesListener = PurchaseFavoritesListener(this, forYouManager)

        // Create a TMPurchaseFragmentFactory object
        val factory = TMPurchaseFragmentFactory(
            navigationListener,
            shareListener,
            userAnalyticsListener,
            webAnalyticsListener,
            tmPurchaseFavoritesListener,
            null,
            tmPurchaseDeeplinkDelegate
        )

        // Set the fragment factory to the activity's supportFragmentManager
        supportFragmentManager.fragmentFactory = factory
        setContentView(com.dranotix.android.shared.R.layout.activity_purchase)

        // On recreation the fragment manager restores the existing fragment itself. Adding another
        // one here would stack a second purchase fragment.
        if (savedInstanceState == null) {
            val purchase: TMPurchase = intent.extras?.getParcelable(TMPurchase::class.java.name)
                ?: throw TmInvalidConfigurationException()

            // The "is_deep_link_flag" key wins whenever it is present, even when it is false.
            // Constants.DEEPLINK_PARAM is consulted only when that key is absent, and missing
            // extras give false. For example, is_deep_link_flag=false with DEEPLINK_PARAM=true
            // yields false.
            isLaunchedByDeeplink = if (intent.extras?.containsKey("is_deep_link_flag") == true) {
                intent.extras?.getBoolean("is_deep_link_flag") == true
            } else {
                intent.extras?.getBoolean(Constants.DEEPLINK_PARAM) == true
            }

            // lifecycleScope cancels this work if the activity is destroyed before the bundle is
            // ready, in which case no fragment is added.
            lifecycleScope.launch {
                // Obtain the purchase bundle with the authentication parameters
                val purchaseBundle = purchase.getPurchaseBundle(
                    tmPurchaseWebsiteConfiguration,
                    setupTMAuthenticationParams(purchase, tmPurchaseWebsiteConfiguration)
                )
                // Instantiate the TMPurchase fragment
                val fragment = factory.instantiatePurchase(classLoader)
                // The arguments must be set before the transaction commits, so the fragment sees
                // the bundle when it is created.
                fragment.arguments = purchaseBundle
                // Begin a fragment transaction
                supportFragmentManager.beginTransaction()
                    // Add the fragment to the transaction
                    .add(android.R.id.content, fragment)
                    // Commit the transaction
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads EVENT_MARKET from the current intent, which onNewIntent replaces. A missing extra
        // passes null.
        LegalLinksHelper.showPopup(this, intent.getStringExtra(EVENT_MARKET))
        // Records a page view on every resume, including when returning from the rate-app dialog
        // or from the store.
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent calls, such as the EVENT_MARKET read in
        // onResume, see the new extras. The configuration and purchase read in onCreate are not
        // read again.
        setIntent(intent)
        Timber.i("PurchaseActivity onNewIntent ${intent.data}")
        // Only the deeplink delegate is told about the new intent; the existing fragment stays in
        // place.
        tmPurchaseDeeplinkDelegate.onNewIntent(intent)
    }


    /**
     * The API key comes from the purchase and the region is derived from the configuration's
     * hostType. The environment is fixed to Production, and shared tickets and offers are always
     * disabled.
     */
    private fun setupTMAuthenticationParams(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ): TMAuthenticationParams {
        return TMAuthenticationParams(
            tmPurchase.apiKey,
            "Ticketmaster",
            tmPurchaseWebsiteConfiguration.hostType.getTMXDeploymentRegion(),
            TMXDeploymentEnvironment.Production,
            _sharedTicketsEnabled = false,
            _tmOffersEnabled = false
        )
    }

    /**
     * Only the three cart sub-pages are reported, each with the mapped event and
     * Page.TICKET_OFFERS. Any other sub-page is only logged.
     */
    private fun trackICCPSubPAgeOpened(subPage: TMPurchaseSubPage, event: DiscoveryEvent) {
        when (subPage) {
            TMPurchaseSubPage.CartUpsells -> {
                val mapper = EventMapper()
                mapper.fromRetailEvent(event)
                iccpTracker.onUpSellsDisplayed(mapper.fromRetailEvent(event), Page.TICKET_OFFERS)
            }
            TMPurchaseSubPage.CartShipping -> {
                val mapper = EventMapper()
                mapper.fromRetailEvent(event)
                iccpTracker.onShippingDisplayed(mapper.fromRetailEvent(event), Page.TICKET_OFFERS)
            }
            TMPurchaseSubPage.CartBilling -> {
                val mapper = EventMapper()
                mapper.fromRetailEvent(event)
                iccpTracker.onBillingDisplayed(mapper.fromRetailEvent(event), Page.TICKET_OFFERS)
            }
            else -> Timber.i("onSubPageOpened $subPage ignored.")
        }
    }



    /**
     * Declared inner so it can reach purchaseViewModel and the activity's navigation and dialog
     * methods. market is fixed at construction from the configuration's hostType.
     */
    inner class UserAnalyticsListener(private val market: TMMarketDomain) :
        TMPurchaseUserAnalyticsListener {

        override fun onTicketSelectionStarted(event: DiscoveryEvent) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketSelectionStarted")
            // Stores the event so onWebpageReportedUALPageView can pass it to trackViewItem. Page
            // views that arrive before this call use whatever event the view model already holds.
            purchaseViewModel.event = event
        }

        override fun onTicketSelectionFinished(
            event: DiscoveryEvent,
            reason: TMTicketSelectionEndReason
        ) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketSelectionFinished")
        }

        override fun onCheckoutStarted(event: DiscoveryEvent) {
            Timber.i("TMPurchaseUserAnalyticsListener.onCheckoutStarted")
            // Remembers the event for continue-where-you-left-off. A null discoveryID stores an
            // empty string.
            AppPreference.setEventIdForContinueWhereYouLeftOff(SharedToolkit.getApplicationContext(), event.discoveryID ?: "")
        }

        override fun onCheckoutFinished(
            event: DiscoveryEvent,
            reason: TMCheckoutEndReason
        ) {
            Timber.i("TMPurchaseUserAnalyticsListener.onCheckoutFinished $reason")
            // Only a completed purchase acts here; every other end reason is just logged. The
            // stored continue id is cleared before choosing between the rating dialog and My
            // Tickets.
            if (reason == TMCheckoutEndReason.UserCompletedPurchase) {
                AppPreference.setEventIdForContinueWhereYouLeftOff(SharedToolkit.getApplicationContext(), "")
                // The dialog is skipped once the user has chosen Rate Now or No Thanks, which set
                // the disable flag, and it is also skipped while the activity is finishing. In
                // both cases the user goes straight to My Tickets.
                if(!AppPreference.getIsDisabledAppRatingDialog(this@PurchaseActivity) &&
                    !isFinishing) {
                    showRateMyAppDialog()
                } else {
                    goToOrdersActivity()
                }
            }
        }

        override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketPurchased")
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketPurchased JSON: ${order.jsonResponse}")
            // This callback also clears the continue id, independently of onCheckoutFinished, so
            // either callback alone is enough to clear it.
            AppPreference.setEventIdForContinueWhereYouLeftOff(SharedToolkit.getApplicationContext(), "")
        }

        override fun onManageMyTicketsOpened(event: DiscoveryEvent) {
            Timber.i("XXX-TMPurchaseUserAnalyticsListener.onManageMyTicketsOpened")
            // Opening Manage My Tickets leaves this screen entirely: the bottom navigation
            // switches to My Tickets and the activity finishes.
            goToOrdersActivity()
        }

        override fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMGEDPPanelItem) {
            Timber.i("XXX-TMPurchaseUserAnalyticsListener.onMenuItemSelected: $menuItemSelected")
        }

        override fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage) {
            Timber.i("TMPurchaseUserAnalyticsListener.onSubPageOpened")
            // ICCP sub-page tracking only applies outside the US and Canada
            if (market != TMMarketDomain.US && market != TMMarketDomain.CA) {
                trackICCPSubPAgeOpened(subPage, event)
            }
        }

    }

    companion object {
        /**
         * Intent extra key whose string value is read in onResume and passed to LegalLinksHelper.
         */
        const val EVENT_MARKET = "EVENT_MARKET"
    }

    /**
     * Declared inner so it can read purchaseViewModel, both for affiliate data and for the event
     * attached to view-item tracking.
     */
    inner class WebAnalyticsListener() : TMPurchaseWebAnalyticsListener {
        override fun errorOnPageLoad(url: URL, error: Exception) {
            Timber.i("TMPurchaseWebAnalyticsListener.errorOnPageLoad")
        }

        override fun errorOnWebpage(url: URL, error: Exception) {
            Timber.i("TMPurchaseWebAnalyticsListener.errorOnWebpage")
        }

        override fun onWebReportedViewItem(viewItem: UALViewItem) {
            UalAnalyticsDelegate.trackItemView(viewItem.payload)
        }

        override fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALCommerceEvent")
            // AddToCart and Transaction events go to the UAL delegate. Every other event type is
            // sent to a newly built ICCPTrackerImpl's onPurchaseCompleted rather than to the lazy
            // iccpTracker.
            if (commerceEvent.eventType == UALCommerceEvent.EventType.AddToCart) {
                UalAnalyticsDelegate.trackAddToCart(
                    commerceEvent.cart,
                    commerceEvent.productList,
                    commerceEvent.customAttributes
                )
            } else if (commerceEvent.eventType == UALCommerceEvent.EventType.Transaction) {
                UalAnalyticsDelegate.trackTransaction(
                    commerceEvent.transactionData,
                    commerceEvent.productList,
                    commerceEvent.customAttributes
                )
                // Affiliate data is sent only for Transaction events, after the UAL transaction
                // has been tracked.
                purchaseViewModel.sendAffiliateData(commerceEvent)
            } else {
                val trackerParamName: TrackerParamName = TrackerParamNameImpl()
                ICCPTrackerImpl(TrackerParamFactoryImpl(trackerParamName), trackerParamName)
                    .onPurchaseCompleted(commerceEvent)
            }
        }

        override fun onWebpageReportedUALPageView(pageView: UALPageView) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALPageView")
            UalAnalyticsDelegate.trackPageView(pageView.payload)
            // Each page view is tracked twice: once as a plain page view, and once as a view item
            // paired with the event stored by onTicketSelectionStarted.
            UalAnalyticsDelegate.trackViewItem(pageView.payload, purchaseViewModel.event)
        }

        override fun onWebpageReportedUALUserAction(action: UALUserAction) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALUserAction")
            UalAnalyticsDelegate.trackAction(action.payload)
        }
    }

    /**
     * The tab change is requested on the shared view model before this activity finishes, so the
     * bottom navigation shows My Tickets when it becomes visible.
     */
    private fun goToOrdersActivity() {
        bottomNavigationViewModel.navigateTo(NavigationViewModel.NavigationScreen.MyTickets)
        finish()
    }

    /**
     * The dialog and its tracking are shown only if the activity is not finishing, but the row
     * listener is attached either way. Row 0 opens the store listing and disables future dialogs
     * without leaving this screen. Row 1 leaves the flag unset and goes to My Tickets. Row 2
     * disables future dialogs and goes to My Tickets. The dismiss and cancel listeners are empty,
     * so closing the dialog any other way keeps the user on the purchase screen.
     */
    private fun showRateMyAppDialog() {
        val ratingDialog = AlertDialogBox.createRateAppDialog(this)
        ratingDialog.setOnDismissListener {  }
        ratingDialog.setOnCancelListener {  }
        if(isFinishing.not()) {
            ratingDialog.show()
            trackRateMyApp()
        }
        val window = ratingDialog.window
        // The list is looked up through the dialog's window. If no view has that id, the list is
        // null and the rows never react.
        val list = window!!.findViewById<ListView>(com.dranotix.android.shared.R.id.rate_list)
        list?.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                ratingDialog.dismiss()
                val uri =
                    Uri.parse("market://details?id=" + applicationContext.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // No app-store application is installed, so nothing is opened.
                }
                // Tracking and disabling the dialog still run when no store app handled the
                // intent.
                trackRateMyAppClickLink("TM_Mob: Rate_Now")
                AppPreference.setDisableAppRatingDialog(
                    this,
                    true
                )
            } else if (position == 1) {
                ratingDialog.dismiss()
                trackRateMyAppClickLink("TM_Mob: Rate_Later")
                goToOrdersActivity()
            } else if (position == 2) {
                ratingDialog.dismiss()
                AppPreference.setDisableAppRatingDialog(
                    this,
                    true
                )
                trackRateMyAppClickLink("TM_Mob: No Thanks")
                goToOrdersActivity()
            }
        }
    }

    private fun trackRateMyApp() {
        val tracker = SharedToolkit.getTracker()
        // getTracker may return null, in which case nothing is recorded.
        tracker?.trackRateMyAppDialog(TrackerParams())
    }

    private fun trackRateMyAppClickLink(name: String) {
        val tracker = SharedToolkit.getTracker()
        tracker?.let {
            val params = TrackerParams()
            params.rateMyAppButtonClicked = name
            // The names must match the literals passed from showRateMyAppDialog exactly. Any other
            // string fills params but triggers no tracking call.
            when (name) {
                "TM_Mob: Rate_Later" -> tracker.trackRateMyAppLaterButtonClicked(
                    params
                )
                "TM_Mob: Rate_Now" -> tracker.trackRateMyAppOkButtonClicked(
                    params
                )
                "TM_Mob: No Thanks" -> tracker.trackRateMyAppNoThanksButtonClicked(
                    params
                )
            }
        }
    }



}

/**
 * On API 33 and later, this uses the typed getParcelable overload. Older releases use the
 * deprecated untyped call with a safe cast, so a value of another type under the key yields null
 * rather than throwing.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
