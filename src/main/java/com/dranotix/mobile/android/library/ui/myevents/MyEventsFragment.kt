/*
 * Embeds the ticket SDK's event list after checking that the user is signed in, and otherwise
 * shows a sign-in prompt, an offline dialog or a launch-error dialog. MyEventsViewModel drives the
 * screen through two flows. uiState switches between the sign-in layout and the events container.
 * launchEvents embeds the SDK fragment and then runs any pending jump to an order or event. The
 * toolbar carries a centered title, a country switcher and a Help action whose badge follows the
 * live chat unread count, while the inner ModuleDelegate gives the SDK a directions module for
 * each order and onResume refreshes the SDK list when the market changed since the last snapshot.
 */
package com.dranotix.mobile.android.library.ui.myevents

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dranotix.android.shared.TMBaseActivity
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper
import com.dranotix.mobile.android.library.databinding.MyEventsFragmentBinding
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil
import com.dranotix.mobile.android.library.ui.activity.HelpActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ContextMenuListener lets the SDK send help requests to openHelp, and MenuProvider lets the host
 * activity show the help menu while this fragment's view exists.
 */
@AndroidEntryPoint
class MyEventsFragment : Hilt_MyEventsFragment(), ContextMenuListener, MenuProvider {

    /**
     * Injected and used both for the connectivity check behind the help text and for the market
     * snapshot that onResume compares.
     */
    @Inject lateinit var bottomNavigationViewModel: NavigationViewModel
    /**
     * Nullable, so when it is not injected setupToolbar skips the country switcher.
     */
    @JvmField @Inject var countrySelectorToolbarHelper: CountrySelectorToolbarHelper? = null

    /**
     * Scoped to the host activity rather than to this fragment, so the sign-in request made here
     * lands on the instance the activity shares.
     */
    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by activityViewModels()
    /**
     * Scoped to this fragment and initialized from the arguments in onCreate before any view work.
     */
    private val viewModel: MyEventsViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, and reading binding outside that
     * window throws.
     */
    private var _binding: MyEventsFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Created anew for each view in setDialogs and shown from the state collectors or from
     * launchEventsFragment.
     */
    private var launchEventsErrorDialog: AlertDialog? = null
    private var offlineDialog: AlertDialog? = null
    /**
     * Indefinite snackbar, shown only for NotSignedInError.
     */
    private var snackBar: Snackbar? = null
    /**
     * Registered when the fragment is constructed, as the result API requires. Whatever
     * HelpActivity returns, the view model checks again whether the auth state changed while help
     * was open.
     */
    private val helpActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshIfAuthStateChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the arguments to the view model before any view is built, so state derived from
        // them is ready when onViewCreated calls checkUserStateAndLoad.
        viewModel.initialize(arguments)
        // onViewCreated sets the delegate again, because onDestroyView clears it each time the
        // view is torn down.
        TicketsSDKSingleton.setModuleDelegate(ModuleDelegate())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyEventsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the SDK offer help, and routes its help requests to openHelp through this listener.
        TicketsSDKSingleton.setCanShowHelp(true)
        TicketsSDKSingleton.registerContextMenuListener(this)
        TicketsSDKSingleton.setModuleDelegate(ModuleDelegate())
        setUpMenuProvider()
        setDialogs()
        setupToolbar()
        setupLogin()
        setupSnackBar()
        // The order matters here. Dialogs and the snackbar must exist before the collectors start,
        // since the collectors show them, and the load is triggered last so its first states find
        // everything ready.
        observeViewModel()
        viewModel.checkUserStateAndLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is set again in onViewCreated. Clearing it here stops the SDK from calling
        // into a fragment whose view is gone.
        TicketsSDKSingleton.setModuleDelegate(null)
        // Dropped so that the next view builds fresh instances in setDialogs and setupSnackBar.
        offlineDialog = null
        snackBar = null
        _binding = null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears the whole menu before inflating, so repeated menu creation never leaves duplicate
        // help items.
        menu.clear()
        menuInflater.inflate(R.menu.menu_help, menu)
        setHelpMenuItem(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true for every item, not only the help action. The empty eventId opens help
        // without a specific event.
        if (menuItem.itemId == R.id.action_help) {
            LiveChatTrackingUtil.trackClickAction(ANALYTICS_HELP_LABEL)
            openHelpActivity(requireContext(), "")
        }
        return true
    }

