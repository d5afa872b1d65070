package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.dataservices.PostLaunchListener
import com.dranotix.mobile.android.library.inbox.InboxItemNavigationFactory
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelImpl
import com.dranotix.mobile.android.library.ui.activity.IntentFactory
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.notifications.NotificationMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * The launcher. Its first screen is the splash, which initializes the app and then opens
 * onboarding or the home screen; later starts through [prepareIntent] open a drawer item.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PostLaunchListener {

    @Inject
    lateinit var ameliaChatHelper: AmeliaChatHelper

    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by ViewModelLazy(
        FavoritesNavigationViewModel::class,
        MainActivityViewModelStoreProducer(this),
        MainActivityViewModelFactoryProducer(this),
        MainActivityCreationExtrasProducer(null, this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ameliaChatHelper.registerActivity(this)
        Timber.i("MainActivity onCreate favorites navigation $favoritesNavigationViewModel")
        // The drawer item asked for by prepareIntent (or a push) is shown once the splash is gone.
        intent.getStringExtra(TAP_GROUP_ID)?.let {
            setDrawerEnum(it)
            setSelectedDrawerItem(it)
        }
        if (savedInstanceState == null) {
            showSplashScreen()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val drawerItem = intent.getStringExtra(TAP_GROUP_ID) ?: return
        setDrawerEnum(drawerItem)
        setSelectedDrawerItem(drawerItem)
        if (isSplashScreenRemoved()) {
            showDrawerItem(drawerItem)
        }
    }

    /**
     * The splash goes on the back stack under "SplashScreen", which isSplashScreenRemoved looks for.
     */
    private fun showSplashScreen() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, SplashScreenFragment(), SplashScreenFragment.FRAGMENT_TAG)
            .addToBackStack(SplashScreenFragment.FRAGMENT_TAG)
            .commit()
    }

    /**
     * Opens the orders (My Events) drawer item.
     */
    fun showTmxDrawer() {
        launchMyEvents()
    }

    /**
     * Opens the drawer item named by an SFMC "app_feature" value ("inbox", "favorites", ...);
     * an unknown feature opens the event list.
     */
    fun showAppFeatureFromSFMC(appFeature: String?) {
        val drawerItem = when (appFeature?.lowercase()) {
            "inbox" -> NAV_ITEMS.DRAWER_MAIN_INBOX
            "favorites", "foryou" -> NAV_ITEMS.DRAWER_MAIN_FAVORITELIST
            "myevents", "orders" -> NAV_ITEMS.DRAWER_MAIN_ORDERLIST
            "account" -> NAV_ITEMS.DRAWER_MAIN_ACCOUNTLIST
            "sell" -> NAV_ITEMS.DRAWER_MAIN_SELL
            else -> NAV_ITEMS.DRAWER_MAIN_EVENTLIST
        }
        setDrawerEnum(drawerItem)
        setSelectedDrawerItem(drawerItem)
        showDrawerItem(drawerItem)
    }

    /**
     * Opens, over the tabs that the splash has just opened, the screen that a tapped push names
     * (the Application's getNotificationPendingIntent marks its keys in this intent): its event,
     * artist or venue id, link or app feature as the inbox opens a message's, its open_url in the
     * web view; its market_domain goes with it. A message with none of them opens nothing more.
     */
    fun showPushMessage() {
        val message = intent.getParcelableExtra<NotificationMessage>(Constants.SFMC_MESSAGE) ?: return
        val screen = when {
            intent.getBooleanExtra(Constants.APP_FEATURE_OPEN_URL, false) ->
                IntentFactory.createWebIntent(this, null, message.customKeys()[Constants.APP_FEATURE_OPEN_URL])
            intent.hasCategory(Intent.CATEGORY_BROWSABLE) -> InboxItemNavigationFactory.getIntent(
                this, this,
                InboxItemModelImpl(InboxMessage(message.id(), null, message.title(), message.alert(), null, null, message.customKeys(), true)),
            )
            else -> null
        } ?: return
        intent.getStringExtra("market_domain")?.let { screen.putExtra("market_domain", it) }
        startActivity(screen)
    }

    /**
     * The holiday deals of the old discover screen: no setting or view of this build turns them
     * on, so nothing is shown.
     */
    fun displayHolidayDealsIfEnabled() {
    }

    /**
     * Starts the media scraper service, which matches the device's music with artists to favorite.
     */
    fun startMusicScrape() {
        // Started by name: the scraper service waits for the media scraping classes and is not
        // built yet.
        startService(Intent().setClassName(this, "com.dranotix.mobile.android.library.dataservices.MediaScraperService"))
    }

    override fun onDestroy() {
        ameliaChatHelper.unregisterActivity()
        super.onDestroy()
    }

    override fun onMemberCredentialsInvalid() {
        Timber.i("MainActivity onMemberCredentialsInvalid")
        runOnUiThread { setMemberSignInStatus() }
    }

    override fun onSafetyNetApiSuccess(jws: String?) {
        Timber.i("MainActivity onSafetyNetApiSuccess")
    }

    override fun onSafetyNetApiFailure(errorMsg: String?) {
        Timber.w("MainActivity onSafetyNetApiFailure $errorMsg")
    }

    override fun onPostLaunchInitializationFailed() {
        Timber.w("MainActivity onPostLaunchInitializationFailed")
    }

    companion object {
        private const val TAP_GROUP_ID = "TAP_GROUP_ID"

        @JvmField
        var isFromFanPass = false

        @JvmField
        var isBranchDeferredDeepLinking = false

        /**
         * An intent that brings MainActivity to the front on the given drawer item.
         */
        @JvmStatic
        fun prepareIntent(drawerEnum: String?): Intent =
            Intent(SharedToolkit.getApplicationContext(), MainActivity::class.java)
                .putExtra(TAP_GROUP_ID, drawerEnum)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
