/*
 * Keeps the market id as an int under one shared preferences key; the setter overwrites it and the
 * getter returns whatever was last saved.
 */
package com.dranotix.mobile.foryou.data.market.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class UserMarketLocalDataSourceImpl @Inject constructor(private val sharedPreferences: SharedPreferences) :
    UserMarketLocalDataSource {
    override suspend fun getUserMarketID(): Int {
        // Yields 0 until a market has been saved.
        return sharedPreferences.getInt("for_you_market_id", 0)
    }

    override suspend fun setUserMarketID(marketID: Int) {
        // Applied asynchronously through edit's default, so the setter does not wait for the disk
        // write.
        sharedPreferences.edit {
            putInt(
                "for_you_market_id",
                marketID
            )
        }
    }
}