    private fun setupSnackBar() {
        // The action calls ActivityManager.clearApplicationUserData, which erases all of the app's
        // data and ends its process.
        snackBar = Snackbar
            .make(
                binding.root,
                getString(com.dranotix.android.shared.R.string.clear_app_data_message_after_login),
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(getString(com.dranotix.android.shared.R.string.clear_app_data)) {
                // If the fragment is no longer attached when the action is tapped, activity is
                // null and the tap does nothing.
                activity?.let { activity ->
                    (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .clearApplicationUserData()
                }
            }
    }

    private fun setDialogs() {
        // The first button only dismisses the dialog, while the second dismisses it and still
        // tries to embed the SDK list.
        offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(
            requireActivity(),
            { dialog, _ ->
                dialog.dismiss()
            },
            { dialog, _ ->
                dialog.dismiss()
                launchEventsFragment()
            }
        )

        // Its button retries launchEventsFragment, which shows this same dialog again if the SDK
        // fragment is still unavailable.
        launchEventsErrorDialog = AlertDialogBox.launchEventsErrorDialog(requireActivity())
        { dialog, _ ->
            dialog.dismiss()
            launchEventsFragment()
        }
    }

    private fun observeViewModel() {
        // Both collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed and start again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                when (state) {

                    is MyEventsUiState.NotSignedIn -> {
                        showLoginRequiredLayout()
                    }

                    is MyEventsUiState.NotSignedInError -> {
                        showLoginRequiredLayout()
                        // On top of the sign-in layout, this error state also offers the
                        // clear-data snackbar.
                        snackBar?.show()
                    }

                    is MyEventsUiState.SignInComplete -> {
                        hideLoginRequiredLayout()
                    }

                    is MyEventsUiState.NoNetwork -> {
                        // Only the dialog is shown, and the layout visibility stays as it was.
                        offlineDialog?.show()
                    }

                    is MyEventsUiState.PostJumpAction -> {
                        postJumpAction()
                    }

                    is MyEventsUiState.Loading -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an earlier handler that is still running when a new value
            // arrives, and false values do nothing.
            viewModel.launchEvents.collectLatest { shouldLaunch ->
                if (shouldLaunch) {
                    launchEventsFragment()
                    // Called after the embed, so any jump the view model posts in response comes
                    // once the SDK fragment is in place.
                    viewModel.postJumpActionIfNeeded()
                }
            }
        }
    }

    private fun setupLogin() {
        binding.signInLayout.btnSignIn.setOnClickListener {
            // The fragment does not start sign-in itself; it asks the activity-scoped view model
            // to open it.
            favoritesNavigationViewModel.openSignIn()
        }
    }

    /**
     * Bound to viewLifecycleOwner at CREATED, so the help menu is added while the view exists and
     * removed when the view is destroyed. If the activity is not a MenuHost, no menu is added.
     */
    private fun setUpMenuProvider() {
        (requireActivity() as? MenuHost)?.addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.CREATED
        )
    }

    /**
     * Clicks on the action view's text are handled here. Unlike onMenuItemSelected, this path
     * checks connectivity first and shows the activity's no-network dialog when offline.
     */
    private fun setHelpMenuItem(menu: Menu) {
        val helpTitle = requireContext().getString(R.string.tm_menu_label_help)
        val helpMenuItem = menu.findItem(R.id.action_help)
        val actionView = helpMenuItem.actionView

        val itemTextView = actionView?.findViewById<TextView>(R.id.item_text)
        itemTextView?.text = helpTitle
        itemTextView?.setOnClickListener {
            if (bottomNavigationViewModel.isConnected()) {
                LiveChatTrackingUtil.trackClickAction(ANALYTICS_HELP_LABEL)
                openHelpActivity(requireContext(), "")
            } else {
                (activity as? TMBaseActivity)?.showNoNetworkDialog()
            }
        }

        setLiveChatObserver(helpMenuItem)
    }

