package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo

/**
 * Lets the host app keep the event's favourite state for the favourite menu item.
 */
interface TMPurchaseFavoritesListener {
    fun isEventInFavorites(event: DiscoveryEvent, tmMemberInfo: MemberInfo?): Boolean

    fun onEventAddedInFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?,
        completion: (result: Boolean) -> Unit
    )

    fun onEventRemovedFromFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?,
        completion: (result: Boolean) -> Unit
    )
}
