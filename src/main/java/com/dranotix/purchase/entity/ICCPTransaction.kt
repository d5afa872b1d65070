package com.dranotix.purchase.entity

/**
 * The transaction that an international (ICCP) checkout page reports after a purchase. Every
 * field may be missing from the page's payload.
 */
data class ICCPTransaction(
    val artistID: String? = null,
    val artistName: String? = null,
    val basePriceTotal: Double? = null,
    val billingCountry: String? = null,
    val billingPostalCode: String? = null,
    val billingStateProvince: String? = null,
    val currencyCode: String? = null,
    val edpType: String? = null,
    val eventID: String? = null,
    val eventName: String? = null,
    val eventOnSaleDateTime: String? = null,
    val grandTotal: Double? = null,
    val isResale: Boolean? = null,
    val majorCategoryID: String? = null,
    val majorCategoryName: String? = null,
    val minorCategoryID: String? = null,
    val minorCategoryName: String? = null,
    val orderDateTime: String? = null,
    val orderID: String? = null,
    val orderProcessingFee: Double? = null,
    val paymentMethod: String? = null,
    val promoterID: String? = null,
    val shippingMethod: String? = null,
    val iccpItemList: List<ICCPItem>? = null
)

/**
 * One ticket line of an [ICCPTransaction].
 */
data class ICCPItem(
    val basePrice: Double? = null,
    val convenienceFee: Double? = null,
    val facilityFee: Double? = null,
    val quantity: Int? = null,
    val tax: Double? = null,
    val ticketTypeID: String? = null,
    val ticketTypeName: String? = null
)