    private fun setLiveChatObserver(helpMenuItem: MenuItem) {
        val liveChatHelper = LiveChatFactory.getLiveChatHelper()
        val actionView = helpMenuItem.actionView
        val tvHelpNotificationBadge = actionView?.findViewById<TextView>(R.id.item_badge)
        // Both observers are bound to the view's lifecycle, so they end with this view.
        tvHelpNotificationBadge?.also { badge ->
            liveChatHelper.isLiveChatActive.removeObservers(viewLifecycleOwner)
            // Removing the observers before adding them means repeated menu creation leaves just
            // one pair on this owner.
            LiveChatFactory.getLiveChatUnreadCountHolder().getUnreadMessagesCount().removeObservers(viewLifecycleOwner)
            liveChatHelper.isLiveChatActive.observe(viewLifecycleOwner) { isActive ->
                LiveChatFactory.getLiveChatUnreadCountHolder().getUnreadMessagesCount().value?.also {
                    updateNotificationBadge(badge, isActive, it)
                }
            }
            // Passes the current chat state, so the badge stays hidden during an active chat.
            LiveChatFactory.getLiveChatUnreadCountHolder().getUnreadMessagesCount().observe(viewLifecycleOwner) { unreadMessagesCount ->
                updateNotificationBadge(badge, liveChatHelper.isLiveChatActive.value == true, unreadMessagesCount)
            }
        }
    }

    private fun updateNotificationBadge(
        tvHelpNotificationBadge: TextView,
        isActive: Boolean,
        unreadMessagesCount: Int
    ) {
        // Worked example: with no active chat, 7 unread shows "5+" and 3 unread shows "3". A count
        // of 0, or any count during an active chat, hides the badge.
        if (isActive || unreadMessagesCount == 0) {
            tvHelpNotificationBadge.visibility = View.GONE
        } else {
            if (unreadMessagesCount > UNREAD_MESSAGES_LIMIT) {
                tvHelpNotificationBadge.text = UNREAD_MESSAGES_LIMIT_TEXT
            } else {
                tvHelpNotificationBadge.text = unreadMessagesCount.toString()
            }
            tvHelpNotificationBadge.visibility = View.VISIBLE
        }
    }

    private fun openHelpActivity(context: Context, eventId: String) {
        val intent = Intent(context, HelpActivity::class.java)
        // The extra is empty from the toolbar and carries the SDK's event ID when the request
        // comes through openHelp.
        intent.putExtra("eventId", eventId)
        helpActivityLauncher.launch(intent)
    }

