package com.dranotix.android.shared.data.salesforce.dataextension.auth.entity

import com.google.gson.annotations.SerializedName

/**
 * The body of a client-credentials token request.
 */
data class DataExtensionCredentials(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String
)
