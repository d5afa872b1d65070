/*
 * Data class bundling IDs, an access token, a server URL and geofencing and proximity flags;
 * equality covers all eight fields.
 */
package com.dranotix.android.shared.util

data class SFMCMarketConfiguration(
        val appID: String,
        val accessToken: String,
        val senderID: String,
        val etBusinessID: String,
        val geofencingEnabled: Boolean,
        val proximityEnabled: Boolean,
        val marketingCloudServerUrl: String,
        val mid: String
)