    /**
     * Called by the SDK through the registered ContextMenuListener, and tracked under a different
     * analytics label than the toolbar help.
     */
    override fun openHelp(context: Context, eventId: String) {
        LiveChatTrackingUtil.trackClickAction(ANALYTICS_PSDK_HELP_EVENT)
        openHelpActivity(context, eventId)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarLayout.toolbar
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.dranotix.android.shared.R.color.tm_obsidian
            )
        )

        // If the host is not an AppCompatActivity, the action bar and back-arrow setup is skipped,
        // but the country switcher below still runs.
        val activity = requireActivity() as? AppCompatActivity
        activity?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                customUpdateActionBarTitleToCenter(this)

                // Inside BottomNavigationActivity no up arrow is shown. In any other host, the
                // navigation icon forwards to the activity's back dispatcher.
                if (activity is BottomNavigationActivity) {
                    setDisplayHomeAsUpEnabled(false)
                } else {
                    setDisplayHomeAsUpEnabled(true)
                    toolbar.setNavigationOnClickListener {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
        // Does nothing when the helper was not injected.
        countrySelectorToolbarHelper?.setUpCountrySwitcher(
            requireContext(),
            toolbar,
            null,
            null,
            null,
            requireActivity().window,
            "Country Selector - My Events",
            viewLifecycleOwner,
            null
        )
    }

    /**
     * Hides the built-in title and shows a custom TextView instead. It then constrains the country
     * selector to start 15 pixels after that text and centers the whole menu layout in the
     * toolbar.
     */
    private fun customUpdateActionBarTitleToCenter(actionBar: ActionBar?) {
        actionBar?.setDisplayShowTitleEnabled(false)

        val customActionBarText =
            binding.root.findViewById<TextView>(R.id.actionbar_textview)!!
        customActionBarText.text =
            getString(R.string.tm_tickets_tab_text)
        customActionBarText.visibility = View.VISIBLE

        val ivCountrySelector = binding.toolbarLayout.ivCountrySelector
        val menuLayout = binding.toolbarLayout.menuLayout
        val set = ConstraintSet()
        set.clone(menuLayout)
        set.connect(
            ivCountrySelector.id, ConstraintSet.START,
            customActionBarText.id, ConstraintSet.END,
            15
        )
        set.applyTo(menuLayout)
        (menuLayout.layoutParams as Toolbar.LayoutParams).gravity = Gravity.CENTER
    }

    private fun launchEventsFragment() {
        val eventsFragment = TicketsSDKSingleton.getEventsFragment(requireActivity())

        // When the SDK returns no fragment, the error dialog is shown and the method returns
        // before the progress bar is touched.
        if (eventsFragment == null) {
            launchEventsErrorDialog?.show()
            return
        }

        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Each successful launch replaces the container's content and adds one unnamed back
            // stack entry.
            fragmentTransaction.replace(R.id.fragment_container, eventsFragment)
            fragmentTransaction.addToBackStack(null)

            // A plain commit throws once state is saved, so commitAllowingStateLoss is used in
            // that case, and the transaction may then be lost on restore.
            if (childFragmentManager.isStateSaved) {
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                fragmentTransaction.commit()
            }

        } catch (e: Exception) {
            // Any exception from the transaction shows the same error dialog. The progress bar is
            // hidden in both the success and the failure case.
            launchEventsErrorDialog?.show()
        }
        setProgressBarVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        if (bottomNavigationViewModel.hasMarketChanged()) {
            // Taking the snapshot before refreshing means the next resume compares against the
            // current market, so each change triggers one refresh.
            bottomNavigationViewModel.snapshotMarket()
            Timber.d("refreshSdkEventList: market changed — triggering refresh" )
            refreshSdkEventList()
        } else {
            Timber.d("refreshSdkEventList: market unchanged — skipping refresh")
        }
    }

    fun refreshSdkEventList() {
        Timber.d("refreshSdkEventList: called")
        // Walks a fixed nesting: a container fragment, then its child tagged "EventsFragment",
        // then the TmxEventListView fragments inside that child.
        val eventsContainer = childFragmentManager.findFragmentById(R.id.fragment_container)
        if (eventsContainer == null) {
            Timber.d("refreshSdkEventList: eventsContainer not found — SDK fragment not yet embedded")
            return
        }

        val eventsFragment = eventsContainer.childFragmentManager
            .findFragmentByTag("EventsFragment")

        if (eventsFragment == null) {
            Timber.d("refreshSdkEventList: EventsFragment not ready — waiting for onFragmentViewCreated")
            // Register callback to catch EventsFragment when it's ready
            eventsContainer.childFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(
                        fm: FragmentManager,
                        f: Fragment,
                        v: View,
                        savedInstanceState: Bundle?
                    ) {
                        // Matches on the tag alone. The callback unregisters itself on the first
                        // match, so it dispatches at most once.
                        if (f.tag == "EventsFragment") {
                            Timber.d("refreshSdkEventList: EventsFragment view created via lifecycle callback")
                            fm.unregisterFragmentLifecycleCallbacks(this)
                            dispatchRefreshToTmxViews(f)
                        }
                    }
                },
                false  // recursive = false, only care about direct children
            )
            return
        }
        Timber.d("refreshSdkEventList: EventsFragment found immediately")
        dispatchRefreshToTmxViews(eventsFragment)
    }

    private fun dispatchRefreshToTmxViews(eventsFragment: Fragment) {
        // Try immediately — works if fragment views are already available
        val tmxViews = eventsFragment.childFragmentManager.fragments
            .filterIsInstance<TmxEventListView>()

        Timber.d("dispatchRefreshToTmxViews: found ${tmxViews.size} TmxEventListView(s)" )
        // Refreshes every TmxEventListView child at once. If there are none, a single retry is
        // posted.
        if (tmxViews.isNotEmpty()) {
            tmxViews.forEach { v ->
                Timber.d("dispatchRefreshToTmxViews: calling refreshEventList on $v")
                v.refreshEventList()
            }
            return
        }
        Timber.d("dispatchRefreshToTmxViews: TmxEventListView not ready — posting to view queue" )
        // Defer to the view's message queue so the views can finish attaching
        val rootView = eventsFragment.view
        if (rootView == null) {
            Timber.w("dispatchRefreshToTmxViews: EventsFragment view is null, cannot defer refresh" )
            return
        }
        // Runs after the work already queued on the main thread. There is only one retry, so if
        // the views are still missing then, nothing is refreshed.
        rootView.post {
            // By the time the post runs the fragment may have been removed, and in that case its
            // child manager is left alone.
            if (!eventsFragment.isAdded) {
                Timber.d("dispatchRefreshToTmxViews: post — EventsFragment detached, skipping" )
                return@post
            }
            val deferredTmxViews = eventsFragment.childFragmentManager.fragments
                .filterIsInstance<TmxEventListView>()
            Timber.d("dispatchRefreshToTmxViews: post — found ${deferredTmxViews.size} TmxEventListView(s)" )
            deferredTmxViews.forEach { v ->
                Timber.d("dispatchRefreshToTmxViews: calling refreshEventList on $v" )
                v.refreshEventList()
            }
        }
    }

    private fun setProgressBarVisibility(isVisible: Boolean) {
        // Every call in this class passes false.
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Together with hideLoginRequiredLayout, this keeps exactly one of the events container and
     * the sign-in prompt visible.
     */
    private fun showLoginRequiredLayout() {
        binding.fragmentContainer.visibility = View.GONE
        binding.signInLayout.root.visibility = View.VISIBLE
    }

    private fun hideLoginRequiredLayout() {
        binding.fragmentContainer.visibility = View.VISIBLE
        binding.signInLayout.root.visibility = View.GONE
    }

    private fun postJumpAction() {

        // Does nothing when there is no jump ID. Otherwise the authentication manager jumps using
        // the view model's action type.
        viewModel.getJumpID()?.let { jumpId ->
            TMAuthenticationManager.getInstance().jumpToOrderOrEvent(
                jumpId,
                viewModel.actionType
            )
        }

    }

    /**
     * Declared inner so that it can read the fragment's activity and isAdded state.
     */
    inner class ModuleDelegate : TicketsModuleDelegate {

        override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<MutableList<TicketsSDKModule>> {
            val modules = mutableListOf<TicketsSDKModule>()

            val latLong = order.orderInfo.latLng
            val activity = activity as? AppCompatActivity

            // A latitude or longitude of exactly 0.0 counts as absent. With no AppCompatActivity
            // or a detached fragment, or when build() returns null, the list stays empty.
            if (latLong != null && latLong.latitude != 0.0 && latLong.longitude != 0.0 && activity != null && isAdded) {
                DirectionsModule(
                    activity,
                    latLong.latitude,
                    latLong.longitude
                ).build()?.let { modules.add(it) }
            }

            // The LiveData is created already holding its value and is never updated, so the SDK
            // sees the modules as of this call.
            return MutableLiveData(modules)
        }

        /**
         * Action button presses from the SDK are accepted and ignored.
         */
        override fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?, eventOrders: EventOrders?) {
        }
    }

    companion object {
        /**
         * With UNREAD_MESSAGES_LIMIT of 5 this formats to "5+", and Locale.ROOT keeps the digits
         * independent of the device locale.
         */
        private const val LIMIT_TEXT_PATTERN = "%d+"
        private const val UNREAD_MESSAGES_LIMIT = 5
        private val UNREAD_MESSAGES_LIMIT_TEXT = String.format(Locale.ROOT, LIMIT_TEXT_PATTERN, UNREAD_MESSAGES_LIMIT)
        private const val ANALYTICS_HELP_LABEL = "My Events - Help"
        private const val ANALYTICS_PSDK_HELP_EVENT = "My Tickets - Help"

        /**
         * Returns a fragment with no arguments bundle set.
         */
        fun newInstance(): MyEventsFragment {
            return MyEventsFragment()
        }
    }
}
