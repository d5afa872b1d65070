package com.dranotix.presence

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Digital RET version control single barcode.
 */
sealed class RetVersion : Parcelable {

    /**
     * Represents the default RET version.
     */
    @Parcelize
    data object Default : RetVersion()

    /**
     * Encrypted RET using the passed [BarcodeFormat].
     **/
    @Parcelize
    data class Encrypted(
        val barcodeFormat: BarcodeFormat
    ) : RetVersion()

    /**
     * Signed and encrypted RET using the passed [DeviceKey] and [BarcodeFormat].
     **/
    @Parcelize
    data class SignedAndEncrypted(
        val deviceKey: DeviceKey,
        val barcodeFormat: BarcodeFormat
    ) : RetVersion()

    /**
     * Represents a RET barcode as none.
     */
    @Parcelize
    data object Suppressed : RetVersion()
}
