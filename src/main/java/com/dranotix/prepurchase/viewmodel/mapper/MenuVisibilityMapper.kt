package com.dranotix.prepurchase.viewmodel.mapper

import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility

/**
 * The toolbar items of a discovery artist or venue page: favourites and share. The bookmark,
 * event info, calendar and accessibility items belong to event pages and stay hidden.
 */
class MenuVisibilityMapper {
    /**
     * Returns null when the configuration is null. Favourites and share show only for a page of
     * an artist or venue (an entity), not for the discovery home.
     */
    fun fromPurchaseWebsiteConfiguration(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?
    ) = tmPrePurchaseWebsiteConfiguration?.run {
        MenuVisibility(
            showFavorites = entity != null,
            showBookmark = false,
            showEventInfo = false,
            showCalendar = false,
            showAccessibility = false,
            showShare = entity != null
        )
    }
}
