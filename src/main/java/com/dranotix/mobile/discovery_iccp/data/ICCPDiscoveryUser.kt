package com.dranotix.mobile.discovery_iccp.data

/**
 * The signed-in user as the discovery pages know them.
 */
data class ICCPDiscoveryUser(
    val email: String,
    val firstName: String,
    val lastName: String,
    val memberId: String,
    val hmacId: String,
    val countryCode: String
)
