/*
 * Holds the URL and click ID; the mapper reads only clickId.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class AffiliateTrackingData(val url: String, val clickId: String)
