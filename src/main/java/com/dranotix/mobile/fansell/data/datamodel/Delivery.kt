/*
 * Holds delivery details; only segment_type and render_type are non-null.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Delivery(
    val barcode: String?,
    val status: String?,
    val segment_type: String,
    val render_type: String,
    val type: String?
) {

}
