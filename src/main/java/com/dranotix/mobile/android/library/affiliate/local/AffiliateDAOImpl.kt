/*
 * Keeps the affiliate click id and url in the injected SharedPreferences under two fixed keys.
 * Writes go through apply, so they return before the data reaches disk. Deleting blanks both keys
 * instead of removing them. getAffiliateData therefore never returns null: a cleared or
 * never-written store reads back as two empty strings.
 */
package com.dranotix.mobile.android.library.affiliate.local

import android.content.SharedPreferences
import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import javax.inject.Inject
import javax.inject.Named

class AffiliateDAOImpl @Inject constructor(
    @Named(AffiliateDAO.PREFERENCE_NAME)
    private val sharedPreferences: SharedPreferences
): AffiliateDAO {

    private val clickId = "CLICK_ID"
    private val url = "URL"

    override suspend fun insertAffiliateData(affiliateTrackingData: AffiliateTrackingData) {
        sharedPreferences.edit().apply {
            putString(clickId, affiliateTrackingData.clickId)
            putString(url, affiliateTrackingData.url)
        }.apply()
    }

    override suspend fun getAffiliateData(): AffiliateTrackingData {
        return AffiliateTrackingData(
            url = sharedPreferences.getString(url, "") ?: "",
            clickId = sharedPreferences.getString(clickId, "") ?: ""
        )
    }

    override suspend fun deleteAffiliateData() {
        sharedPreferences.edit().apply {
            putString(clickId, "")
            putString(url, "")
        }.apply()
    }
}
