/*
 * Decides whether the search bar is visible from the stored global country code, which is read
 * through the Hilt-injected application context.
 */
package com.dranotix.mobile.fansell.data.repository

import android.content.Context
import com.dranotix.android.shared.preferences.UserPreference
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FanSellConfigRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : FanSellConfigRepository {

    override suspend fun isFanSellSearchBarEnabled(): Boolean {
        val countryCode = UserPreference.getGlobalCountry(context)
        // The comparison is exact and case-sensitive, so every other code, including "AU", enables
        // the bar.
        return countryCode != "au" && countryCode != "nz"
    }
}
