package com.dranotix.presence

/**
 * An enum that represents the possible barcode formats that can be fetched or generated.
 */
enum class BarcodeFormat {
    /**
     * The PDF-417 barcode format.
     */
    PDF_417,

    /**
     * The AZTEC barcode format.
     */
    AZTEC,
}
