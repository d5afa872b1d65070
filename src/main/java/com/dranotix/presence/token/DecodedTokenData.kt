package com.dranotix.presence.token

/**
 * The JSON object inside a Base64 entry token, read with Gson. Every field may be absent.
 */
data class DecodedTokenData(
    val barcode: String? = null,
    val entryToken: String? = null,
    val customerKey: String? = null,
    val eventKey: String? = null,
    val devicePublicKey: String? = null,
    val devicePublicKeySignature: String? = null,
    val rotatingToken: Boolean? = null,
)
