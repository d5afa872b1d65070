/*
 * Reads and stores the user's market id as an int.
 */
package com.dranotix.mobile.foryou.data.market.local

interface UserMarketLocalDataSource {
    suspend fun getUserMarketID(): Int

    suspend fun setUserMarketID(marketID: Int)
}
