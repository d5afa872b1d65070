/*
 * Callbacks the pre-purchase screens raise so the host app can handle navigation, closing and
 * location. Location flows both ways: the screens ask for it through onDidRequestCurrentLocation
 * and report changes through onDidUpdateCurrentLocation. The host also gets a setter for pushing
 * updates through updateCurrentLocation. The interface is Serializable so it can travel inside a
 * Bundle.
 */
package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import java.io.Serializable

interface TMPrePurchaseNavigationListener : Serializable {
    /**
     * The host receives a callback it can invoke later to push new location info into the screens.
     */
    fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit)
    fun onPrePurchaseBackPressed()
    fun onPrePurchaseClosed()
    /**
     * The host answers asynchronously through completion, and may pass null when it has no
     * location.
     */
    fun onDidRequestCurrentLocation(
        globalMarketDomain: TMMarketDomain,
        completion: (Location?) -> Unit
    )
    fun onDidUpdateCurrentLocation(
        globalMarketDomain: TMMarketDomain,
        location: Location
    )

    fun onDidRequestNativeLocationSelector()
    fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity, event: DiscoveryEvent)
    fun onLoginSuccess(accessToken: String){
        // Does nothing by default
    }
}
