package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One page per ticket of the event. While the tickets load and none is known yet, a single
 * loading page stands in their place. Every swap rebuilds the pages, since a ticket can change
 * state without changing its position.
 */
internal class TmxTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    list: List<TmxEventTicketsResponseBody.EventTicket>,
    private val isSportingEvent: Boolean,
    private val didDeviceBindingFailedDueToTooManyDeviceBindings: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tickets: List<TmxEventTicketsResponseBody.EventTicket> = list
    private var isLoading = false

    private val showsLoadingPage get() = isLoading && tickets.isEmpty()

    override fun getCount(): Int = if (showsLoadingPage) 1 else tickets.size

    override fun getItem(position: Int): Fragment {
        if (showsLoadingPage) return TmxTicketsLoadingView.newInstance()
        return TmxSingleTicketView.newInstance(position, tickets[position], null, null, null).apply {
            arguments?.putBoolean(IS_SPORTING_EVENT_KEY, isSportingEvent)
            arguments?.putBoolean(
                TmxTicketsPagerView.DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY,
                didDeviceBindingFailedDueToTooManyDeviceBindings
            )
        }
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE

    /** Shows or drops the loading page; [context] is the pager's, kept for the page views. */
    fun setTicketsLoading(isLoading: Boolean, context: Context) {
        if (this.isLoading == isLoading) return
        this.isLoading = isLoading
        notifyDataSetChanged()
    }

    fun swapData(list: List<TmxEventTicketsResponseBody.EventTicket>) {
        tickets = list
        notifyDataSetChanged()
    }

    companion object {
        const val IS_SPORTING_EVENT_KEY = "is_sporting_event"
    }
}
