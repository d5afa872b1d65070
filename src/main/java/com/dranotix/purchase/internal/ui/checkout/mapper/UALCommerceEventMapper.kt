/*
 * Converts checkout data into UALCommerceEvent values, translating discovery-data Cart,
 * Transaction and Product types into the foundation entity types. Each of the three public entry
 * points fills a different subset of the event. The ICCP path sets only the currency and the
 * attached ICCP transaction. The params path passes cart, transaction and products through the
 * private converters. The discovery-event path builds a zero-priced product and a zero-amount
 * transaction, and flattens the event's fields into string attributes. The mapper holds no state.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.ICCPTransaction
import com.dranotix.purchase.entity.UALCommerceEvent

class UALCommerceEventMapper {
    /**
     * The ICCP transaction is attached as is, and its currencyCode becomes the event currency.
     * Cart, transaction and products are left empty.
     */
    internal fun fromICCPTransaction(iccpTransaction: ICCPTransaction): UALCommerceEvent {
        return UALCommerceEvent(
            eventType = UALCommerceEvent.EventType.ICCPTransaction,
            currency = iccpTransaction.currencyCode,
            cart = null,
            transaction = null,
            iccpTransaction = iccpTransaction,
            products = emptyList(),
            customAttributes = emptyMap()
        )
    }

    fun fromParams(
        eventType: UALCommerceEvent.EventType,
        cart: Cart?,
        products: List<Product>,
        transaction: Transaction?,
        customAttributes: Map<String, String>
    ): UALCommerceEvent {
        // The cart's currency wins. For example, a USD cart with a EUR transaction yields USD. The
        // transaction's currency is used only when the cart side yields null, and if both are null
        // the currency is null.
        val currency = cart?.currency ?: transaction?.currency

        // A null cart or transaction stays null through the converters, and an empty product list
        // maps to an empty list.
        return UALCommerceEvent(
            eventType = eventType,
            currency = currency,
            cart = fromCart(cart),
            transaction = fromTransaction(transaction),
            iccpTransaction = null,
            products = fromProductList(products),
            customAttributes = customAttributes
        )
    }

    /**
     * Builds an event that identifies a discovery event under a given transaction ID rather than
     * describing a real purchase. The monetary fields are fixed placeholders, and the event's
     * details travel in customAttributes.
     */
    fun fromDiscoveryEvent(
        eventType: UALCommerceEvent.EventType,
        discoveryEvent: DiscoveryEvent,
        transactionId: String
    ): UALCommerceEvent {
        val discoveryID = discoveryEvent.discoveryID
        val eventName = discoveryEvent.name

        val emptyAttributes = emptyMap<String, String>()
        val unitPrice = 0.0
        val quantity = 0
        val discount = ""
        // There is exactly one product, named after the event and keyed by its discoveryID. Its
        // price is 0.0, its quantity is 0 and its discount is blank.
        val product = com.dranotix.foundation.entity.transaction.Product(
            name = eventName,
            id = discoveryID,
            price = unitPrice,
            quantity = quantity,
            category = null,
            discount = discount,
            variant = null,
            customAttributes = emptyAttributes
        )

        val transactionTotal = 0.0
        val transactionTax = 0.0
        val transactionShipping = 0.0
        // Only the transaction ID is real. Total, tax and shipping are all 0.0, and the currency
        // is blank, like the event's own currency below.
        val transaction = com.dranotix.foundation.entity.transaction.Transaction(
            transactionId = transactionId,
            totalAmount = transactionTotal,
            tax = transactionTax,
            shipping = transactionShipping,
            currency = ""
        )

        val customAttributes = buildCustomAttributes(discoveryEvent, transactionId)

        return UALCommerceEvent(
            eventType = eventType,
            currency = "",
            cart = null,
            transaction = transaction,
            iccpTransaction = null,
            products = listOf(product),
            customAttributes = customAttributes
        )
    }

    /**
     * Always contains transactionId. Every other key is added only when its source value is
     * non-null, so missing data leaves no key at all rather than a null entry. Boolean-like fields
     * are stored through toString, so a true isActive becomes "true". Some keys are renamed: name
     * becomes eventName and type becomes eventType. That eventType key is separate from the
     * eventType parameter of the event.
     */
    private fun buildCustomAttributes(discoveryEvent: DiscoveryEvent, transactionId: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["transactionId"] = transactionId
        discoveryEvent.discoveryID?.let { map["discoveryID"] = it }
        discoveryEvent.name?.let { map["eventName"] = it }
        discoveryEvent.hostID?.let { map["hostID"] = it }
        discoveryEvent.startDate?.let { map["startDate"] = it }
        discoveryEvent.localStartDate?.let { map["localStartDate"] = it }
        discoveryEvent.localStartTime?.let { map["localStartTime"] = it }
        discoveryEvent.endDate?.let { map["endDate"] = it }
        discoveryEvent.localEndDate?.let { map["localEndDate"] = it }
        discoveryEvent.timeZone?.let { map["timeZone"] = it }
        discoveryEvent.onSaleStatusCode?.let { map["onSaleStatusCode"] = it }
        discoveryEvent.type?.let { map["eventType"] = it }
        discoveryEvent.hostEventType?.let { map["hostEventType"] = it }
        discoveryEvent.domain?.let { map["domain"] = it }
        discoveryEvent.locale?.let { map["locale"] = it }
        discoveryEvent.info?.let { map["info"] = it }
        discoveryEvent.notes?.let { map["notes"] = it }
        discoveryEvent.externalURL?.let { map["externalURL"] = it }
        discoveryEvent.spanMultipleDays?.let { map["spanMultipleDays"] = it.toString() }
        discoveryEvent.dateTBA?.let { map["dateTBA"] = it.toString() }
        discoveryEvent.dateTBD?.let { map["dateTBD"] = it.toString() }
        discoveryEvent.timeTBA?.let { map["timeTBA"] = it.toString() }
        discoveryEvent.noSpecificTime?.let { map["noSpecificTime"] = it.toString() }
        discoveryEvent.isActive?.let { map["isActive"] = it.toString() }
        discoveryEvent.isVisible?.let { map["isVisible"] = it.toString() }
        discoveryEvent.isDiscoverable?.let { map["isDiscoverable"] = it.toString() }
        discoveryEvent.isTestEvent?.let { map["isTestEvent"] = it.toString() }
        discoveryEvent.seriesMaster?.let { map["seriesMaster"] = it.toString() }
        discoveryEvent.resaleSoftLanding?.let { map["resaleSoftLanding"] = it.toString() }
        // Safe calls mean a null promoter simply omits both promoter keys.
        discoveryEvent.promoter?.promoterId?.let { map["promoterId"] = it }
        discoveryEvent.promoter?.name?.let { map["promoterName"] = it }
        // Only the first venue is read, taking its venueSystemID as venueId. A null or empty venue
        // list adds neither venue key.
        discoveryEvent.venues?.firstOrNull()?.venueSystemID?.let { map["venueId"] = it }
        discoveryEvent.venues?.firstOrNull()?.name?.let { map["venueName"] = it }

        return map
    }

    /**
     * Maps products one to one and keeps their order. The discount is always null here, and the
     * source product's attributes become customAttributes.
     */
    private fun fromProductList(products: List<Product>): List<com.dranotix.foundation.entity.transaction.Product> = products.map {
        com.dranotix.foundation.entity.transaction.Product(
            name = it.getName(),
            id = it.getId(),
            price = it.getPrice(),
            quantity = it.getQuantity(),
            category = it.getCategory(),
            discount = null,
            variant = it.getVariant(),
            customAttributes = it.getAttributes()
        )
    }

    /**
     * Null in gives null out. Otherwise all five fields are copied unchanged into the foundation
     * type.
     */
    private fun fromTransaction(transaction: Transaction?) = transaction?.let {
        com.dranotix.foundation.entity.transaction.Transaction(
            transactionId = it.transactionId,
            currency = it.currency,
            totalAmount = it.totalAmount,
            tax = it.tax,
            shipping = it.shipping
        )
    }

    /**
     * Null in gives null out. Otherwise the cart's totals, tax, shipping and currency are copied
     * into the foundation cart.
     */
    private fun fromCart(cart: Cart?) = cart?.let {
        com.dranotix.foundation.entity.cart.Cart(
            totalAmount = it.totalAmount,
            tax = it.tax,
            shipping = it.shipping,
            currency = it.currency
        )
    }
}
