package com.dranotix.presence

/**
 * What a ticket token holds once decoded. A raw (third-party or non-JSON) token carries only its
 * barcode.
 */
data class EntryData(
    val barcode: String? = null,
    val token: String? = null,
    val customerKey: String? = null,
    val eventKey: String? = null,
    val devicePublicKey: String? = null,
    val devicePublicKeySignature: String? = null,
    val rotatingToken: Boolean? = null,
) {
    /**
     * A barcode alone, with no entry token and nothing said about rotation, is shown as a flat QR
     * code.
     */
    val isQRCode: Boolean
        get() = barcode != null && token == null && rotatingToken == null

    /**
     * A barcode that the token marks as not rotating is shown as a static PDF417.
     */
    val isStaticPdf417: Boolean
        get() = barcode != null && rotatingToken == false
}
