/*
 * Supplies the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class CancelTransferOwnerProducer(private val fragment: Fragment) : () -> FragmentActivity {
    override operator fun invoke() = fragment.requireActivity()
}
