package com.dranotix.tickets.common

import androidx.fragment.app.Fragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/** Signs the member out of the SDK and closes the screen that [fragment] is on. */
internal suspend fun signOut(fragment: Fragment) {
    TicketsSDKSingleton.logout()
    fragment.activity?.finish()
}
