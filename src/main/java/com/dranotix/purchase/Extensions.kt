/*
 * Extension helpers that map purchase-side cart, transaction and product entities into discovery
 * data types, format a Date as a GMT string, and decide which panel items open a web panel.
 */
package com.dranotix.purchase

import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product as DiscoveryProduct
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.toGMT(): String {
    // Month names follow the device default locale, and the pattern puts two spaces between the
    // year and the time.
    val dateFormat = SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    // The zone is fixed to GMT above, so the hard-coded suffix matches the formatted time.
    return "${dateFormat.format(this)} GMT"
}

fun com.dranotix.foundation.entity.cart.Cart.toDiscoveryCart(): Cart {
    return Cart(
        totalAmount, tax, shipping, currency
    )
}

fun com.dranotix.foundation.entity.transaction.Transaction.toDiscoveryTransaction(): Transaction {
    return Transaction(
        transactionId, totalAmount, tax, shipping, currency
    )
}

fun List<Product>.toDiscoveryProductList(): List<DiscoveryProduct> {
    return this.map {
        mapFromPurchaseProduct(it)
    }
}

/**
 * A null price becomes 0.0 and a null quantity becomes 0, so the discovery product always gets
 * numeric values.
 */
fun mapFromPurchaseProduct(product: Product): DiscoveryProduct {
    return DiscoveryProduct(
        product.name,
        product.id,
        product.variant,
        product.category,
        product.price ?: 0.0,
        product.quantity ?: 0,
        attributes = product.customAttributes
    )
}

fun TMGEDPPanelItem.shouldOpenWebPanel(): Boolean {
    // Share, favorite and bookmark are handled without the web panel; every other item opens it.
    return this != TMGEDPPanelItem.SHARE && this != TMGEDPPanelItem.FAVORITE && this != TMGEDPPanelItem.BOOKMARK
}
