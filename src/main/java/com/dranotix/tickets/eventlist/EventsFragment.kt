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

/**
 * The events screen: a tab for upcoming and a tab for past events, each a [TmxEventListView],
 * with the list of transfers waiting for the user above them.
 */
internal class EventsFragment : Fragment() {

    private var binding: TicketsFragmentEventsBinding? = null
    private var tabMediator: TabLayoutMediator? = null

    private val eventsViewModel: EventsViewModel by lazy { TicketsSdkKoinContext.koin.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ticketsEventsPager.adapter = EventsPagerAdapter(this)
        tabMediator = TabLayoutMediator(binding.ticketsEventsTabLayout, binding.ticketsEventsPager) { tab, position ->
            tab.setText(
                when (SCREEN_TYPES[position]) {
                    EventsScreenType.UPCOMING -> R.string.tickets_events_tab_upcoming
                    EventsScreenType.PAST -> R.string.tickets_events_tab_past
                }
            )
        }.also { it.attach() }

        binding.composeViews.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PendingTransfersModal(
                    eventsViewModel = eventsViewModel,
                    onClickPendingTransfer = { }
                )
            }
        }
        eventsViewModel.invoke(EventsViewModel.Intent.LoadPendingTransfers(forceUpdate = false))
    }

    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        binding = null
        super.onDestroyView()
    }

    private class EventsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = SCREEN_TYPES.size

        override fun createFragment(position: Int): Fragment =
            TmxEventListView.newInstance(SCREEN_TYPES[position])
    }

    private companion object {
        val SCREEN_TYPES = listOf(EventsScreenType.UPCOMING, EventsScreenType.PAST)
    }
}
