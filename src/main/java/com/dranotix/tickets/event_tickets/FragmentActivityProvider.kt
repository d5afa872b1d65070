/*
 * Returns the fragment's activity on each call; requireActivity throws when the fragment is
 * detached.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override operator fun invoke() = fragment.requireActivity()
}
