package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

sealed class Foreground {
    /**
     * A barcode drawn over the header: its value and its format name (for example "QR_CODE").
     */
    data class Barcode(
        val value: String,
        val format: String? = null
    ) : Foreground()
}
