package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json

/** Body of the binding start call. */
data class StartDeviceBindingRequest(
    @Json(name = "appId")
    val appId: String
)
