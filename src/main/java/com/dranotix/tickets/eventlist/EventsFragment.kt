/*
 * Puts the two event lists in a ViewPager2 with tabs and draws the pending-transfer UI in a
 * Compose view above them, all driven by one EventsViewModel. When the view is created it asks for
 * the pending transfers and opens their list the first time any exist. It also refreshes the
 * created list pages whenever an acceptance succeeds. Tapping a transfer fetches its details into
 * local Compose state, which decides whether the accept sheet shows.
 */
package com.dranotix.tickets.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersModal
import com.google.android.material.tabs.TabLayoutMediator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.ticketssdk.internal.components.TMBottomSheet
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The events screen: a tab for upcoming and a tab for past events, each a [TmxEventListView],
 * with the list of transfers waiting for the user above them.
 */
internal class EventsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView because the fragment can outlive its view;
     * onViewCreated returns early when it is null.
     */
    private var binding: TicketsFragmentEventsBinding? = null
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Both come from the SDK's Koin context on first use, not when the fragment is constructed.
     */
    private val eventsViewModel: EventsViewModel by lazy { TicketsSdkKoinContext.koin.get() }
    private val getPendingTransferDetails: GetPendingTransferDetailsUseCase by lazy { TicketsSdkKoinContext.koin.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ticketsEventsPager.adapter = EventsPagerAdapter(this)
        // Tab labels follow SCREEN_TYPES by position, the same list the pager adapter builds its
        // pages from, so tab n always names page n.
        tabMediator = TabLayoutMediator(binding.ticketsEventsTabLayout, binding.ticketsEventsPager) { tab, position ->
            tab.setText(
                when (SCREEN_TYPES[position]) {
                    EventsScreenType.UPCOMING -> R.string.tickets_events_tab_upcoming
                    EventsScreenType.PAST -> R.string.tickets_events_tab_past
                }
            )
        }.also { it.attach() }

        binding.composeViews.apply {
            // Ties the composition to the fragment's view lifecycle, so the modal and the sheet
            // are torn down with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                var invite by remember { mutableStateOf<PendingTransferDetails.Invite?>(null) }
                PendingTransfersModal(
                    eventsViewModel = eventsViewModel,
                    onClickPendingTransfer = { transfer ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Any result other than a successful Invite, including a failure, sets
                            // invite to null, which hides the sheet.
                            invite = (getPendingTransferDetails(transfer) as? BaseResult.Success)?.value
                                as? PendingTransferDetails.Invite
                        }
                    }
                )
                invite?.let { details ->
                    TMBottomSheet(onDismiss = { invite = null }) {
                        PendingTransferDetailsBottomSheet(eventsViewModel, details, onDismiss = { invite = null }) {
                            // The sheet closes at once; the outcome arrives later as
                            // pendingTransferAcceptanceState, which the second coroutine below
                            // watches.
                            eventsViewModel.invoke(EventsViewModel.Intent.AcceptPendingTransfer(details))
                            invite = null
                        }
                    }
                }
            }
        }
        eventsViewModel.invoke(EventsViewModel.Intent.LoadPendingTransfers(forceUpdate = false))
        // first suspends until the list is non-empty and then this coroutine ends, so the list
        // opens by itself at most once per view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The list of the transfers waiting for the member opens once they are known.
            eventsViewModel.uiState.first { it.pendingTransfers.isNotEmpty() }
            eventsViewModel.invoke(EventsViewModel.Intent.ShowPendingTransferList)
        }
        // Because of distinctUntilChanged and the Data filter, each move from Loading to Data
        // refreshes once. The pages are looked up among this fragment's child fragments, where
        // FragmentStateAdapter puts them, so only pages created so far are refreshed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Accepted tickets are the member's: the lists load again.
            eventsViewModel.uiState.map { it.pendingTransferAcceptanceState }.distinctUntilChanged()
                .filter { it is ContentState.Data }
                .collect { childFragmentManager.fragments.filterIsInstance<TmxEventListView>().forEach { it.refreshEventList() } }
        }
    }

    override fun onDestroyView() {
        // Detaching drops the mediator's callbacks on the pager and the tab layout before the
        // binding that owns them is released.
        tabMediator?.detach()
        tabMediator = null
        binding = null
        super.onDestroyView()
    }

    private class EventsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = SCREEN_TYPES.size

        /**
         * Each page gets its screen type through newInstance's arguments, so a page the adapter
         * rebuilds shows the same list again.
         */
        override fun createFragment(position: Int): Fragment =
            TmxEventListView.newInstance(SCREEN_TYPES[position])
    }

    private companion object {
        val SCREEN_TYPES = listOf(EventsScreenType.UPCOMING, EventsScreenType.PAST)
    }
}
