/*
 * Turns a DigitalData, an Event or UalProduct list into maps keyed by Firebase Analytics item
 * parameter names. FirebaseUtils.addItemsFromMapList turns them into bundles and skips null
 * values, so a missing field is left out of the item.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics.util

import com.google.firebase.analytics.FirebaseAnalytics
import com.obrenor.app.model.Event
import com.dranotix.android.shared.tracking.product.commerce.UalProduct
import com.dranotix.mobile.android.library.models.DigitalData

object ItemsUtils {

    fun createItemMap(digitalData: DigitalData): Map<String, Any?> {
        return mapOf(
            FirebaseAnalytics.Param.ITEM_ID to digitalData.getEventID(),
            FirebaseAnalytics.Param.ITEM_NAME to digitalData.getEventName(),
            FirebaseAnalytics.Param.PRICE to digitalData.basePriceTotal,
            FirebaseAnalytics.Param.QUANTITY to digitalData.ticketQuantity,
            FirebaseAnalytics.Param.ITEM_CATEGORY to digitalData.majorCategoryName
        )
    }

    /**
     * Unlike the DigitalData overload, this sets no price or quantity, so such items carry only
     * id, name and category.
     */
    fun createItemMap(event: Event): Map<String, Any?> {
        return mapOf(
            FirebaseAnalytics.Param.ITEM_ID to event.discoveryID,
            FirebaseAnalytics.Param.ITEM_NAME to event.title,
            FirebaseAnalytics.Param.ITEM_CATEGORY to event.majorCategoryNameForAnalytics
        )
    }
    
    /**
     * Keeps the list's order and size, one map per product.
     */
    fun createItemsList(products: List<UalProduct>): List<Map<String, Any?>> {
        return products.map { createItemFromUalProduct(it) }
    }

    /**
     * A null product still yields all five keys mapped to null, which later becomes an empty item
     * bundle.
     */
    fun createItemFromUalProduct(product: UalProduct?): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this[FirebaseAnalytics.Param.ITEM_ID] = product?.getId()
            this[FirebaseAnalytics.Param.ITEM_NAME] = product?.getName()
            this[FirebaseAnalytics.Param.QUANTITY] = product?.getQuantity()
            this[FirebaseAnalytics.Param.PRICE] = product?.getPrice()
            this[FirebaseAnalytics.Param.ITEM_CATEGORY] = product?.getCategory()
        }
    }
}
