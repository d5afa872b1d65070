/*
 * Declares callbacks that the host app implements to follow a purchase flow. Every callback
 * receives the event. Some also receive an end reason, the placed order, a chosen panel item or a
 * sub-page.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

/**
 * Interface containing purchase flow user analytics callback methods
 */
interface TMPurchaseUserAnalyticsListener {
    /**
     * Ticket selection and checkout each have a start callback and a finish callback; the finish
     * callback carries its own end reason type.
     */
    fun onTicketSelectionStarted(event: DiscoveryEvent)

    fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason)

    fun onCheckoutStarted(event: DiscoveryEvent)

    fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason)

    fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder)

    fun onManageMyTicketsOpened(event: DiscoveryEvent)

    fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMGEDPPanelItem)

    fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage)
}
