/*
 * Supplies a ViewPager2 with two fragment pages: the ticket list at position 0 and add-ons at
 * position 1.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class EventTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Only positions below getItemCount are requested, so the fallback branch mirrors page 0.
        return when (position) {
            0 -> EventTicketsListView()
            1 -> EventTicketsAddOnsView()
            else -> EventTicketsListView()
        }
    }

    override fun getItemCount(): Int {
        return 2 // Number of fragments
    }
}
