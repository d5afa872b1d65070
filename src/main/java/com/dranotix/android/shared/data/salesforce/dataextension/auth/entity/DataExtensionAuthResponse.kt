/*
 * Token response parsed by Gson. Each field is null when the response leaves it out, and expiresIn
 * is the lifetime in seconds.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.entity

import com.google.gson.annotations.SerializedName

data class DataExtensionAuthResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null
)
