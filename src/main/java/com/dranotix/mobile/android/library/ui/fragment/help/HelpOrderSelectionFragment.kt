/*
 * Lists events and their orders so the user can pick one to ask for help about, then opens a chat
 * for the picked order. The ViewModel is shared with the host activity, so the fetched event list
 * stays in savedEventList when the view is recreated and is redrawn without a new fetch.
 * onCreateView either starts a fetch (sometimes after login setup) or redraws the cached list.
 * onViewCreated starts collecting the ViewModel's UI actions, which drive the progress bar, the
 * list, error dialogs and the chat launch. Tapping an order asks the ViewModel for that order's
 * tickets; a later CanOpenChat action starts the chat activity, and its closing is reported to the
 * chat helper.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.AmeliaActivity
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.amelia.data.TMPSDKEvent
import com.dranotix.mobile.android.library.databinding.HelpOrderSelectionFragmentBinding
import com.dranotix.mobile.android.library.debug.ChatPayloadActivity
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil
import com.dranotix.mobile.android.library.ui.adapter.HelpOrderSelectionAdapter
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionViewModel.UiAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class HelpOrderSelectionFragment : Hilt_HelpOrderSelectionFragment() {
    @Inject
    lateinit var ameliaChatHelper: AmeliaChatHelper

    private lateinit var binding: HelpOrderSelectionFragmentBinding
    private lateinit var viewModel: HelpOrderSelectionViewModel
    private var eventId: String? = null

    /**
     * Assigned in onViewCreated and set back to null in onDestroyView, so it is only set while a
     * view exists.
     */
    private var onLoadConversation: ((conversationId: String, payload: Map<String, Any>) -> Unit)? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created. Any result, including a cancel, counts as the chat being closed.
     */
    private val ameliaChatLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ameliaChatHelper.onAmeliaChatClosed()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity when one is attached, so the saved event list, order tickets and
        // current chat id outlive this fragment's view. Falls back to the fragment itself.
        viewModel = ViewModelProvider(activity ?: this).get(HelpOrderSelectionViewModel::class.java)
        eventId = activity?.intent?.getStringExtra("eventId")

        // Only the presence of this extra is checked, not its value.
        if (activity?.intent?.hasExtra("SHOULD_LAUNCH_CHAT_ICON") == true) {
            ameliaChatHelper.onAmeliaChatClosed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HelpOrderSelectionFragmentBinding.inflate(inflater)

        setupToolBar()

        // When offline nothing is fetched. Pressing OK hides the progress bar and leaves the
        // screen.
        if (!SharedToolkit.isConnected()) {
            displayDialog(R.string.help_order_selection_offline_message) {
                viewModel.showProgressBar(false)
                activity?.onBackPressed()
            }
        } else {
            // An empty cache triggers a fetch, even if an earlier fetch returned no events. With
            // the LAUNCH_ORDER_SELECTION extra the fetch waits for the configureLogin callback.
            // Without the extra, or with no activity or intent, it runs at once.
            if (viewModel.savedEventList.isEmpty()) {
                activity?.intent?.run {
                    if (hasExtra("LAUNCH_ORDER_SELECTION")) {
                        TMAuthenticationManager.getInstance().configureLogin {
                            viewModel.getEvents()
                        }
                    } else {
                        viewModel.getEvents()
                    }
                } ?: run {
                    viewModel.getEvents()
                }
            } else {
                // Track orders count
                LiveChatTrackingUtil.trackClickActionWithValue(
                    ANALYTICS_EXISTING_ORDER_SELECT_ORDER_LABEL,
                    getOrdersCount(viewModel.savedEventList)
                )

                if (viewModel.savedEventList.isEmpty()) {
                    // Show 'No Orders' message
                    showNoOrders()
                } else {
                    // Each event will get a separate card view with their orders listed
                    showOrders()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupObservers()

        // Only a debuggable build with the payload toggle on opens the payload viewer. Otherwise
        // the callback only hides the progress bar and logs.
        onLoadConversation = { conversationId, payload ->
            viewModel.showProgressBar(false)
            if (SharedToolkit.isDebuggable() && AppPreference.isChatPayloadToggle(requireContext())) {
                startActivity(
                    ChatPayloadActivity.getIntent(
                        requireActivity(), payload.toString(), conversationId
                    )
                )
            } else {
                Timber.e("Amelia not enabled")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this::class.java, TrackerParams())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onLoadConversation = null
        // Detaching the adapter means the old RecyclerView no longer holds the adapter or its
        // click listener, which captures this fragment.
        binding.rvHelpExistingOrders.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Collection runs in the view lifecycle's scope, so it stops when the view is destroyed. It
     * must start after binding is set, because every action handler touches the binding.
     */
    private fun setupObservers() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiActionFlow.collect { uiAction ->
            when (uiAction) {
                is UiAction.ShowProgressBar -> toggleProgressBar(uiAction.isVisible)
                is UiAction.CanOpenChat -> handleCanOpenChat(uiAction.canOpenChat)
                is UiAction.DisplayEvents -> handleDisplayEvents(uiAction.events)
                is UiAction.ShowUnableConnectError -> {
                    toggleProgressBar(false)
                    displayDialog(R.string.help_order_selection_open_chat_error_message) {
                        // The action decides whether pressing OK also leaves the screen or just
                        // dismisses the dialog.
                        if (uiAction.triggerBackPress) {
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    private fun toggleProgressBar(isVisible: Boolean) {
        binding.helpOrderFragmentProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupToolBar() {
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.tbHelpOrderSelection.toolBar)
            supportActionBar?.apply {
                title = getString(R.string.help_order_selection_title)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * The default listener does nothing, so OK only dismisses the dialog.
     */
    private fun displayDialog(stringId: Int, okButtonListener: () -> Unit = {}) {
        AlertDialogBox.createNotificationDialog(
            activity,
            getString(stringId),
            null
        ) { _, _ ->
            okButtonListener()
        }.show()
    }

    /**
     * Sums the host orders of every event and counts an event with a null psdkEvent or null order
     * list as 0. For example, events with 2 orders, a null psdkEvent and 3 orders give 0+2+0+3 =
     * 5.
     */
    private fun getOrdersCount(events: List<TMPSDKEvent>): Int {
        return events.fold(0) { orderCount, event ->
            orderCount + (event.psdkEvent?.mHostOrders?.size ?: 0)
        }
    }

    private fun showNoOrders() {
        binding.tvErrorMessage.visibility = View.VISIBLE
        binding.rvHelpExistingOrders.visibility = View.GONE
    }

    private fun showOrders() {
        binding.tvErrorMessage.visibility = View.GONE
        binding.rvHelpExistingOrders.visibility = View.VISIBLE

        setupEventsRecyclerView()
    }

    private fun setupEventsRecyclerView() {
        val events = viewModel.savedEventList
        binding.rvHelpExistingOrders.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // A new adapter and layout manager are built each time, from the current cached list
            // and the ViewModel's orderTickets.
            adapter = HelpOrderSelectionAdapter(
                mEvents = events,
                orderTickets = viewModel.orderTickets,
                clickListener = HelpOrderSelectionAdapter.HelpOrderSelectionListener { event, order ->
                    LiveChatTrackingUtil.trackOrderSelectionScreenView()
                    LiveChatTrackingUtil.trackClickAction(ANALYTICS_SELECT_ORDER_LAUNCH_CHAT_LABEL)

                    // Connectivity is checked again on each tap, because the network may have
                    // dropped since the list loaded. Offline taps only show a dialog that
                    // dismisses on OK.
                    if (!SharedToolkit.isConnected()) {
                        displayDialog(R.string.help_order_selection_offline_message)
                    } else {
                        // This call does not open the chat. The chat opens only when a
                        // CanOpenChat(true) action later arrives in handleCanOpenChat.
                        viewModel.getOrderTickets(event, order)
                    }
                }
            )
        }
    }

    /**
     * Both the ViewModel's answer and the stored chat preference must be true to launch. If
     * canOpenChat is false, nothing happens, and the progress bar is left as it is.
     */
    private fun handleCanOpenChat(canOpenChat: Boolean) {
        val enabled = AppPreference.isAmeliaChatEnabled(context)
        Timber.i("Is Amelia enabled: $enabled")
        if (canOpenChat) {
            if (enabled) {
                val ameliaChatActivityIntent =
                    Intent(context, AmeliaActivity::class.java).apply {
                        putExtra("ENCODED_ORDER_ID", viewModel.currentChatId)
                        // With CLEAR_TOP, an AmeliaActivity already in the task is brought forward
                        // and any activities above it are closed, rather than a second copy being
                        // stacked.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                viewModel.showProgressBar(false)
                // Launching through the registered launcher means the result callback runs when
                // the chat closes.
                ameliaChatLauncher.launch(ameliaChatActivityIntent)
            } else {
                Timber.e("Amelia not enabled")
            }
        }
    }

    /**
     * The events are copied into the cached list with clear then addAll, so the list object stays
     * the same. A fetch of 2 events with 1 and 4 orders records an order count of 5 and shows the
     * list. An empty fetch shows the no-orders message.
     */
    private fun handleDisplayEvents(events: List<TMPSDKEvent>) {
        toggleProgressBar(false)
        viewModel.savedEventList.run {
            clear()
            addAll(events)
        }

        // Track orders count
        LiveChatTrackingUtil.trackClickActionWithValue(
            ANALYTICS_EXISTING_ORDER_SELECT_ORDER_LABEL,
            getOrdersCount(viewModel.savedEventList)
        )

        if (viewModel.savedEventList.isEmpty()) {
            // Show 'No Orders' message
            showNoOrders()
        } else {
            // Each event will get a separate card view with their orders listed
            showOrders()
        }
    }

    companion object {
        /**
         * These labels are sent as analytics click-action names, so changing the text changes what
         * the tracker records.
         */
        private const val ANALYTICS_EXISTING_ORDER_SELECT_ORDER_LABEL = "Existing Order - Select Order"
        private const val ANALYTICS_SELECT_ORDER_LAUNCH_CHAT_LABEL = "Select Order - Launch Chat"

        fun newInstance(): HelpOrderSelectionFragment = HelpOrderSelectionFragment()
    }
}
