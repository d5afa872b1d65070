package com.dranotix.android.shared.data.salesforce.dataextension.entity

import com.google.gson.annotations.SerializedName

/**
 * The key columns of one data extension row. Only the keys that a mapper sets are sent: Gson leaves
 * the null ones out.
 */
data class DataExtensionKeys(
    val vid: String? = null,
    val triggerTimestamp: String? = null,
    val eventID: String? = null,
    val deviceid: String? = null,
    val timestamp: String? = null,
    val orderNumber: String? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("subscriber_key") val subscriberKey: String? = null
)
