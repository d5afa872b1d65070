/*
 * Analytics hooks the pre-purchase screens call on page loads, menu selections, event detail
 * selection and unsupported URLs. The defaults on the interface apply to every call site, so a
 * call that omits them sends TMPageType.Default and nulls.
 */
package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import java.io.Serializable

interface TMPrePurchaseUserAnalyticsListener : Serializable {
    /**
     * An implementation cannot redeclare these default values; it inherits them.
     */
    fun onPageLoaded(
        type: TMPageType = TMPageType.Default,
        data: String? = null,
        category: Category? = null
    )

    fun onMenuItemSelected(
        menuItem: TMPrePurchaseMenuItem,
        type: TMPageType = TMPageType.Default,
        entity: DiscoveryAbstractEntity? = null,
        data: String? = null,
        category: Category? = null
    )

    fun onEDPSelectionStarted(event: DiscoveryEvent)
    fun openURLNotSupported(url: String)
}
