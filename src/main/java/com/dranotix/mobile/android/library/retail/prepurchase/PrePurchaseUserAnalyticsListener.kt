/*
 * Turns pre-purchase analytics callbacks into city-page tracking. Only two cases are reported:
 * share-button selections and page loads, each on CityDetail or CityGenreDetail pages. Every other
 * menu item, page type and callback is ignored.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.mobile.android.library.tracking.CityPagesTrackingUtil
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener

class PrePurchaseUserAnalyticsListener : TMPrePurchaseUserAnalyticsListener {
    /**
     * Only ShareButton on a city page is tracked. The entity argument is unused, and null data is
     * sent as an empty string along with the category, which may be null.
     */
    override fun onMenuItemSelected(menuItem: TMPrePurchaseMenuItem, type: TMPageType, entity: DiscoveryAbstractEntity?, data: String?, category: Category?) {
        when (menuItem) {
            TMPrePurchaseMenuItem.ShareButton -> {
                when (type) {
                    TMPageType.CityDetail,
                    TMPageType.CityGenreDetail -> {
                        CityPagesTrackingUtil.trackCityPageShare(data ?: "", category)
                    }
                    else -> {} // Do Nothing in other unknown destinations
                }
            }

            else -> {} // Do Nothing in other unknown menuItem selections
        }
    }

    /**
     * Page loads are tracked for the same two city page types, also with null data sent as an
     * empty string.
     */
    override fun onPageLoaded(type: TMPageType, data: String?, category: Category?) {
        when (type) {
            TMPageType.CityDetail,
            TMPageType.CityGenreDetail -> {
                CityPagesTrackingUtil.trackCityPageLoaded(data ?: "", category)
            }
            else -> {}
        }
    }

    override fun onEDPSelectionStarted(event: DiscoveryEvent) {
    }

    override fun openURLNotSupported(url: String) {
    }
}
