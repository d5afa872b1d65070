package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json

/** The member's device keys known to the server. */
data class DeviceKeysResponse(
    @Json(name = "keys")
    val keys: List<DeviceKeyResponse> = emptyList()
) {
    data class DeviceKeyResponse(
        /** The key id, base64url. */
        @Json(name = "deviceKeyId")
        val deviceKeyId: String,
        @Json(name = "pubKeyCredParams")
        val pubKeyCredParams: PublicKeyCredentialParameters? = null
    )
}
