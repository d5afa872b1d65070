package com.dranotix.mobile.locationmanager.marketlookupprovider

import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.locationmanager.util.BoundingBoxUtils
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

/**
 * Finds the market of a location outside the US and Canada on the device, from the bounding boxes
 * of the current domain.
 */
class LocalMarketLookup {

    /**
     * The market of the first bounding box that holds the location, named as the default market;
     * the default market when no box holds it.
     */
    fun getMarketIdForInterNational(loc: LatLon): MarketId {
        val defaultLocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
        val boxes = BoundingBoxUtils.getBoundingBoxesLocally(SharedToolkit.getApplicationContext())
        val marketId = if (boxes != null) BoundingBoxUtils.findMarketId(loc.lat, loc.lon, boxes) else 0
        return if (marketId > 0) {
            MarketId(marketId.toString(), defaultLocationMarketModel.marketName)
        } else {
            MarketId(defaultLocationMarketModel.marketId, defaultLocationMarketModel.marketName)
        }
    }
}
