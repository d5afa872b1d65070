package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.data.Location

/**
 * A location that the host app hands to the discovery pages (null when it has none), and whether
 * the home page is to be loaded again for it.
 */
data class UpdateLocationInfo(
    val location: Location?,
    val shouldLoadHomeScreen: Boolean
)
