/*
 * Converts a purchase commerce event into a DigitalData tracking object by copying each field of
 * the event's transaction. Missing values are filled with defaults when either the transaction or
 * a single field is null: strings become "", amounts become 0.0 and the resale flag becomes false.
 * Each item in the transaction becomes a new Item that carries its prices, fees, quantity and
 * ticket type.
 */
package com.dranotix.mobile.android.library.iccp.tracking

import com.dranotix.mobile.android.library.models.DigitalData
import com.dranotix.mobile.android.library.models.Item
import com.dranotix.purchase.entity.UALCommerceEvent

class DigitalDataMapper {

    fun fromUALCommerceEvent(ualCommerceEvent: UALCommerceEvent): DigitalData {
        // also hands back the same DigitalData once every property is set. A fresh object is built
        // on each call, so results are never shared between events.
        return DigitalData().also { digitalData ->
            digitalData.artistID = ualCommerceEvent.iccpTransaction?.artistID ?: ""
            digitalData.artistName = ualCommerceEvent.iccpTransaction?.artistName ?: ""
            digitalData.basePriceTotal = ualCommerceEvent.iccpTransaction?.basePriceTotal ?: 0.0
            digitalData.billingCountry = ualCommerceEvent.iccpTransaction?.billingCountry ?: ""
            digitalData.billingPostalCode = ualCommerceEvent.iccpTransaction?.billingPostalCode ?: ""
            digitalData.billingStateProvince = ualCommerceEvent.iccpTransaction?.billingStateProvince ?: ""
            digitalData.currencyCode = ualCommerceEvent.iccpTransaction?.currencyCode ?: ""
            digitalData.edpType = ualCommerceEvent.iccpTransaction?.edpType ?: ""
            digitalData.eventID = ualCommerceEvent.iccpTransaction?.eventID ?: ""
            digitalData.eventName = ualCommerceEvent.iccpTransaction?.eventName ?: ""
            // The source property is eventOnSaleDateTime, but the target is eventOnsaleDateTime;
            // the casing differs between the two types.
            digitalData.eventOnsaleDateTime = ualCommerceEvent.iccpTransaction?.eventOnSaleDateTime ?: ""
            digitalData.grandTotal = ualCommerceEvent.iccpTransaction?.grandTotal ?: 0.0
            digitalData.isResale = ualCommerceEvent.iccpTransaction?.isResale ?: false
            digitalData.majorCategoryID = ualCommerceEvent.iccpTransaction?.majorCategoryID ?: ""
            digitalData.majorCategoryName = ualCommerceEvent.iccpTransaction?.majorCategoryName ?: ""
            digitalData.minorCategoryID = ualCommerceEvent.iccpTransaction?.minorCategoryID ?: ""
            digitalData.minorCategoryName = ualCommerceEvent.iccpTransaction?.minorCategoryName ?: ""
            digitalData.orderDateTime = ualCommerceEvent.iccpTransaction?.orderDateTime ?: ""
            digitalData.orderID = ualCommerceEvent.iccpTransaction?.orderID ?: ""
            digitalData.orderProcessingFee = ualCommerceEvent.iccpTransaction?.orderProcessingFee ?: 0.0
            digitalData.paymentMethod = ualCommerceEvent.iccpTransaction?.paymentMethod ?: ""
            digitalData.promoterID = ualCommerceEvent.iccpTransaction?.promoterID ?: ""
            digitalData.shippingMethod = ualCommerceEvent.iccpTransaction?.shippingMethod ?: ""
            // A null transaction or a null item list both give an empty list, so items is never
            // null.
            digitalData.items = ualCommerceEvent.iccpTransaction?.iccpItemList?.map { iccpItem ->
                Item().apply {
                    // Item values are copied as they are, without the fallback defaults applied to
                    // the transaction fields above.
                    this.basePrice = iccpItem.basePrice
                    this.convenienceFee = iccpItem.convenienceFee
                    this.facilityFee = iccpItem.facilityFee
                    this.quantity = iccpItem.quantity
                    this.tax = iccpItem.tax
                    this.ticketTypeID = iccpItem.ticketTypeID
                    this.ticketTypeName = iccpItem.ticketTypeName
                }
            } ?: emptyList()
        }
    }

}
