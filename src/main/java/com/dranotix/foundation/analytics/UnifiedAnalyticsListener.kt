/*
 * Receives the page's analytics already converted: page views and actions as text maps, and
 * commerce events as entities together with their product lists and custom attributes, which may
 * be empty.
 */
package com.dranotix.foundation.analytics

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

/**
 * Receives the analytics calls of a web page, as parsed by [UnifiedAnalyticsJsInterface].
 */
interface UnifiedAnalyticsListener {

    fun didViewPage(pageView: Map<String, String>)

    fun didPerformActionWith(action: Map<String, String>)

    fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>)

    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)
}
