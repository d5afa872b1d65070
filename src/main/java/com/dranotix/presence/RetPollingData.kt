package com.dranotix.presence

import java.util.Date

/**
 * What the view model needs to regenerate a rotating barcode on every time step. width and height
 * are pixel sizes.
 */
internal sealed class RetPollingData(
    open val barcodeType: BarcodeType,
    open val width: Int,
    open val height: Int,
) {
    /**
     * The classic rotating barcode: the entry token with one-time codes of the customer and event
     * keys. [currentTime] is read on every step.
     */
    class Default(
        val token: String?,
        val customerKey: String?,
        val eventKey: String?,
        override val width: Int,
        override val height: Int,
        val currentTime: () -> Date,
    ) : RetPollingData(BarcodeType.Pdf417.Rotating.Default, width, height)

    /**
     * An encrypted RET with the device key binding but an empty assertion.
     */
    class Encrypted(
        val token: String,
        val eventKey: String,
        val appPublicKey: ByteArray,
        val appPublicKeySignature: ByteArray,
        override val barcodeType: BarcodeType,
        override val width: Int,
        override val height: Int,
    ) : RetPollingData(barcodeType, width, height)

    /**
     * A signed and encrypted RET: the device key signs each step. When [allowSyncTimeWSS] is true a
     * failed signature still gives a barcode, with an empty assertion.
     */
    class Signed(
        val token: String,
        val eventKey: String,
        val appPublicKey: ByteArray,
        val appPublicKeySignature: ByteArray,
        val deviceKey: DeviceKey,
        override val barcodeType: BarcodeType,
        override val width: Int,
        override val height: Int,
        val allowSyncTimeWSS: Boolean,
    ) : RetPollingData(barcodeType, width, height)
}
