package com.dranotix.android.shared.data.salesforce.dataextension.entity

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
    val orderNumber: String? = null
)
