/*
 * Suspend contract for reading the Amelia token that belongs to a given market.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

interface TokenRepository {
    suspend fun getAmeliaToken(tmMarketDomain: TMMarketDomain):String
}
