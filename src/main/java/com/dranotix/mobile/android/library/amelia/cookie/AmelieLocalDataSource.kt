/*
 * Declares a suspending lookup of a market's session token cookie value.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

interface AmelieLocalDataSource {
    suspend fun getAmeliaTokenCookie(tmMarketDomain: TMMarketDomain): String
}
