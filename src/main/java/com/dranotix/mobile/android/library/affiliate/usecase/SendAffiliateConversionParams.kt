/*
 * Bundles the tracking data and commerce event into the single parameter that
 * SendAffiliateConversion.execute takes.
 */
package com.dranotix.mobile.android.library.affiliate.usecase

import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import com.dranotix.purchase.entity.UALCommerceEvent

data class SendAffiliateConversionParams(
    val affiliateTrackingData: AffiliateTrackingData,
    val ualCommerceEvent: UALCommerceEvent
)
