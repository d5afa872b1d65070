/*
 * Opens a purchase or pre-purchase screen for one favorited event and reports back on the purchase
 * flow. onCreate reads a parcelable event from the launch intent and hands it to the
 * TMRetailManager singleton. The manager returns a fragment through a callback, and launchFragment
 * hosts it. Missing data, blank ids or a null fragment close the activity. The nested listeners
 * react to purchase progress, analytics and closing, and a completed checkout leads to a
 * rate-the-app dialog or to the order list.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.widget.ListView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.commit
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.foundation.entity.UALViewItem
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.databinding.ActivityFavoritesDetailBinding
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.net.URL

@AndroidEntryPoint
class FavoritesDetailActivity : Hilt_FavoritesDetailActivity() {

    /**
     * The activity owns this ViewModel-scoped manager, so it survives configuration changes. It is
     * used only when passed into the purchase flow.
     */
    private val forYouManager: DiscoveryFavoriteDataManager by viewModels()

    private lateinit var binding: ActivityFavoritesDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 34 the open and close animations are registered once here. Older versions apply
        // the close animation in finish() instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right, R.anim.slide_out_left)
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right)
        }

        supportActionBar?.hide()

        binding = ActivityFavoritesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each extra is looked up under the fully qualified class name of its type, so callers
        // must use that name as the key. Before API 33, the `as?` cast turns an extra of the wrong
        // type into null instead of throwing.
        val preTicketingEvent =
            intent.extras?.let { bundle ->
                val key = DiscoveryAbstractEntity::class.java.name
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, DiscoveryAbstractEntity::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(key) as? DiscoveryAbstractEntity
                }
            }
        val ticketingEvent =
            intent.extras?.let { bundle ->
                val key = DiscoveryEvent::class.java.name
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, DiscoveryEvent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(key) as? DiscoveryEvent
                }
            }
        // If both extras are present, the pre-purchase entity wins. If neither is present, the
        // activity closes straight away without showing anything.
        if (preTicketingEvent != null) {
            showPrePurchase(preTicketingEvent)
        } else if (ticketingEvent != null) {
            showPurchase(ticketingEvent)
        } else {
            finish()
        }
    }

    private fun showPrePurchase(event: DiscoveryAbstractEntity) {
        // The id order is the reverse of showPurchase. An entity with discoveryID "abc" and hostID
        // "123" gives "abc" here but "123" there. The id is only checked here: the whole entity is
        // passed on.
        val eventId = (event.discoveryID ?: event.hostID)
        if (eventId.isNullOrBlank()) {
            finish()
            return
        }

        // Closing and back navigation from the retail screen both simply finish this activity.
        TMRetailManager.getInstance().showRetail(
            lifecycleOwner = this,
            activity = this,
            classLoader = classLoader,
            showFragmentInfo = { fragment, factory ->
                launchFragment(fragment, factory)
            },
            entity = event,
            closeScreen = { finish() },
            onBackPressed = { finish() },
            changeMarket = null,
        )
    }

    /**
     * Before API 34 the closing animation must be set right after super.finish(), or it does not
     * apply to this exit. Every internal close path goes through this override.
     */
    override fun finish() {
        super.finish()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    private fun showPurchase(ticketingEvent: DiscoveryEvent) {
        // A null or blank id from both fields ends the screen before the retail manager is called.
        // Only the id is sent, not the event object.
        val eventId = ticketingEvent.hostID ?: ticketingEvent.discoveryID
        if (eventId.isNullOrBlank()) {
            finish()
            return
        }

        TMRetailManager.getInstance().showPurchaseWithFragment(
            lifecycleOwner = this,
            activity = this,
            classLoader = classLoader,
            eventId = eventId,
            forYouManager = forYouManager,
            shareListener = ShareListener(),
            userAnalyticsListener = UserAnalyticsListener(),
            webAnalyticsListener = WebAnalyticsListener(),
            navigationListener = NavigationListener {
                finish()
            },
            showFragmentInfo = { fragment, factory ->
                launchFragment(fragment, factory)
            },
        )
    }

    /**
     * Setting the factory before the commit lets the fragment manager rebuild the fragment with
     * the same factory after recreation. `add` stacks a new fragment on each call instead of
     * replacing the current one. A null fragment means there is nothing to show, so the screen
     * closes.
     */
    private fun launchFragment(fragment: Fragment?, factory: FragmentFactory) {
        if (fragment != null) {
            supportFragmentManager.fragmentFactory = factory
            supportFragmentManager.commit {
                add(R.id.fragment_container_view, fragment)
            }
        } else {
            finish()
        }
    }

    /**
     * This activity is finished after starting the main screen, so Back does not return to the
     * finished purchase.
     */
    private fun goToOrdersActivity() {
        startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"))
        finish()
    }

    /**
     * The empty dismiss and cancel listeners mean that leaving the dialog without choosing keeps
     * the user on this screen. The dialog is shown and tracked only while the activity is not
     * finishing.
     */
    private fun showRateMyAppDialog() {
        val alertDialogBox = AlertDialogBox.createRateAppDialog(this)
        alertDialogBox.setOnDismissListener {}
        alertDialogBox.setOnCancelListener {}
        if (!this.isFinishing) {
            alertDialogBox.show()
            trackRateMyApp()
        }
        val dialogWindow: Window = alertDialogBox.window!!
        val listView: ListView? = dialogWindow.findViewById(R.id.rate_list)

        // List rows map to fixed choices: 0 rates now, 1 asks later, 2 declines.
        listView?.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> {
                    alertDialogBox.dismiss()
                    // The store link is built from this app's own package name. If no app can open
                    // it, the exception is swallowed, and tracking and the preference update still
                    // run.
                    val uri = Uri.parse(
                        "market://details?id=" +
                                applicationContext.packageName
                    )
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        // No app-store application is installed, so nothing is opened.
                    }
                    trackRateMyAppClickLink("TM_Mob: Rate_Now")
                    // Rate now turns off future rating prompts but stays on this screen. Rate
                    // later leaves prompts on, so the dialog can show again after the next
                    // completed checkout.
                    AppPreference.setDisableAppRatingDialog(this@FavoritesDetailActivity, true)
                }
                1 -> {
                    alertDialogBox.dismiss()
                    trackRateMyAppClickLink("TM_Mob: Rate_Later")
                    goToOrdersActivity()

                }
                2 -> {
                    alertDialogBox.dismiss()
                    AppPreference.setDisableAppRatingDialog(this@FavoritesDetailActivity, true)
                    trackRateMyAppClickLink("TM_Mob: No Thanks")
                    goToOrdersActivity()
                }
            }
        }
    }

    /**
     * Without a tracker nothing is recorded and no error is raised.
     */
    private fun trackRateMyApp() {
        val tracker = SharedToolkit.getTracker()
        tracker?.trackRateMyAppDialog(TrackerParams())
    }

    /**
     * The button string picks the tracker method, so these literals must match the ones passed in
     * showRateMyAppDialog. An unknown string builds params but tracks nothing.
     */
    private fun trackRateMyAppClickLink(button: String) {
        val tracker: Tracker = SharedToolkit.getTracker() ?: return
        val params = TrackerParams().apply {
            rateMyAppButtonClicked = button
        }

        when (button) {
            "TM_Mob: No Thanks" -> {
                tracker.trackRateMyAppNoThanksButtonClicked(params)
            }
            "TM_Mob: Rate_Now" -> {
                tracker.trackRateMyAppOkButtonClicked(params)
            }
            "TM_Mob: Rate_Later" -> {
                tracker.trackRateMyAppLaterButtonClicked(params)
            }
        }
    }

    /**
     * Errors on the event page are only logged. Only a closed purchase flow calls back into the
     * activity.
     */
    class NavigationListener(private val closeScreen: () -> Unit) : TMPurchaseNavigationListener {
        override fun errorOnEventDetailsPage(error: Exception) {
            Timber.i("TMPurchaseNavigationListener.errorOnEventDetailsPage")
        }

        override fun onPurchaseClosed() {
            Timber.i("TMPurchaseNavigationListener.onPurchaseClosed")
            closeScreen()
        }
    }

    /**
     * The same fixed text is returned for every event.
     */
    class ShareListener : TMPurchaseSharingListener {
        override fun getShareTextForEvent(event: DiscoveryEvent): String {
            return "Share the event!"
        }
    }

    /**
     * This is an inner class because its callbacks need the activity's state and navigation, such
     * as isFinishing, goToOrdersActivity and the rating dialog.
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
            val context = SharedToolkit.getApplicationContext()
            // A null discoveryID is stored as an empty string, the same value the other callbacks
            // use to clear the stored id.
            AppPreference.setEventIdForContinueWhereYouLeftOff(context, event.discoveryID ?: "")
        }

        override fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason) {
            Timber.i("TMPurchaseUserAnalyticsListener.onCheckoutFinished " + reason)
            // Only a completed purchase is acted on, and every other end reason is just logged.
            // For example, with prompts not disabled and the activity alive, the dialog appears;
            // with prompts disabled, the user goes straight to the order list.
            if (reason == TMCheckoutEndReason.UserCompletedPurchase) {
                val context = SharedToolkit.getApplicationContext()
                AppPreference.setEventIdForContinueWhereYouLeftOff(context, "")

                if (!AppPreference.getIsDisabledAppRatingDialog(this@FavoritesDetailActivity) && !isFinishing) {
                    showRateMyAppDialog()
                } else {
                    goToOrdersActivity()
                }
            }
        }

        /**
         * The stored id is cleared here as well, so both completion paths reset the resume state.
         */
        override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) {
            Timber.i("TMPurchaseUserAnalyticsListener.onTicketPurchased")
            val context = SharedToolkit.getApplicationContext()
            AppPreference.setEventIdForContinueWhereYouLeftOff(context, "")
        }

        override fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMGEDPPanelItem) {
            Timber.i("TMPurchaseUserAnalyticsListener.onMenuItemSelected: " + menuItemSelected)


        }

        override fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage) {
            Timber.i("TMPurchaseUserAnalyticsListener.onSubPageOpened")
        }

        /**
         * Opening ticket management leaves the purchase flow for the order list and closes this
         * screen.
         */
        override fun onManageMyTicketsOpened(event: DiscoveryEvent) {
            Timber.i("XXX-TMPurchaseUserAnalyticsListener.onManageMyTicketsOpened")
            goToOrdersActivity()
        }
    }

    class WebAnalyticsListener : TMPurchaseWebAnalyticsListener {
        override fun errorOnPageLoad(url: URL, error: Exception) {
            Timber.i("TMPurchaseWebAnalyticsListener.errorOnPageLoad")
        }

        override fun errorOnWebpage(url: URL, error: Exception) {
            Timber.i("TMPurchaseWebAnalyticsListener.errorOnWebpage")
        }

        override fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALCommerceEvent")
            // Add-to-cart and transaction events go to the shared delegate. Every other type goes
            // to an ICCPTrackerImpl built anew on each call, with a fresh param-name object shared
            // by the tracker and its factory.
            when (commerceEvent.eventType) {
                UALCommerceEvent.EventType.AddToCart -> UalAnalyticsDelegate.trackAddToCart(
                    commerceEvent.cart,
                    commerceEvent.productList,
                    commerceEvent.customAttributes
                )
                UALCommerceEvent.EventType.Transaction -> UalAnalyticsDelegate.trackTransaction(
                    commerceEvent.transactionData,
                    commerceEvent.productList,
                    commerceEvent.customAttributes
                )
                else -> {
                    val trackerParamName: TrackerParamName = TrackerParamNameImpl()
                    ICCPTrackerImpl(
                        TrackerParamFactoryImpl(
                            trackerParamName
                        ),
                        trackerParamName
                    ).onPurchaseCompleted(commerceEvent)
                }
            }
        }

        /**
         * Page views, item views and user actions each forward only their payload to the matching
         * UalAnalyticsDelegate method.
         */
        override fun onWebpageReportedUALPageView(pageView: UALPageView) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALPageView")
            UalAnalyticsDelegate.trackPageView(pageView.payload)

        }

        override fun onWebReportedViewItem(viewItem: UALViewItem) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebReportedViewItem")
            UalAnalyticsDelegate.trackItemView(viewItem.payload)
        }

        override fun onWebpageReportedUALUserAction(action: UALUserAction) {
            Timber.i("TMPurchaseWebAnalyticsListener.onWebpageReportedUALUserAction")
            UalAnalyticsDelegate.trackAction(action.payload)
        }
    }
}
