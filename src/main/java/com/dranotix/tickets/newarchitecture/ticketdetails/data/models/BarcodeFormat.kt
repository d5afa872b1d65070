/*
 * Lists the barcode formats a ticket can carry: QR code, Aztec and PDF417, plus UNKNOWN.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

enum class BarcodeFormat {
    QR_CODE,
    AZTEC,
    PDF_417,
    UNKNOWN
}
