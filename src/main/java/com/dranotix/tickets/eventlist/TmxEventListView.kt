/*
 * Shows one filtered list of the user's events in a pull-to-refresh RecyclerView that is built in
 * code. Each refresh asks TmxEventListRepo for the whole list, with this fragment as the listener.
 * onResponse hands the parsed body to TmxEventListModel, keeps only the past or only the upcoming
 * events, and fills the adapter. onError shows an error card and, for a suspended account, a
 * dialog over the list. Tapping a row opens the event's tickets screen.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.suspended_account.ErrorType
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountDlg
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountResponseObject
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * One list of the user's events, the upcoming or the past ones. It loads the event list, keeps the
 * local cache through [TmxEventListModel], and opens the tickets of the event that is tapped.
 */
class TmxEventListView : Fragment(), TmxNetworkRequestListener, TicketsSdkKoinComponent {

    /**
     * Told when an event row is tapped; secondary is true for the hero card's second button.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: TmxEventListModel.EventInfo, secondary: Boolean)
    }

    private val eventListRepo: TmxEventListRepo by inject()
    private val eventListModel: TmxEventListModel by inject()
    private val configManager: ConfigManager by inject()
    /**
     * Scoped to this fragment; it holds whether the suspended-account dialog is shown.
     */
    private val suspendedAccountViewModel: SuspendedAccountViewModel by viewModels()

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: TmxEventListAdapter? = null

    /**
     * Read back from the arguments on each access; a missing or unknown name falls back to
     * UPCOMING.
     */
    private val screenType: EventsScreenType
        get() = arguments?.getString(ARG_SCREEN_TYPE)
            ?.let { name -> EventsScreenType.entries.firstOrNull { it.name == name } }
            ?: EventsScreenType.UPCOMING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
        }
        val eventsAdapter = TmxEventListAdapter(
            mutableListOf(), interactionListener, { refreshEventList() }, context
        )
        recyclerView.adapter = eventsAdapter
        adapter = eventsAdapter
        val refreshLayout = SwipeRefreshLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(recyclerView)
            setOnRefreshListener { refreshEventList() }
        }
        swipeRefreshLayout = refreshLayout
        // This outer FrameLayout is the view that showSuspendedAccount casts to and adds its
        // dialog host to, above the refresh layout.
        return FrameLayout(context).apply { addView(refreshLayout) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view loads afresh, so coming back from the back stack fetches the list again.
        refreshEventList()
    }

    override fun onDestroyView() {
        // Answers that arrive after the view is gone reach only these nulls through the ?. calls,
        // so no released view is touched.
        swipeRefreshLayout = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Loads the event list again from the server.
     */
    fun refreshEventList() {
        swipeRefreshLayout?.isRefreshing = true
        // Both pages request the full list; each one filters it by its own screen type when the
        // answer comes.
        eventListRepo.getEventList(this)
    }

    override fun onResponse(response: String) {
        val body = TmxEventListResponseBody.fromJson(response)
        if (body == null) {
            // A body that cannot be read goes down the error path with status 0, the same code the
            // repo uses when no response came.
            onError(0, "Unreadable event list")
            return
        }
        // The page's rows are read back from the model's eventInfoList after the model takes the
        // body, not from the body itself.
        eventListModel.handleResponse(body)
        val events = eventListModel.eventInfoList.orEmpty().filter { event ->
            when (screenType) {
                EventsScreenType.UPCOMING -> !event.mIsPastEvent
                EventsScreenType.PAST -> event.mIsPastEvent
            }
        }
        swipeRefreshLayout?.isRefreshing = false
        // Any earlier error card is removed before the new content is shown.
        adapter?.removeErrorCard()
        if (events.isEmpty()) {
            adapter?.setNoEventsState(screenType)
        } else {
            adapter?.swapList(events.toMutableList())
        }
    }

    override fun onError(statusCode: Int, error: String) {
        TMLog.e(TAG, "Event list failed ($statusCode): $error")
        swipeRefreshLayout?.isRefreshing = false
        // The error text is the server's body when there was one, so a suspended-account answer
        // can be parsed from it; other error types get only the card.
        SuspendedAccountResponseObject.fromJson(error)
            ?.takeIf { it.errorType == ErrorType.SUSPENDED_ACCOUNT }
            ?.let { showSuspendedAccount(it) }
        // The card is added for every error, suspended or not; its logout runs in the view's
        // lifecycle scope.
        adapter?.addErrorCard(
            onRetry = { refreshEventList() },
            onLogout = { viewLifecycleOwner.lifecycleScope.launch { TicketsSDKSingleton.logout() } }
        )
    }

    /** The suspended-account notice over the list, with the support contacts of the answer. */
    private fun showSuspendedAccount(notice: SuspendedAccountResponseObject) {
        // Only the FrameLayout built in onCreateView qualifies; without it, nothing is shown.
        val root = view as? FrameLayout ?: return
        suspendedAccountViewModel.showSuspendedAccountDialog()
        // Every notice view reads the one state, so the view of an earlier answer goes first. Under
        // the pager (a pooling container) removing it keeps its dialog: its composition goes first.
        (root.childCount - 1 downTo 0).filter { root.getChildAt(it) is ComposeView }.forEach {
            (root.getChildAt(it) as ComposeView).disposeComposition()
            // Indices are removed from highest to lowest, so each removal leaves the lower indices
            // still pointing at the right children.
            root.removeViewAt(it)
        }
        // Added last, so it draws above the list. It shows the dialog only while the view model
        // says so, and dismissing goes back through the view model.
        root.addView(ComposeView(root.context).apply {
            setContent {
                if (suspendedAccountViewModel.isDialogShown()) {
                    SuspendedAccountDlg(
                        phone = notice.supportPhone,
                        email = notice.supportEmail,
                        onDismissRequest = { suspendedAccountViewModel.onDismissDialog() },
                        openPhone = { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${notice.supportPhone}"))) },
                        openEmail = { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${notice.supportEmail}"))) }
                    )
                }
            }
        })
    }

    private val interactionListener = object : OnListFragmentInteractionListener {
        // The secondary flag is ignored: both buttons open the same event.
        override fun onListFragmentInteraction(item: TmxEventListModel.EventInfo, secondary: Boolean) {
            openEvent(item)
        }
    }

    private fun openEvent(item: TmxEventListModel.EventInfo) {
        // A fragment that is no longer attached has no activity to start from, so the tap is
        // dropped.
        val activity = activity ?: return
        // The same screen choice as the SDK's jump to an event.
        val target = if (configManager.forceTicketsDesignVersion) {
            OrdersActivity::class.java
        } else {
            EventTicketsView::class.java
        }
        // The tapped EventInfo goes to whichever screen was chosen, as the selected_event extra.
        startActivity(Intent(activity, target).putExtra(EXTRA_SELECTED_EVENT, item))
    }

    companion object {
        private const val TAG = "TmxEventListView"
        private const val ARG_SCREEN_TYPE = "events_screen_type"
        private const val EXTRA_SELECTED_EVENT = "selected_event"

        fun newInstance(screenType: EventsScreenType): TmxEventListView =
            TmxEventListView().apply {
                // Only the enum's name is stored; screenType maps it back to the enum.
                arguments = Bundle().apply { putString(ARG_SCREEN_TYPE, screenType.name) }
            }
    }
}
