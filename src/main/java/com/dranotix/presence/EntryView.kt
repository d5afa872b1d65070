/*
 * Contract for a view that takes a token, QR and PDF417 subtitles, errors with icons, and
 * animation switches.
 */
package com.dranotix.presence

import android.graphics.drawable.Drawable

interface EntryView {
    /**
     * Overrides cannot restate these defaults, so omitted arguments take these values.
     */
    fun setToken(
        token: String,
        isThirdParty: Boolean = false,
        retVersion: RetVersion = RetVersion.Default
    )
    fun setQrCodeSubtitle(subtitleText: String)
    fun setPdf417Subtitle(subtitleText: String)
    fun showError(errorText: String, errorIcon: Drawable)
    fun enableAnimation()
    fun disableAnimation()
}
