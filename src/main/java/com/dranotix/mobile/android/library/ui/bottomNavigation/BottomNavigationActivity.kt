/*
 * Hosts the bottom-navigation shell. It lays the screen out edge to edge and swaps a freshly built
 * fragment into the container whenever a bottom-nav item is selected, recording each tap for
 * tracking. Requested tabs come from saved state, launch extras or onNewIntent. navigateToTab
 * turns them into a NavigationScreen for navigationViewModel, and setSelectedBottomNavItem selects
 * an item, which runs the item listener. tabOrdinal is the shared record of the current tab and is
 * saved with the process id, so a restore after process death relaunches MainActivity instead.
 * Sign-in and location results, live chat LiveData and notification events refresh badges or
 * reload the current screen.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.Constants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.util.observeSessionExpired
import com.dranotix.android.shared.util.toPx
import com.dranotix.android.shared.util.LorroviaUtil
import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.databinding.ActivityBottomNavigationBinding
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.myaccount.AccountFragment
import com.dranotix.mobile.android.library.myaccount.AccountViewModel
import com.dranotix.mobile.android.library.notification.event.NotificationEvent
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseFavoritesListener
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.helper.FragmentNavigatorHelper
import com.dranotix.mobile.android.library.ui.bottomNavigation.helper.RetailNavigationHelper
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel
import com.dranotix.mobile.android.library.ui.myevents.MyEventsFragment
import com.dranotix.mobile.android.library.ui.retail.prepurchase.PrePurchaseFragment
import com.dranotix.mobile.android.library.ui.retail.prepurchase.PrePurchaseViewModel
import com.dranotix.mobile.android.library.util.FavoritesFragmentTransactionListener
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.fansell.ui.fragment.FanSellerLoadingFragment
import com.dranotix.mobile.feature.home.ui.HomeFragment
import com.dranotix.mobile.foryou.ui.ForYouFragment
import com.dranotix.mobile.locationmanager.MarketLocationManager
import dagger.hilt.android.AndroidEntryPoint
import com.dranotix.mobile.android.library.ui.bottomNavigation.observeNavigationFlow as collectNavigationFlow
import com.dranotix.mobile.android.library.ui.bottomNavigation.observeRetailNavigationFlow as collectRetailNavigationFlow
import com.dranotix.mobile.android.library.ui.bottomNavigation.observeUiActionFlow as collectUiActionFlow
import com.dranotix.mobile.android.library.ui.bottomNavigation.observeUiStateFlow as collectUiStateFlow
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@AndroidEntryPoint
class BottomNavigationActivity : Hilt_BottomNavigationActivity() {
    /**
     * Assigned in onCreate only when the activity is not relaunching after process death; any
     * member that reads binding before that assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityBottomNavigationBinding
    /**
     * Holds a BottomNavTab ordinal or INVALID_TAB. The item listener writes it,
     * onSaveInstanceState stores it and onCreate restores it. The listener never writes the
     * Favorites ordinal.
     */
    var tabOrdinal = INVALID_TAB

    /**
     * These ordinals are what travel in BOTTOM_NAV_TAB_KEY extras and saved state, so reordering
     * the entries changes what stored values mean; for example, Sell is 4 and Account is 5.
     */
    enum class BottomNavTab { Home, ForYou, MyTickets, Favorites, Sell, Account }
    /**
     * The ordinal travels in the SUB_SCREEN_KEY extra and is handed to AccountFragment: 0 is
     * AccountFavorites and 1 is AccountInbox.
     */
    enum class SubScreen { AccountFavorites, AccountInbox }

    companion object {
        const val BOTTOM_NAV_TAB_KEY = "BOTTOM_NAV_TAB_KEY"
        const val SUB_SCREEN_KEY = "SUB_SCREEN_KEY"
        /**
         * Default for a missing extra. navigateToTab maps it to Discover because getOrNull(-1)
         * returns null.
         */
        const val INVALID_TAB = -1
        private const val BADGE_VERTICAL_OFFSET_DP = 8
        private const val BADGE_HORIZONTAL_OFFSET_DP = 4
        private const val BADGE_MAX_CHARACTER_COUNT = 2
    }

    /**
     * getOrCreateBadge returns the same badge on every call, so each call restyles it. A null or
     * empty count hides the badge but still sets its colour, offsets and text.
     */
    fun updateBadgeOnBottomNav(count: String?) {
        val badge = binding.bottomNav
            .getOrCreateBadge(R.id.my_tickets_menu).apply {
                isVisible = count.isNullOrEmpty().not()
                backgroundColor =
                    ContextCompat.getColor(this@BottomNavigationActivity, R.color.tm_colorband_red)
                // Offsets are declared in dp and converted to pixels for the current display
                // through toPx.
                verticalOffset = BADGE_VERTICAL_OFFSET_DP.toPx(this@BottomNavigationActivity)
                horizontalOffset = BADGE_HORIZONTAL_OFFSET_DP.toPx(this@BottomNavigationActivity)
                maxCharacterCount = BADGE_MAX_CHARACTER_COUNT
                text = count
            }
    }

    /**
     * Lazy, so supportFragmentManager is read on first use only; retailNavigationHelper wraps this
     * same instance, so both replace fragments in one container.
     */
    internal val fragmentNavigatorHelper: FragmentNavigatorHelper by lazy {
        FragmentNavigatorHelper(
            supportFragmentManager
        )
    }

    /**
     * Activity-scoped view models: they survive configuration changes, and fragments asking for
     * activity-scoped instances get these same objects.
     */
    internal val bottomMainViewModel: BottomMainViewModel by viewModels()
    internal val favoritesManagementNavViewModel: FavoritesManagementNavViewModel by viewModels()
    internal val favoritesNavigationViewModel: FavoritesNavigationViewModel by viewModels()
    internal val favoritesManagementViewModel: FavoritesManagementViewModel by viewModels()
    internal val prePurchaseViewModel: PrePurchaseViewModel by viewModels()
    internal val accountViewModel: AccountViewModel by viewModels()

    /**
     * Built on the shared fragmentNavigatorHelper, so retail navigation and tab selection replace
     * fragments in the same container.
     */
    internal val retailNavigationHelper: RetailNavigationHelper by lazy {
        RetailNavigationHelper(this, fragmentNavigatorHelper)
    }

    @Inject
    lateinit var ameliaChatHelper: AmeliaChatHelper

    @Inject
    lateinit var favoritesSharedComponents: FavoritesSharedComponents


    /**
     * Lets content draw behind the system bars, then pads the fragment container by the top
     * system-bar inset and the bottom nav by the bottom inset. Returning CONSUMED stops the insets
     * from being dispatched further down the view tree.
     */
    private fun initInsets() {

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsController = WindowInsetsControllerCompat(
            window,
            window.decorView
        )
        // False means light icons, which matches the black bars set by updateSystemBarColor in
        // onCreate.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.fragmentContainer.updatePaddingRelative(
                top = insets.top
            )
            binding.bottomNav.updatePaddingRelative(
                bottom = insets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }


    /**
     * Colours the status and navigation bars alike. isLightBar true switches both to dark icons
     * for light colours; onCreate passes Color.BLACK with false.
     */
    private fun updateSystemBarColor(
        systemBarColor: Int,
        isLightBar: Boolean
    ) {
        window.statusBarColor = systemBarColor
        window.navigationBarColor = systemBarColor

        val decorView = window.decorView

        val sysBarsController = WindowCompat.getInsetsController(window, decorView)
        sysBarsController.isAppearanceLightStatusBars = isLightBar
        sysBarsController.isAppearanceLightNavigationBars = isLightBar
    }

    /**
     * Order matters: super.onCreate injects fields, the process-death check may return early, and
     * the binding is inflated before the listeners, observers and item listener that read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns when MainActivity has been relaunched and this activity is finishing, so no UI
        // or observer is set up.
        if (retrievedSavedInstance(savedInstanceState)) return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityBottomNavigationBinding.inflate(layoutInflater)

        updateSystemBarColor(Color.BLACK, false)

        initInsets()
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = insets.bottom)
            windowInsets
        }


        // Favourite changes raised through the shared components reload the tab currently shown.
        favoritesSharedComponents.listener = PrePurchaseFavoritesListener(this) {
            reloadCurrentScreen()
        }

        setContentView(binding.root)


        // A null tint list makes the menu icons draw in their own drawable colours instead of a
        // single tint.
        binding.bottomNav.itemIconTintList = null
        observeNavigationFlow()
        observeUiActionFlow()
        observeFavouriteNavigationFlow()
        observeFavouriteEventNavigationFlow()
        observeForYouNavigationFlow()
        observeBottomMainUiStateFlow()
        observeUiStateFlow()
        observeBottomUiActionFlow()
        observeMarketChangeFlow()
        observeLocationChangeFlow()
        observeLiveChat()
        observeAuthChangeFlow()
        observeSessionExpiredDelegate()
        observeRetailNavigationFlow()

        // Paired with unregisterActivity in onDestroy.
        ameliaChatHelper.registerActivity(this)

        LiveChatFactory.liveChatHelper.updateUnreadCountOnHandlerOnCountry()
        LorroviaUtil.updateSupportFragmentManager(supportFragmentManager, applicationContext)
        checkActivityLaunchedByAmelia()
        // The null check comes first so that isGoogleBot is read only when a tracker exists; a bot
        // session is then tagged in crash reports by its user id.
        if (SharedToolkit.getTracker() != null && SharedToolkit.getTracker().isGoogleBot) {
            FirebaseCrashlytics.getInstance().setUserId("GoogleBot")
        }
        TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn()


        // Every selection records tabOrdinal, builds a new fragment and a tracking label, and
        // replaces the container content. Returning true keeps the item shown as selected.
        // reloadCurrentScreen selects the current id again, so a reload also builds a fresh
        // fragment.
        binding.bottomNav.setOnItemSelectedListener {

            var fragment: Fragment? = null
            var clickTrackEventAction = ""
            when (it.itemId) {
                R.id.for_you_menu -> {
                    tabOrdinal = BottomNavTab.ForYou.ordinal
                    // peekContent reads the current flags without consuming the event. The
                    // branches are checked in order: explore first, then favourites, and For You
                    // otherwise.
                    if (navigationViewModel.uiStateFlow.value.peekContent().homeExploreEnabled) {
                        clickTrackEventAction = "Explore"
                        fragment = BlankFragment.newInstance(clickTrackEventAction)
                    } else if (navigationViewModel.uiStateFlow.value.peekContent().favouritesEnabled) {
                        clickTrackEventAction = "Favorites"
                        fragment = FavoritesManagementFragment.newInstance(
                            false,
                            entityToOpen = FavoritesManagementFragment.entityToOpen
                        )
                    } else {
                        clickTrackEventAction = "For You"
                        var artist: Artist? = null
                        // A pending favourites entity is carried into For You as an Artist built
                        // from its discoveryID and hostID; without one, artist stays null.
                        FavoritesManagementFragment.entityToOpen?.let {
                            artist = Artist().apply {
                                discoveryID = it.discoveryID
                                tapId = it.hostID
                            }
                        }
                        fragment = ForYouFragment.newInstance(
                            MarketLocationManager.getCurrentLocationName(applicationContext),
                            false,
                            artist
                        )
                    }
                }
                R.id.my_tickets_menu -> {
                    tabOrdinal = BottomNavTab.MyTickets.ordinal
                    clickTrackEventAction = "My Tickets"
                    val myEventsFragment = MyEventsFragment.newInstance().apply {
                        // Arguments are replaced only when the intent has JUMP_ACTION_TYPE;
                        // orderNumber is copied along and may be null.
                        intent?.extras?.getString("JUMP_ACTION_TYPE")?.let { jumpActionTypeValue ->
                            val bundle = Bundle()
                            bundle.putString("JUMP_ACTION_TYPE", jumpActionTypeValue)
                            bundle.putString(
                                "orderNumber",
                                intent?.extras?.getString("orderNumber")
                            )
                            this.arguments = bundle
                        }
                    }
                    fragment = myEventsFragment
                }
                R.id.sell_menu -> {
                    tabOrdinal = BottomNavTab.Sell.ordinal
                    clickTrackEventAction = "Sell"
                    fragment = FanSellerLoadingFragment()
                }
                R.id.my_account_menu -> {
                    tabOrdinal = BottomNavTab.Account.ordinal
                    clickTrackEventAction = "My Account"
                    val subScreenOrdinal =
                        intent?.getIntExtra(SUB_SCREEN_KEY, INVALID_TAB)?.takeIf { i -> i > -1 }
                    val subScreen = subScreenOrdinal?.let { i -> SubScreen.entries.getOrNull(i) }
                    // Removing the tab and sub-screen extras means a later reselect, such as a
                    // reload, opens plain Account instead of the sub-screen again.
                    clearIntent()
                    fragment = AccountFragment.newInstance(subScreen?.ordinal)
                }
                else -> {
                    // Covers the home item and any other id. Explore decides between HomeFragment
                    // and PrePurchaseFragment.
                    tabOrdinal = BottomNavTab.Home.ordinal
                    if (navigationViewModel.uiStateFlow.value.peekContent().homeExploreEnabled) {
                        clickTrackEventAction = "Home"
                        fragment = HomeFragment.newInstance()
                    } else {
                        clickTrackEventAction = "Discover"
                        fragment = PrePurchaseFragment.newInstance()
                    }
                }
            }
            bottomMainViewModel.trackClickEvent(clickTrackEventAction)
            fragmentNavigatorHelper.replace(fragment)
            true
        }

        // Refreshes item state before the first navigation; the sign-in result calls it again.
        navigationViewModel.bottomNavItemStateCheck()
        // Precedence: saved state first, then the launch extra, then INVALID_TAB. Saved state
        // reaches this point only when the PID matched, such as after a rotation.
        tabOrdinal = savedInstanceState?.getInt(BOTTOM_NAV_TAB_KEY, INVALID_TAB)
            ?: intent?.getIntExtra(BOTTOM_NAV_TAB_KEY, INVALID_TAB)
                    ?: INVALID_TAB
        // A Sell request while fan sell is disabled relaunches MainActivity on Home instead of
        // opening the tab; this activity is not finished here.
        if (tabOrdinal == BottomNavTab.Sell.ordinal && !navigationViewModel.isFanSellEnabled) {
            relaunchMainActivity()
        } else {
            navigateToTab(tabOrdinal)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen logs another page view.
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    /**
     * Returns false on a first launch (null bundle) and when the PID saved by onSaveInstanceState
     * matches. Otherwise it starts MainActivity, finishes and returns true.
     */
    private fun retrievedSavedInstance(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            val currentPID = android.os.Process.myPid().toString()
            // If the PID has changed, the process was killed: relaunch and navigate to Home.
            Timber.d("retrieveSavedInstance currentPID = $currentPID")
            if (currentPID != savedInstanceState.getString("PID")) {
                Timber.d("retrieveSavedInstance PID changed, so restart")
                relaunchMainActivity()
                finish()
                return true
            }
        }
        return false
    }

    /**
     * Starts MainActivity on the Home ordinal (0). CLEAR_TOP removes the activities above an
     * existing MainActivity, and NEW_TASK allows the start from any context.
     */
    private fun relaunchMainActivity() {
        Timber.d("relaunchMainActivity called")
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            putExtra(BOTTOM_NAV_TAB_KEY, BottomNavTab.Home.ordinal)
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    /**
     * The PID string is what retrievedSavedInstance compares on restore; tabOrdinal is restored in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PID", android.os.Process.myPid().toString())
        outState.putInt(BOTTOM_NAV_TAB_KEY, tabOrdinal)
    }

    /**
     * setIntent makes later reads of intent, such as JUMP_ACTION_TYPE or SUB_SCREEN_KEY in the
     * item listener, see the new extras. A missing or negative tab extra leaves the current tab
     * alone.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val intentTabOrdinal = intent.getIntExtra(BOTTOM_NAV_TAB_KEY, -1)
        if (intentTabOrdinal > -1) {
            navigateToTab(intentTabOrdinal)
        }
    }

    private fun clearIntent() {
        intent?.removeExtra(BOTTOM_NAV_TAB_KEY)
        intent?.removeExtra(SUB_SCREEN_KEY)
    }

    /**
     * For example, 2 goes to MyTickets, 3 (Favorites) goes to ForYou, and 9 or -1 fall back to
     * Discover.
     */
    private fun navigateToTab(tabIndex: Int) {
        val tab = BottomNavTab.entries.getOrNull(tabIndex)
        val screen = tab?.toNavigationScreen() ?: NavigationViewModel.NavigationScreen.Discover
        navigationViewModel.navigateTo(screen)
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the result
     * API requires. Only a MARKET_CHANGED extra set to true triggers the country update.
     */
    private val forLocationActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
            activityResult?.data?.let {
                if (it.getBooleanExtra("MARKET_CHANGED", false))
                    CountryChangedHandler.updateAppCountryChange(ameliaChatHelper)
            }
        }

    /**
     * After sign-in, item state is refreshed. The Account tab updates its UI in place, and any
     * other tab is rebuilt through reloadCurrentScreen. Result code 493 runs the country-change
     * handler instead.
     */
    private val signInActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Constants.RESULT_CODE_USER_SIGNED_IN) {
                navigationViewModel.bottomNavItemStateCheck()
                if (isMyAccountSelected()) {
                    accountViewModel.updateUserStateAndAccountUi()
                } else {
                    reloadCurrentScreen()
                }
            } else if (result.resultCode == 493) {
                CountryChangedHandler.updateAppCountryChange(ameliaChatHelper)
            }
        }

    /**
     * Releases the chat helper held by TMRetailManager and unregisters the one registered in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        TMRetailManager.getInstance().destroyAmeliaHelper()
        ameliaChatHelper.unregisterActivity()

    }

    /**
     * Only the presence of the extra is checked; its value is ignored.
     */
    private fun checkActivityLaunchedByAmelia() {
        if (intent.hasExtra("SHOULD_LAUNCH_CHAT_ICON"))
            ameliaChatHelper.onAmeliaChatClosed()
    }

    //This method should be used to reset the decor fits system windows attribute.
    fun resetDecorFitsSystemWindows() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * With CREATED, collection starts once the activity is created and is cancelled only when it
     * is destroyed, so the flows below keep running in the background too.
     */
    private fun observeLocationChangeFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                LocationChangeCollector(this@BottomNavigationActivity).collect(this)
            }
        }
    }

    private fun observeMarketChangeFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                MarketChangeCollector(this@BottomNavigationActivity).collect(this)
            }
        }
    }

    /**
     * With My Tickets selected and the user signed in, a new MyEventsFragment replaces the current
     * one and nothing else runs. With Account selected, its UI is updated. Other tabs are left as
     * they are.
     */
    internal fun updateScreenOnMarketChange() {
        val signedIn = bottomMainViewModel.isSignedIn()
        if (isMyTicketsSelected() && signedIn) {
            fragmentNavigatorHelper.replace(MyEventsFragment.newInstance())
            return
        }
        if (isMyAccountSelected()) {
            accountViewModel.updateAccountUi()
        }
    }

    /**
     * The imported extension is aliased to collectNavigationFlow because its name clashes with
     * this method; the three observers below use the same pattern.
     */
    private fun observeNavigationFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectNavigationFlow()
            }
        }
    }

    private fun observeRetailNavigationFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectRetailNavigationFlow()
            }
        }
    }

    private fun observeUiActionFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectUiActionFlow()
            }
        }
    }

    private fun observeFavouriteNavigationFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                FavouriteNavigationCollector(this@BottomNavigationActivity).collect(this)
            }
        }
    }

    private fun observeBottomUiActionFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                BottomUiActionObserver(this@BottomNavigationActivity).observe()
            }
        }
    }

    private fun observeBottomMainUiStateFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                BottomMainUiStateObserver(this@BottomNavigationActivity).observe()
            }
        }
    }

    private fun observeUiStateFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectUiStateFlow()
            }
        }
    }

    /**
     * While chat is active, the bottom-nav badges are cleared; otherwise they are recomputed.
     * Account badges are refreshed on every change.
     */
    private fun observeLiveChat() {
        val liveChatHelper = LiveChatFactory.liveChatHelper
        liveChatHelper.isLiveChatActive.observe(this) { isActive ->
            if (!isActive) {
                bottomMainViewModel.updateBadgeIndicators()
            } else {
                bottomMainViewModel.clearBadges()
            }
            accountViewModel.updateBadgeIndicators()
        }
        // An unread-count change recomputes the bottom-nav badges only when chat is not active; a
        // null state counts as inactive.
        LiveChatFactory.liveChatUnreadCountHolder.unreadMessagesCount.observe(this) {
            if (liveChatHelper.isLiveChatActive.value != true) {
                bottomMainViewModel.updateBadgeIndicators()
            }
            accountViewModel.updateBadgeIndicators()
        }
    }

    private fun observeAuthChangeFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                AuthChangeObserver(this@BottomNavigationActivity).observe()
            }
        }
    }

    /**
     * On session expiry the view model handles logout.
     */
    fun observeSessionExpiredDelegate() {
        Timber.i("XXX-Observing Session Expired Delegate")
        observeSessionExpired {
            Timber.i("XXX-Session expired. Logging out..")
            bottomMainViewModel.handleSessionExpired()
        }
    }

    /**
     * These checks read the view's selected item rather than tabOrdinal.
     */
    internal fun isForYouSelected(): Boolean =
        binding.bottomNav.selectedItemId == R.id.for_you_menu

    private fun isMyTicketsSelected(): Boolean =
        binding.bottomNav.selectedItemId == R.id.my_tickets_menu

    private fun isMyAccountSelected(): Boolean =
        binding.bottomNav.selectedItemId == R.id.my_account_menu

    /**
     * Selecting the already-selected id runs the item listener again, which rebuilds that tab's
     * fragment.
     */
    fun reloadCurrentScreen() {
        setSelectedBottomNavItem(binding.bottomNav.selectedItemId)
    }

    /**
     * A new handler is created for each event.
     */
    internal fun handleNavigation(event: SingleEvent<NavigationViewModel.NavigationScreen>) {
        NavigationScreenHandler(this).handle(event)
    }

    /**
     * Setting the id runs the item listener, so this is how flows switch tabs and rebuild
     * fragments.
     */
    internal fun setSelectedBottomNavItem(menuId: Int) {
        binding.bottomNav.selectedItemId = menuId
    }

    /**
     * The transaction listener is created once, outside launch, so the same instance is reused
     * whenever the collection restarts.
     */
    private fun observeForYouNavigationFlow() {
        val fragmentTransactionListener = FavoritesFragmentTransactionListener(supportFragmentManager)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ForYouNavigationCollector(this@BottomNavigationActivity, fragmentTransactionListener).collect(this)
            }
        }
    }

    private fun observeFavouriteEventNavigationFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                FavouriteEventNavigationObserver(this@BottomNavigationActivity).observe()
            }
        }
    }

    /**
     * The sign-in intent is force-unwrapped; a null intent throws here. The result is handled by
     * signInActivityLauncher.
     */
    internal fun launchSignInActivity() {
        val signInIntent = LoginUtil.getSignInIntent(this)
        signInActivityLauncher.launch(signInIntent!!)
    }

    /**
     * The MARKET_CHANGED result is handled by forLocationActivityLauncher.
     */
    internal fun launchForYouLocationActivity() {
        val intent = Intent(this, LocationSettingActivity::class.java)
        forLocationActivityLauncher.launch(intent)
    }

    /**
     * The event's contents are not read: any NotificationEvent refreshes both sets of badges.
     */
    @Subscribe
    fun onEvent(notification: NotificationEvent?) {
        accountViewModel.updateBadgeIndicators()
        bottomMainViewModel.updateBadgeIndicators()
    }

    /**
     * Favorites shares the ForYou screen and Home maps to Discover. As a member extension, this is
     * callable only inside the activity.
     */
    fun BottomNavTab.toNavigationScreen(): NavigationViewModel.NavigationScreen = when (this) {
        BottomNavTab.Home -> NavigationViewModel.NavigationScreen.Discover
        BottomNavTab.ForYou, BottomNavTab.Favorites -> NavigationViewModel.NavigationScreen.ForYou
        BottomNavTab.MyTickets -> NavigationViewModel.NavigationScreen.MyTickets
        BottomNavTab.Sell -> NavigationViewModel.NavigationScreen.Sell
        BottomNavTab.Account -> NavigationViewModel.NavigationScreen.MyAccount
    }
}
