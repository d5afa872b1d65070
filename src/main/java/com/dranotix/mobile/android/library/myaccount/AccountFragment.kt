/*
 * Drives the account screen: it inflates a view binding, forwards row clicks and user-made toggle
 * changes to the activity-scoped AccountViewModel, and renders the state and one-off events that
 * model sends back. Three coroutines tied to the view lifecycle collect the UI state, account
 * events and location permission events, and handleEvent turns each account event into navigation,
 * a dialog, a snackbar or a permission request. Activity result launchers, created as property
 * initializers, carry sign-in, location, help and permission outcomes back into the view model. A
 * pending event field lets the edit-details and security pages open after a sign-in they had to
 * trigger first.
 */
package com.dranotix.mobile.android.library.myaccount

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.MParticleButtonParams
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.LocationAnalyticsUtil
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.android.shared.util.delayedSmoothScrollToTop
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.FanWalletActivity
import com.dranotix.mobile.android.library.activity.ICCPManagePaymentsActivity
import com.dranotix.mobile.android.library.countryselector.OnClickChecker
import com.dranotix.mobile.android.library.databinding.FragmentAccountBinding
import com.dranotix.mobile.android.library.debug.NaDebugConfigurationActivity
import com.dranotix.mobile.android.library.firebase.AppFirebaseRemoteConfigKey
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.inbox.InboxFragment
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult
import com.dranotix.mobile.android.library.myaccount.lorrovia.LorroviaActivity
import com.dranotix.mobile.android.library.myaccount.utils.NavigationUtil
import com.dranotix.mobile.android.library.myaccount.utils.TrackActionUtil
import com.dranotix.mobile.android.library.myaccount.utils.getAppCompatActivity
import com.dranotix.mobile.android.library.ui.activity.HelpActivity
import com.dranotix.mobile.android.library.ui.activity.InformationActivity
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.helper.FragmentNavigatorHelper
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetDialog
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.android.library.util.OneTrustUtil
import com.dranotix.mobile.android.library.util.SnackbarFactory
import com.dranotix.mobile.feature.location.ui.LocationChangeBottomSheet
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import com.dranotix.android.shared.R as SharedR
import com.dranotix.mobile.core.ui.R as CoreUiR

/**
 * The account fragment for account features, such as sign in, view sign in, favorite, and settings.
 */
