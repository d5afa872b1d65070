package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json

/** Body of the binding completion call: the new key's id and its attestation, base64url. */
data class CompleteDeviceBindingRequest(
    @Json(name = "deviceKeyId")
    val deviceKeyId: String,
    @Json(name = "attestation")
    val attestation: String
)
