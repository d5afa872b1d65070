package com.dranotix.mobile.android.library.amelia.data

import com.dranotix.tickets.eventlist.PSDKEvent

/**
 * An event of the member's orders as the help and chat screens list it: the tickets SDK's event
 * with the host order ids that it was listed under.
 */
data class TMPSDKEvent(
    val psdkEvent: PSDKEvent?,
    val orderIds: List<String>? = null,
)
