/*
 * Loads an event by id and updates the title, subtitle and toolbar from it; a result without a
 * DiscoveryEvent changes nothing.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource

internal suspend fun PurchaseViewModel.fetchEventAndUpdateTitle(eventId: String) {
    val purchaseDiscoveryResult: Resource<*> =
        fetchEventDetails(eventId)
    val event: DiscoveryEvent = (purchaseDiscoveryResult.data as? DiscoveryEvent)
        ?: return

    setTitleAndSubtitle(event)
    setEventForToolbar(event)
}
