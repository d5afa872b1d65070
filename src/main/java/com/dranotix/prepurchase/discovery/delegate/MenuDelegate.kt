/*
 * Defines the contract for the state behind a page's favorite, share and search menu. Callers
 * first hand over configuration and listeners, then supply the current entity and its URL, and
 * then forward menu clicks. Results come back as LiveData streams rather than return values.
 * Entity and share events are wrapped in SingleLiveDataValue, while favorite, search and
 * visibility carry plain values. The isCDP and isCGP flags change which page type is reported and
 * how sharing behaves.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener

interface MenuDelegate {
    var isCDP: Boolean
    var isCGP: Boolean

    val favoriteLiveData: LiveData<Boolean>
    val shareLiveData: LiveData<SingleLiveDataValue<ShareEvent>>
    val searchLiveData: LiveData<Unit>
    val menuVisibilityLiveData: LiveData<Boolean>
    val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>
    val discoveryAbstractData: DiscoveryAbstractEntity?
    val menuVisibility: MenuVisibility?
    val shareText: String
    /**
     * Derived from isCDP and isCGP rather than stored on its own.
     */
    fun getTMPageType(): TMPageType

    fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    )

    /**
     * The url is kept alongside the entity and later feeds the share text.
     */
    fun setDiscoveryAbstractData(discoveryAbstractEntity: DiscoveryAbstractEntity, url: String)

    fun updateMenuVisibility(isVisible: Boolean)

    fun onFavoriteMenuItemClicked()
    fun onShareMenuItemClicked()
    fun onSearchItemClicked()
}
