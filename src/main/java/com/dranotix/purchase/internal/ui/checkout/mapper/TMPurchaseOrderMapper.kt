package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.entity.TMPurchaseOrder

/**
 * Builds the order of a completed checkout from the order data the page reported (see
 * [OrderDataMapper]). The first of the known order keys that is present gives the reference; none
 * gives "".
 */
class TMPurchaseOrderMapper {
    fun fromOrderData(orderData: Map<String, String>, jsonResponse: String?): TMPurchaseOrder {
        val orderReference = ORDER_KEYS.firstNotNullOfOrNull { key ->
            orderData[key]?.takeIf { it.isNotEmpty() }
        }.orEmpty()
        return TMPurchaseOrder(orderReference, jsonResponse)
    }

    private companion object {
        val ORDER_KEYS = listOf("orderReference", "orderId", "orderID", "order.id", "order.orderId")
    }
}
