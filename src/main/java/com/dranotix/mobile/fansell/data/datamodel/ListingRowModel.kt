/*
 * Holds a row label, an image resource id and a changeable ticket count.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class ListingRowModel(
        val rowName: String,
        val imageResId: Int,
        var ticketCount: Int
)
