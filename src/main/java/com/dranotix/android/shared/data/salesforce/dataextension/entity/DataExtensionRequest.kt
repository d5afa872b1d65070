/*
 * Pairs a DataExtensionKeys object with a DataExtensionValue, which Gson writes under the JSON
 * names "keys" and "values".
 */
package com.dranotix.android.shared.data.salesforce.dataextension.entity

import com.google.gson.annotations.SerializedName

data class DataExtensionRequest(
    val keys: DataExtensionKeys,
    @SerializedName("values") val values: DataExtensionValue
)
