/*
 * Holds one conversion event for Gson serialization, pairing a click id with device, app and
 * checkout details.
 */
package com.dranotix.mobile.android.library.affiliate.model

import com.google.gson.annotations.SerializedName

data class AffiliateConversion(
    val deviceLocale: String,
    val clickId: String,
    @SerializedName("appVer")
    val appVersion : String,
    val deviceOs: String,
    val orderTimeStamp: Long,
    val mobileCheckout: MobileCheckout
)
