package com.dranotix.purchase.entity

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

/**
 * A commerce event reported by the purchase web pages: an add-to-cart, a transaction, or an ICCP
 * transaction (which carries only [iccpTransaction]).
 */
data class UALCommerceEvent(
    val eventType: EventType,
    val currency: String?,
    val cart: Cart?,
    val transaction: Transaction?,
    val iccpTransaction: ICCPTransaction?,
    val products: List<Product>,
    val customAttributes: Map<String, String>
) {
    /** The products of the event (the same list as [products]). */
    val productList: List<Product>
        get() = products

    /** The transaction of the event (the same value as [transaction]). */
    val transactionData: Transaction?
        get() = transaction

    enum class EventType {
        AddToCart,
        Transaction,
        ICCPTransaction
    }
}
