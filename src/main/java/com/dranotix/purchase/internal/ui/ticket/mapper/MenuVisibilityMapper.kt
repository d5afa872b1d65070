/*
 * Builds MenuVisibility flags either from the panels a page reports or from the purchase website
 * configuration alone; both paths take the watch list and share flags from the configuration.
 */
package com.dranotix.purchase.internal.ui.ticket.mapper

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem

class MenuVisibilityMapper {
    /**
     * Exactly one of the first two flags is true. The info, calendar and accessibility flags are
     * true only if some panel has that entry's panelId; for example, a list holding only
     * "calendar" sets just the calendar flag.
     */
    fun fromPanelList(
        panelItemList: List<PanelListItem>,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) = MenuVisibility(
        !tmPurchaseWebsiteConfiguration.watchListEnabled,
        tmPurchaseWebsiteConfiguration.watchListEnabled,
        panelItemList.any { it.id == TMGEDPPanelItem.EVENT_INFO.panelId },
        panelItemList.any { it.id == TMGEDPPanelItem.CALENDAR.panelId },
        panelItemList.any { it.id == TMGEDPPanelItem.ACCESSIBILITY.panelId },
        tmPurchaseWebsiteConfiguration.showShareToolbarButton
    )

    /**
     * Yields null when the configuration is null. Otherwise the accessibility flag is always
     * false, and the calendar flag comes from the caller.
     */
    fun fromPurchaseWebsiteConfiguration(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration?,
        isCalendarEnabledInEvent: Boolean
    ) = tmPurchaseWebsiteConfiguration?.run {
        MenuVisibility(
            !watchListEnabled,
            watchListEnabled,
            showInfoToolbarButton,
            isCalendarEnabledInEvent,
            false,
            showShareToolbarButton
        )
    }
}
