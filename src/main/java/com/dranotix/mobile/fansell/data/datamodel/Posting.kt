/*
 * Groups a posting's four Price amounts with two flags, its id, payout method, status and
 * add_datetime string.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Posting(
    val is_host : Boolean,
    val is_archtics : Boolean?,
    val payout_price: Price,
    val fee_price: Price,
    val ticket_price: Price,
    val buyer_price: Price,
    val posting_id : String,
    val payout_method : String,
    val status : String ,
    val add_datetime: String
)