@Suppress("TooManyFunctions")
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(), OfflineRestrictedFragment {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView. Callbacks that can
     * outlive the view, such as the country picker's close callback, check it for null before
     * reaching binding.
     */
    private var _binding: FragmentAccountBinding? = null
    /**
     * Kept so onDestroyView can remove the debug menu provider from the host activity before
     * _binding is cleared.
     */
    private var menuProvider: MenuProvider? = null

    /**
     * Field-injected by Hilt. It is read only in navigateToAccountWebView, which runs from view
     * callbacks after injection has happened.
     */
    @Inject
    lateinit var firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider

    /**
     * This throws if used once onDestroyView has nulled _binding.
     */
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so the same instance outlives this fragment's view and is shared with other
     * fragments of the activity. It is the source of every UI state and event this screen renders.
     */
    internal val accountViewModel: AccountViewModel by activityViewModels()
    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by activityViewModels()
    /**
     * Activity-scoped result holder. It is passed unchanged into updateLocationBasedContentEnabled
     * when the user flips the location toggle.
     */
    private val locationModelViewModelResult: LocationModalViewModelResult by activityViewModels()
    /**
     * Lazy because parentFragmentManager can only be read once the fragment is attached. The first
     * add() call happens from an event handled after the view exists.
     */
    private val fragmentNavigatorHelper by lazy {
        FragmentNavigatorHelper(parentFragmentManager)
    }

    /**
     * These two are fragment-scoped, unlike the activity-scoped models above. They are handed only
     * to the Compose bottom sheet.
     */
    private val locationChangeViewModel: LocationChangeViewModel by viewModels()
    private val locationPermissionViewModel: LocationPermissionViewModel by viewModels()

    companion object {
        val TAG: String = AccountFragment::class.java.simpleName
        private const val URI_SCHEME_PACKAGE = "package"

        // Alpha values for the screen root: halved while the country picker is open, restored to
        // fully opaque when it closes.
        private const val COUNTRY_SELECT_OPENED_BACKGROUND_OPACITY = 0.5f
        private const val COUNTRY_SELECT_CLOSED_BACKGROUND_OPACITY = 1.0f

        // With a null subScreen no arguments bundle is set, so handleSubScreenDeeplink finds
        // nothing and skips. Otherwise the int is read later as an index into SubScreen.entries.
        @JvmStatic
        fun newInstance(subScreen: Int? = null) = AccountFragment().apply {
            if (subScreen != null) arguments = bundleOf(
                "SUB_SCREEN_KEY" to subScreen,
            )
        }
    }

    /**
     * Created as a property initializer so registration happens before the fragment reaches
     * CREATED, as the Activity Result API requires; the same holds for the other launchers below.
     */
    private val locationSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        Timber.i("AccountFragment update location called")
        // A missing result intent or missing extra both count as false, so only an explicit
        // MARKET_CHANGED=true triggers the country update.
        val result: Intent? = activityResult.data
        if (result?.getBooleanExtra("MARKET_CHANGED", false) == true) {
            accountViewModel.updateAppCountryChange()
        }
    }

    /**
     * The account web page event waiting for a host sign-in. It is set in navigateToAccountWebView
     * and consumed in the sign-in result callback.
     */
    private var pendingAccountWebPageEvent: AccountViewModel.AccountEvent? = null

    /**
     * Shared by the plain sign-in event and by navigateToAccountWebView. On a signed-in result the
     * UI is refreshed before any pending web page event is replayed.
     */
    private val signInActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == Constants.RESULT_CODE_USER_SIGNED_IN) {
            accountViewModel.updateUserStateAndAccountUi()
            // Clear the pending event before replaying it. handleEvent can route back into
            // navigateToAccountWebView, which stores it again if the host login is still missing.
            // Any result other than RESULT_CODE_USER_SIGNED_IN leaves the event stored, so a later
            // signed-in result replays it.
            pendingAccountWebPageEvent?.let { pending ->
                pendingAccountWebPageEvent = null
                handleEvent(pending)
            }
        } else if (activityResult.resultCode == 493) {
            accountViewModel.updateAppCountryChange()
        }
    }

    /**
     * The result is ignored. On return from help, auth state is refreshed only while logged into
     * the host, the same check onResume makes.
     */
    private val helpActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                accountViewModel.refreshIfAuthStateChanged()
            }
        }

    /**
     * The grant result goes to the view model first whichever way it went. A denial also shows a
     * dialog whose positive button opens notification settings and switches the master toggle
     * preference on.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        accountViewModel.handleNotifications(isGranted)

        if (isGranted) {
            TrackActionUtil.inboxTogglePushAccessGranted()
        } else {
            TrackActionUtil.inboxTogglePushAccessDenied()
            val dialog = AlertDialogBox.createNotificationPermissionRequestDialog(
                this.activity,
                getString(R.string.enable_push_notifications_instructions),
                "Push Notifications",
                { dialogInterface, _ ->
                    TrackActionUtil.inboxDialogPushAccessDenied()
                    dialogInterface.dismiss()
                },
                { dialogInterface, _ ->
                    TrackActionUtil.inboxDialogPushAccessSettings()
                    SharedToolkit.launchNotificationSettings(requireActivity())
                    // The preference is turned on as the user leaves for system settings, before
                    // the system permission is actually granted.
                    UserPreference.setMasterToggle(
                        SharedToolkit.getApplicationContext(),
                        true,
                    )
                    dialogInterface.dismiss()
                },
            )
            dialog.show()
        }
    }

    /**
     * Checks run in order, so fine beats coarse. For example, {fine=true, coarse=true} calls only
     * fineLocationGranted, and {fine=false, coarse=true} calls coarseLocationGranted. An empty map
     * from a cancelled request falls to the denied branch.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            when {
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    accountViewModel.fineLocationGranted()
                }
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    accountViewModel.coarseLocationGranted()
                }
                else -> {
                    // On denial the setup is marked complete before permissions are checked again,
                    // so the view model sees the final state.
                    TrackActionUtil.locationAccessDenied()
                    accountViewModel.completedLocationSetup()
                    accountViewModel.checkLocationPermissions()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent=false; the fragment manager attaches the returned root
        // itself.
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        val view = binding.root
        setupToolbar(view)
        return view
    }

    /**
     * Installs this layout's toolbar as the activity's action bar so the debug menu provider has
     * somewhere to inflate into. The default title is hidden in favour of the custom title
     * TextView.
     */
    private fun setupToolbar(rootView: View) {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        activity?.let { safeActivity ->
            safeActivity.getAppCompatActivity()?.let { appCompatActivity ->
                appCompatActivity.setSupportActionBar(toolbar)
            }
        }
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        rootView.findViewById<TextView>(R.id.toolbar_title).text =
            getString(SharedR.string.tm_bottom_nav_account_text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is tied to viewLifecycleOwner, so it is removed with the view. A result
        // bundle with force_logout=true runs the same sign-out path as the sign-out row; other
        // bundles are ignored.
        parentFragmentManager.setFragmentResultListener(
            "account_webview_result",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.getBoolean("force_logout", false)) {
                accountViewModel.onSignOutClicked()
            }
        }
        // Listeners are wired before the collectors start, so the first emitted state already
        // lands on a fully wired view.
        initialize()
        setupOnClickListeners()
        setupOnCheckedChangeListeners()
        // Disallow screenshots of the Account fragment
        systemDisallowScreenshot()
        setupDebugMenu()
        observeUiState()
        observeAccountEvents()
        observeLocationPermissionEvents()
        setupComposeView()

        // Runs after the collectors start so the refreshed state is observed. The deeplink comes
        // last, so its navigation event reaches an active event collector.
        accountViewModel.updateUserStateAndAccountUi()
        handleSubScreenDeeplink()
    }

    /**
     * collectAsState recomposes the bottom sheet whenever isLocationChangeVisible changes. The
     * trailing lambda is the sheet's dismiss callback, which clears that flag in the view model.
     */
    private fun setupComposeView() {
        binding.locationComposeView.setContent {
            val isLocationChangeVisible by accountViewModel.isLocationChangeVisible.collectAsState()
            LocationChangeBottomSheet(
                isLocationChangeVisible,
                locationChangeViewModel,
                locationPermissionViewModel,
            ) {
                accountViewModel.hideLocationChangeBottomSheet()
            }
        }
    }

    /**
     * Page-view tracking fires on every resume, including returns from other activities, not just
     * on first display.
     */
    override fun onResume() {
        super.onResume()
        TrackActionUtil.trackPageViewAccount(context)
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())

        // Auth state is refreshed only while a host login exists; signed-out users get no refresh
        // here.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            accountViewModel.refreshIfAuthStateChanged()
        }
    }

    /**
     * The provider is removed and the binding cleared before super, so nothing holds the destroyed
     * view afterwards.
     */
    override fun onDestroyView() {
        menuProvider?.let { provider ->
            requireActivity().removeMenuProvider(provider)
        }
        _binding = null
        super.onDestroyView()
    }

    /**
     * OneTrust is set up with no extra arguments. The privacy event later relies on the client
     * this creates.
     */
    private fun initialize() {
        OneTrustUtil.setupOneTrust(requireActivity(), null, null)
    }

    private fun systemDisallowScreenshot() {
        // Guarded by activity != null so a detached fragment does not throw in requireActivity.
        if (activity != null && !SharedToolkit.isDebuggable()) {
            (requireActivity()).window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }
    }

    /**
     * Handles the one-time sub-screen request from newInstance by raising the same view model
     * actions as the favorites and inbox rows.
     */
    private fun handleSubScreenDeeplink() {
        arguments?.let {
            // The key is only present when newInstance got a subScreen, and is removed once read.
            // An index outside SubScreen.entries, negative or too large, gives null and is ignored.
            if (!it.containsKey("SUB_SCREEN_KEY")) return
            val subScreenIndex = it.getInt("SUB_SCREEN_KEY")
            it.remove("SUB_SCREEN_KEY")
            // getOrNull turns an out-of-range index into null. For example, -1 or entries.size
            // yields null and nothing happens.
            val subScreen = BottomNavigationActivity.SubScreen.entries.getOrNull(subScreenIndex)
            subScreen?.apply {
                when (subScreen) {
                    BottomNavigationActivity.SubScreen.AccountFavorites -> {
                        accountViewModel.accountFavoritesClicked()
                    }

                    BottomNavigationActivity.SubScreen.AccountInbox -> {
                        accountViewModel.myNotificationsClicked()
                    }
                }
            }
        }
    }

    /**
     * The provider is added with viewLifecycleOwner and RESUMED, so its menu exists only while the
     * view is resumed and is dropped when the view is destroyed.
     */
    private fun setupDebugMenu() {
        menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // clear() empties the whole shared menu before deciding whether to add the debug
                // item, so the debug item never appears twice.
                menu.clear()

                // Inflate debug button only when debug build, visible and resumed
                if (isVisible && isResumed && SharedToolkit.isDebuggable()) {
                    menuInflater.inflate(R.menu.account_menu, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Skip component selected if it's not currently shown
                if (!isVisible && !isResumed) return false

                // Handle debug component
                if (SharedToolkit.isDebuggable() && menuItem.itemId == R.id.menu_action_debug) {
                    // Opens the debug configuration screen and reports the item as handled; any
                    // other item returns false for other providers.
                    startActivity(
                        Intent(
                            context,
                            NaDebugConfigurationActivity::class.java,
                        ),
                    )
                    return true
                }
                return false
            }
        }

        requireActivity().addMenuProvider(menuProvider!!, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Each row only notifies the view model; the resulting navigation comes back as an
     * AccountEvent through collectAccountEvents and handleEvent.
     */
    private fun setupOnClickListeners() {
        binding.let {
            it.accountSignIn.setOnClickListener { accountViewModel.onSignInClicked() }
            it.myNotifications.setOnClickListener { accountViewModel.myNotificationsClicked() }
            it.accountLocation.setOnClickListener { accountViewModel.onLocationClicked() }
            it.myCountrySection.setOnClickListener { accountViewModel.onCountryClicked() }
            it.accountFavorites.setOnClickListener { accountViewModel.accountFavoritesClicked() }
            it.accountManageMyPaymentsRow.setOnClickListener { accountViewModel.savedPaymentMethodClicked() }
            it.accountEditDetailsRow.setOnClickListener { accountViewModel.editDetailsClicked() }
            it.accountSecurityRow.setOnClickListener { accountViewModel.securityClicked() }
            it.accountHelp.setOnClickListener { accountViewModel.accountHelpClicked() }
            it.accountAppFeedback.setOnClickListener { accountViewModel.accountAppFeedbackClicked() }
            it.accountPrivacyPolicy.setOnClickListener { accountViewModel.accountPrivacyPolicyClicked() }
            it.accountAboutTextview.setOnClickListener { accountViewModel.accountAboutTextviewClicked() }
            // After sign-out the scroll view is scrolled back to the top, where the sign-in row
            // reappears.
            it.accountSignOut.setOnClickListener {
                accountViewModel.onSignOutClicked()
                binding.svAccountFragment.delayedSmoothScrollToTop()
            }
        }
    }

    /**
     * The isPressed checks let only user touches reach the view model. updateUi sets isChecked
     * from state, which also fires these listeners, and without the check each render would write
     * the state back.
     */
    private fun setupOnCheckedChangeListeners() {
        binding.let {
            it.accountPushNotificationToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    accountViewModel.updateNotificationEnabled(isChecked)
                }
            }

            it.accountLocationToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    accountViewModel.updateLocationBasedContentEnabled(
                        isChecked,
                        locationModelViewModelResult,
                    )
                }
            }
        }
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, so updates apply even
            // when the screen is stopped. The view lifecycle drops below CREATED before
            // onDestroyView clears the binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                accountViewModel.accountUIState.collect { uiState ->
                    updateUi(uiState)
                }
            }
        }
    }

    /**
     * Each account event is handed to handleEvent by collectAccountEvents, under the same
     * lifecycle scope as the state collector.
     */
    private fun observeAccountEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectAccountEvents()
            }
        }
    }

    /**
     * Forwards each event to handleLocationPermissionEvent. Collection stops when the view is
     * destroyed, like the other collectors.
     */
    private fun observeLocationPermissionEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                accountViewModel.locationPermissionEvents.collect { event ->
                    handleLocationPermissionEvent(event)
                }
            }
        }
    }

    /**
     * Renders one state snapshot; every field is reapplied on each emission.
     */
    internal fun updateUi(uiState: AccountViewModel.AccountUiState) {
        binding.apply {
            // The signed-in layout needs both a non-blank name and a non-blank email. A signed-in
            // user missing either falls through to the sign-in layout when online.
            if (uiState.isSignedIn && !uiState.memberFullName.isNullOrBlank() && !uiState.memberEmail.isNullOrBlank()) {
                accountInfo.visibility = View.VISIBLE
                accountSignOut.visibility = View.VISIBLE
                accountSignIn.visibility = View.GONE
                accountUsername.text = uiState.memberFullName
                accountUserEmailAddress.text = uiState.memberEmail
                welcomeToTicketmaster.visibility = View.GONE
            } else if (SharedToolkit.isConnected(activity)) {
                welcomeToTicketmaster.visibility = View.VISIBLE
                accountSignIn.visibility = View.VISIBLE
                accountInfo.visibility = View.GONE
                accountSignOut.visibility = View.GONE
                // This GONE is temporary, because numberBadge visibility is set again below from
                // isNotificationBadgeEnabled on every render.
                numberBadge.visibility = View.GONE
            }

            // Location and country views update only when both values are present. A null in
            // either leaves the previous text and flag in place.
            if (uiState.location != null && uiState.countryCode != null) {
                updateMyLocationAndCountryView(uiState.location, uiState.countryCode)
            }

            accountManageMyPaymentsRow.isVisible = uiState.isManagePaymentEnabled

            numberBadgeHelp.isVisible = uiState.isItemBadgeHelpEnabled
            itemBadgeHelp.isVisible = uiState.isItemBadgeHelpEnabled
            itemBadgeHelp.text = uiState.itemBadgeHelpCount

            numberBadge.isVisible = uiState.isNotificationBadgeEnabled
            itemBadge.text = uiState.notificationCount

            accountAppFeedback.isVisible = uiState.isAppFeedbackEnabled

            myNotifications.isVisible = uiState.isMyNotificationsEnabled

            // These programmatic sets reach the toggle listeners, which ignore them because the
            // button is not pressed.
            accountPushNotificationToggle.isChecked = uiState.isNotificationChecked
            accountLocationToggle.isChecked = uiState.isLocationBasedContentChecked
        }
    }

    /**
     * Turns each view model event into a UI action. GotoSignIn and the two account web page events
     * use signInActivityLauncher, so a sign-in result comes back through that launcher's callback.
     */
    internal fun handleEvent(event: AccountViewModel.AccountEvent) {
        when (event) {
            AccountViewModel.AccountEvent.GotoSignIn -> {
                signInActivityLauncher.launch(LoginUtil.getSignInIntent(requireActivity()))
            }
            AccountViewModel.AccountEvent.GotoMyNotification -> {
                fragmentNavigatorHelper.add(InboxFragment())
            }
            AccountViewModel.AccountEvent.GotoLocation -> launchLocationSettingPage()
            AccountViewModel.AccountEvent.GotoCountrySelection -> openCountrySelector()
            AccountViewModel.AccountEvent.GotoFavorites -> {
                favoritesNavigationViewModel.openManageFavorites(null, null)
            }
            AccountViewModel.AccountEvent.GotoPaymentMethod -> gotoPaymentMethod()
            AccountViewModel.AccountEvent.OpenHelp -> {
                val intent = Intent(requireActivity(), HelpActivity::class.java)
                helpActivityLauncher.launch(intent)
            }
            AccountViewModel.AccountEvent.GotoFeedback -> {
                NavigationUtil.navigateTo(
                    requireActivity(),
                    LorroviaActivity::class.java,
                )
            }
            AccountViewModel.AccountEvent.GotoPrivacy -> {
                // When no OneTrust client exists yet, this tap only sets it up and shows nothing.
                // The preference center opens on a later tap once the client exists.
                if (OneTrustUtil.getOneTrustClient() == null) {
                    OneTrustUtil.setupOneTrust(requireActivity(), null, null)
                } else {
                    requireActivity().getAppCompatActivity()
                        ?.let { appCompatActivity ->
                            OneTrustUtil.getOneTrustClient()?.showPreferenceCenterUI(appCompatActivity)
                        }
                }
            }
            AccountViewModel.AccountEvent.GotoLegal -> {
                NavigationUtil.navigateTo(
                    requireActivity(),
                    InformationActivity::class.java,
                )
            }
            AccountViewModel.AccountEvent.OpenNotificationRequestPermission -> {
                requestNotificationPermissionIfNeeded(requestPermissionLauncher)
            }
            AccountViewModel.AccountEvent.OpenLocationPromptDialog -> {
                getLocationPromptDialog().show()
            }
            AccountViewModel.AccountEvent.OpenPushNotificationDisabledSnackBar -> {
                showPushNotificationDisabledSnackBar()
            }
            AccountViewModel.AccountEvent.OpenLocationPermissionsDeniedSnackBar -> {
                // Besides the snackbar, the location toggle is unchecked directly, without waiting
                // for a new UI state.
                showLocationPermissionsDeniedSnackBar()
                toggleOffUseMyLocation()
            }
            AccountViewModel.AccountEvent.OpenLocationDetectionFailureDialog -> {
                val dialog = AlertDialogBox.locationDetectionFailureDialog(activity) { dialogInterface, _ -> dialogInterface.dismiss() }
                dialog.show()
            }
            AccountViewModel.AccountEvent.GotoEditDetails -> {
                // The event itself is passed along so it can be stored and replayed after sign-in
                // if the host login is missing.
                navigateToAccountWebView(
                    CoreUiR.string.edit_details,
                    "settings",
                    "My Account - Edit Details",
                    AccountViewModel.AccountEvent.GotoEditDetails,
                )
            }
            AccountViewModel.AccountEvent.GotoSecurity -> {
                navigateToAccountWebView(
                    CoreUiR.string.security,
                    "security",
                    "My Account - Security",
                    AccountViewModel.AccountEvent.GotoSecurity,
                )
            }
        }
    }

    /**
     * Opens the my-account web page for settingsPath inside AccountWebViewFragment. Offline it
     * does nothing. Without a host login it stores the event, starts sign-in and returns; the
     * sign-in callback replays the event later.
     */
    private fun navigateToAccountWebView(
        titleResId: Int,
        settingsPath: String,
        analyticsLabel: String,
        event: AccountViewModel.AccountEvent,
    ) {
        if (SharedToolkit.isConnected()) {
            if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                pendingAccountWebPageEvent = event
                signInActivityLauncher.launch(LoginUtil.getSignInIntent(requireActivity()))
                return
            }
            val url = buildAccountSettingsUrl(settingsPath) ?: return
            // Read from remote config each time the page opens, so a changed value applies on the
            // next open.
            val shouldHandleAccountCallbacks =
                firebaseRemoteConfigProvider.getBoolean(
                    key = AppFirebaseRemoteConfigKey.SHOULD_HANDLE_ACCOUNT_CALLBACKS,
                )
            fragmentNavigatorHelper.add(
                AccountWebViewFragment.newInstance(
                    url = url,
                    titleResId = titleResId,
                    analyticsLabel = analyticsLabel,
                    shouldHandleAccountCallbacks = shouldHandleAccountCallbacks,
                ),
            )
        }
    }

    private fun buildAccountSettingsUrl(path: String): String {
        val marketDomain = currentMarketDomain
        // Every TMMarketDomain value is listed, so the when works as an expression with no else
        // branch.
        val domain = when (marketDomain) {
            TMMarketDomain.US -> MarketDomain.NA
            TMMarketDomain.CA -> MarketDomain.CA
            TMMarketDomain.BE -> MarketDomain.BE
            TMMarketDomain.CZ -> MarketDomain.CZ
            TMMarketDomain.DK -> MarketDomain.DK
            TMMarketDomain.DE -> MarketDomain.DE
            TMMarketDomain.ES -> MarketDomain.ES
            TMMarketDomain.NL -> MarketDomain.NL
            TMMarketDomain.NO -> MarketDomain.NO
            TMMarketDomain.AT -> MarketDomain.AT
            TMMarketDomain.PL -> MarketDomain.PL
            TMMarketDomain.ZA -> MarketDomain.ZA
            TMMarketDomain.FI -> MarketDomain.FI
            TMMarketDomain.SE -> MarketDomain.SE
            TMMarketDomain.CH -> MarketDomain.CH
            TMMarketDomain.AE -> MarketDomain.AE
            TMMarketDomain.MX -> MarketDomain.MX
            TMMarketDomain.AU -> MarketDomain.AU
            TMMarketDomain.NZ -> MarketDomain.NZ
            TMMarketDomain.UK -> MarketDomain.UK
            TMMarketDomain.IE -> MarketDomain.IE
        }
        // replace swaps every occurrence of www in the host, not just the leading label.
        val host = domain.domain.replace("www", "my")
        val lang = LocaleUtils.getCurrentLanguage(marketDomain)
        return "https://$host/$path?f_appviewglobal=true&lang=$lang"
    }

    /**
     * The runtime notification permission exists only on API 33 (TIRAMISU) and later. Below that
     * the call does nothing.
     */
    fun requestNotificationPermissionIfNeeded(
        launcher: ActivityResultLauncher<String>,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A result other than PERMISSION_GRANTED (0) launches the request. The answer arrives
            // in the launcher's callback, which is requestPermissionLauncher when called from
            // handleEvent.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != 0
            ) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * International builds open the ICCP payments screen even when offline. Other builds open the
     * fan wallet only when connected. Both use CLEAR_TOP.
     */
    private fun gotoPaymentMethod() {
        val clickChecker = OnClickChecker()
        // Returns early, with no navigation and no tracking, when OnClickChecker reports a repeat
        // click.
        if (clickChecker.isAlreadyClicked()) return
        if (SharedToolkit.isInternationalBuild()) {
            lifecycleScope.launch { }
            NavigationUtil.navigateTo(
                requireActivity(),
                ICCPManagePaymentsActivity::class.java,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
        } else if (SharedToolkit.isConnected()) {
            NavigationUtil.navigateTo(
                requireActivity(),
                FanWalletActivity::class.java,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
        }
        // Tracking runs whether or not a screen was opened, for example also for an offline
        // non-international build.
        val trackerParams = TrackerParams()
        val eventParams = MParticleButtonParams()
        trackerParams.accountToggleIdentifier =
            requireContext().resources.getString(SharedR.string.tm_account_manage_my_payments)
        SharedToolkit.getTracker().trackAccountToggle(trackerParams)
        eventParams.setEventName("Account_Payments_Click")
    }

    /**
     * The result comes back through locationSettingLauncher, which refreshes the app country when
     * the market changed.
     */
    private fun launchLocationSettingPage() {
        // Tells LocationSettingActivity to skip its event bus handling
        val locationIntent = Intent(requireActivity(), LocationSettingActivity::class.java)
        locationIntent.putExtra("SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC", true)
        locationSettingLauncher.launch(locationIntent)
    }

    /**
     * Guarded by the same repeat-click check as gotoPaymentMethod, and the background is dimmed
     * before the sheet appears.
     */
    private fun openCountrySelector() {
        val clickChecker = OnClickChecker()
        if (clickChecker.isAlreadyClicked()) return
        TrackActionUtil.countrySelectorOpen()
        // Dim the background while the country picker is open.
        binding.accountFragment.alpha = COUNTRY_SELECT_OPENED_BACKGROUND_OPACITY

        CountryPickerBottomSheetDialog.showCountrySelectBottomModal(
            this,
            parentFragmentManager,
            binding.accountFragment,
            {
                // The first callback refreshes the account UI through the view model, so a new
                // country arrives as a new UI state.
                accountViewModel.updateAccountUi()
            },
            {
                // This callback can fire after onDestroyView has nulled _binding. The check keeps the
                // binding getter from throwing.
                if (_binding != null) {
                    binding.accountFragment.alpha = COUNTRY_SELECT_CLOSED_BACKGROUND_OPACITY
                }
            },
        )
    }

    /**
     * The flag comes from the view model's market model, not from the country code in the UI
     * state. The global country preference is read here only for the log line.
     */
    private fun updateMyCountryView() {
        val marketModel = accountViewModel.getMarketModel()
        binding.apply {
            myCountrySection.visibility = View.VISIBLE
            val globalCountry = UserPreference.getGlobalCountry(requireActivity())
            Timber.i("AccountFragment updateMyCountry() invoked getMarketModel: $marketModel UserPreference.getGlobalCountry: $globalCountry")
            updateMyCountryIconText(
                SharedToolkit.getCountryFlag(marketModel.countryCode),
                SharedToolkit.getCountryName(),
            )
        }
    }

    /**
     * The location view is drawn first and the country view second. Both set the flag and country
     * name, so the market model's flag is the one left on screen.
     */
    private fun updateMyLocationAndCountryView(locationName: String?, countryCode: String) {
        updateMyLocationView(locationName, countryCode)
        updateMyCountryView()
    }

    /**
     * locationName may be null, which leaves the location text empty.
     */
    private fun updateMyLocationView(locationName: String?, countryCode: String) {
        binding.apply {
            currentLocation.text = locationName
            updateMyCountryIconText(
                SharedToolkit.getCountryFlag(countryCode),
                SharedToolkit.getCountryName(),
            )
        }
    }

    private fun updateMyCountryIconText(flag: Drawable, countryName: String) {
        binding.apply {
            myCountryIcon.setImageDrawable(flag)
            myCurrentCountry.text = countryName
        }
    }

    /**
     * RequestLocationPermission carries its own permission list. Completed only logs.
     */
    internal fun handleLocationPermissionEvent(event: AccountViewModel.LocationPermissionEvent) {
        when (event) {
            is AccountViewModel.LocationPermissionEvent.RequestLocationPermission -> requestLocationPermission(
                event.requiredPermissions,
            )
            AccountViewModel.LocationPermissionEvent.ShowBackgroundLocationRationale -> showBackgroundLocationPermissionRational()
            AccountViewModel.LocationPermissionEvent.Completed -> Timber.d("LocationPermissionEvent completed")
        }
    }

    /**
     * The positive button opens this app's system details page where background location can be
     * granted. The negative button marks location setup as complete.
     */
    private fun showBackgroundLocationPermissionRational() {
        AlertDialogBox.backgroundLocationPromptDialog(
            requireContext(),
            { _, _ ->
                // open system permission screen
                NavigationUtil.navigateTo(
                    requireContext(),
                    Intent().apply {
                        // The package: URI names this app, so the details page opens on its own
                        // entry.
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.fromParts(URI_SCHEME_PACKAGE, requireContext().packageName, null)
                    },
                )
            },
            { _, _ ->
                // cancels background permission request
                accountViewModel.completedLocationSetup()
            },
        ).show()
    }

    /**
     * Setting isChecked here is not a press, so the toggle listener does not report it back to the
     * view model.
     */
    private fun toggleOffUseMyLocation() {
        binding.accountLocationToggle.isChecked = false
    }

    // Shows the background location prompt when fine location is already granted, otherwise the location prompt.
    private fun getLocationPromptDialog(): AlertDialog {
        // The same listener pair serves both dialogs. The toggle is unchecked on decline only when
        // fine location is still missing, so a user who already has fine location keeps it on.
        val protectiveLocationPromptNegativeListener = { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            if (!PermissionUtil.hasFineLocationPermission()) {
                binding.accountLocationToggle.isChecked = false
            }
            onLocationPermissionsAskingNegative()
            LocationAnalyticsUtil.trackProtectiveLocationPromptNegativeClick(requireActivity())
        }
        // Without fine location this asks for fine and coarse together, answered in
        // locationPermissionRequest. With it, on API 29 (Q) and later, background location is
        // requested instead, since that permission exists only from Q.
        val protectiveLocationPromptPositiveListener = { dialog: DialogInterface, _: Int ->
            if (!PermissionUtil.hasFineLocationPermission()) {
                requestLocationPermission(
                    listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (requireContext().getAppCompatActivity() != null) {
                    PermissionUtil.requestBackgroundLocationPermission(requireContext().getAppCompatActivity())
                }
            }
            dialog.dismiss()
            LocationAnalyticsUtil.trackProtectiveLocationPromptPositiveClick(requireActivity())
        }
        // The dialog is chosen when it is built; the listeners check fine location again when
        // tapped.
        return if (PermissionUtil.hasFineLocationPermission()) {
            AlertDialogBox.backgroundLocationPromptDialog(
                activity,
                protectiveLocationPromptPositiveListener,
                protectiveLocationPromptNegativeListener,
            )
        } else {
            AlertDialogBox.locationPromptDialog(
                activity,
                protectiveLocationPromptPositiveListener,
                protectiveLocationPromptNegativeListener,
            )
        }
    }

    /**
     * Converts the list to the array form that RequestMultiplePermissions expects. The result goes
     * to the locationPermissionRequest callback.
     */
    private fun requestLocationPermission(requiredPermissions: List<String>) {
        locationPermissionRequest.launch(requiredPermissions.toTypedArray())
    }

    private fun onLocationPermissionsAskingNegative() {
        showLocationPermissionsDeniedForLocationBasedNotificationSnackBar()
    }

    /**
     * The action label is uppercased in the default locale, and the snackbar is anchored to the
     * root view of the push toggle.
     */
    private fun showLocationPermissionsDeniedForLocationBasedNotificationSnackBar() {
        val settings = requireActivity().resources.getString(R.string.tm_label_settings).uppercase(
            Locale.getDefault(),
        )
        SnackbarFactory.makeAndShowWithStylingForOnboarding(
            binding.accountPushNotificationToggle.rootView,
            R.string.location_permission_for_location_based_notification_denied,
            settings,
        ) {
            openAppPermissionSettings()
        }
    }

    /**
     * Uses the fragment's resources rather than the activity's, but the same label and settings
     * action as the location snackbars.
     */
    private fun showPushNotificationDisabledSnackBar() {
        val settings = resources.getString(R.string.tm_label_settings).uppercase(
            Locale.getDefault(),
        )
        SnackbarFactory.makeAndShowWithStylingForOnboarding(
            binding.accountPushNotificationToggle.rootView,
            R.string.push_notification_disabled,
            settings,
        ) {
            openAppPermissionSettings()
        }
    }

    /**
     * Anchored to the location toggle's root view; its action opens this app's permission
     * settings.
     */
    private fun showLocationPermissionsDeniedSnackBar() {
        val settings = requireActivity().resources.getString(R.string.tm_label_settings).uppercase(
            Locale.getDefault(),
        )
        SnackbarFactory.makeAndShowWithStylingForOnboarding(
            binding.accountLocationToggle.rootView,
            R.string.location_permission_denied,
            settings,
        ) {
            openAppPermissionSettings()
        }
    }

    /**
     * Opens the system details page for this app's package, where the user can change notification
     * and location permissions.
     */
    private fun openAppPermissionSettings() {
        val uri = Uri.fromParts(
            "package",
            requireActivity().packageName,
            null,
        )

        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = uri
        }
        NavigationUtil.navigateTo(requireContext(), intent)
    }
}
