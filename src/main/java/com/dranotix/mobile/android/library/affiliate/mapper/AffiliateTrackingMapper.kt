/*
 * Turns a tracking HTTP response into a campaign identifier and a click id, preferring a
 * redirect's location header over the requested URL.
 */
package com.dranotix.mobile.android.library.affiliate.mapper

import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData

import java.net.URI

import javax.inject.Inject

import retrofit2.Response

class AffiliateTrackingMapper @Inject constructor() {

    fun toAffiliateTracking(response: Response<Unit>, url: String): AffiliateTrackingData? {
        // A missing or empty header list falls back to the input url on the next line.
        val headerList = response.headers().values("location").takeUnless { it.isNullOrEmpty() }
        val outputUrl = headerList?.getOrNull(0) ?: url
        if (outputUrl.isEmpty()) {
            return null
        }
        val uri = URI(outputUrl)
        val query = uri.query?.split("&").orEmpty()

        val campaignId = "${uri.scheme}://${uri.host}${uri.path}"
        val trackingMap = query.mapNotNull {
            val pair = it.split("=")
            // Keeps only key=value pieces, so "x" and "a=b=c" are skipped.
            if (pair.size == 2) {
                pair[0] to pair[1]
            } else {
                null
            }
        }.toMap()
        // Uses camel-case first, then lowercase; with neither it returns an empty click id rather
        // than null.
        val clickId = trackingMap["clickId"] ?: trackingMap["clickid"] ?: ""
        return AffiliateTrackingData(campaignId, clickId)
    }
}
