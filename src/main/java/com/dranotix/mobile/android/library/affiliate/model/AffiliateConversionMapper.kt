/*
 * Turns an affiliate click and a purchase event into an AffiliateConversion tree.
 * createAffiliateConversionFrom adds device, app and timing fields, then hands the event's custom
 * attributes to createMobileCheckoutFrom, which splits them into page and transaction branches.
 * Every branch builder reads the same string map through firstNonEmptyValue, passing either one
 * key or a preferred digitalData key followed by an alternative such as a UalKeys pattern. Text
 * fields are taken through toString, and whole-number fields are parsed with toIntOrNull and fall
 * back to 0. The mapper keeps no state; besides its arguments it reads the default locale, the
 * clock, the application context and the stored global country.
 */
package com.dranotix.mobile.android.library.affiliate.model

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.firstNonEmptyValue
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.mobile.android.library.tracking.googleanalytics.UalKeys
import com.dranotix.purchase.entity.UALCommerceEvent
import java.util.Locale
import javax.inject.Inject

/**
 * Injected with no dependencies; each call builds a new result from its arguments and the device
 * lookups named above.
 */
class AffiliateConversionMapper @Inject constructor() {
    /**
     * Entry point. orderTimeStamp is the device clock at mapping time, not a time carried by the
     * event. appVersion is empty when no application context is available, and deviceOs is always
     * the fixed "android" value.
     */
    @SuppressWarnings("LargeClass")
    fun createAffiliateConversionFrom(affiliateTrackingData: AffiliateTrackingData, ualCommerceEvent: UALCommerceEvent): AffiliateConversion {
        return AffiliateConversion(
            deviceLocale = Locale.getDefault().toString(),
            clickId = affiliateTrackingData.clickId,
            appVersion = SharedToolkit.getApplicationContext()?.let { ToolkitHelper.getAppVersionName(it) }.orEmpty(),
            deviceOs = "android",
            orderTimeStamp = System.currentTimeMillis(),
            mobileCheckout = createMobileCheckoutFrom(ualCommerceEvent)
        )
    }

    /**
     * Reads the checkout-level digitalData keys. run makes the map the receiver, so the bare
     * firstNonEmptyValue calls look it up. dataEventValue becomes 0 when its value is not a whole
     * number: "12" gives 12, but "12.5" gives 0.
     */
    @SuppressWarnings("LongMethod")
    private fun createMobileCheckoutFrom(ualCommerceEvent: UALCommerceEvent) = ualCommerceEvent.customAttributes.run {
        MobileCheckout(
            dataEventCategory = firstNonEmptyValue("digitalData.data-event-category").toString().orEmpty(),
            dataEventValue = firstNonEmptyValue("digitalData.data-event-value").toString().toIntOrNull() ?: 0,
            event = firstNonEmptyValue("digitalData.event").toString().orEmpty(),
            version = firstNonEmptyValue("digitalData.version").toString().orEmpty(),
            dataEventLabel = firstNonEmptyValue("digitalData.data-event-label").toString().orEmpty(),
            page = createPageFrom(this),
            transaction = createTransactionFrom(this)
        )
    }

    /**
     * The three page parts are built independently from the same map, and none of them passes
     * values to another.
     */
    private fun createPageFrom(customAttributes: Map<String, String>): Page {
        return Page(
            attributes = createAttributesFrom(customAttributes),
            category = createCategoryFrom(customAttributes),
            pageInfo = createPageInfoFrom(customAttributes)
        )
    }

    /**
     * Each field tries its page.attributes key first and then, where a second argument is given,
     * the matching UalKeys discovery pattern.
     */
    @SuppressWarnings("LongMethod")
    private fun createAttributesFrom(customAttributes: Map<String, String>) = customAttributes.run {
        Attributes(
            eventID = firstNonEmptyValue("digitalData.page.attributes.eventID", "digitalData.page.attributes.discovery.event[0].references.%s".format(UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())!!.uppercase(Locale.ROOT)
                .run { TMMarketDomain.valueOf(this) }
                .getDiscoveryAPIDomain())).toString().orEmpty(),
            discoveryEventID = firstNonEmptyValue(UalKeys.DISCOVERY_EVENT_ID_PATTERN).toString().orEmpty(),
            eventResaleEligible = firstNonEmptyValue("digitalData.page.attributes.eventResaleEligible").toString().toIntOrNull() ?: 0,
            eventType = firstNonEmptyValue("digitalData.page.attributes.eventType").toString().orEmpty(),
            artistID = firstNonEmptyValue("digitalData.page.attributes.artistID", UalKeys.DISCOVERY_EVENT_ATTRACTION_ID_PATTERN).toString().orEmpty(),
            artistName = firstNonEmptyValue("digitalData.page.attributes.artistName", UalKeys.DISCOVERY_EVENT_ATTRACTION_NAME_PATTERN).toString().orEmpty(),
            eventName = firstNonEmptyValue("digitalData.page.attributes.eventName", UalKeys.DISCOVERY_EVENT_NAME_PATTERN).toString().orEmpty(),
            venueName = firstNonEmptyValue("digitalData.page.attributes.venueName", UalKeys.DISCOVERY_EVENT_VENUE_NAME_PATTERN).toString().orEmpty(),
            clubSite = firstNonEmptyValue("digitalData.page.attributes.f_clubsite").toString().orEmpty(),
            venueID = firstNonEmptyValue("digitalData.page.attributes.venueID", UalKeys.DISCOVERY_EVENT_VENUE_ID_PATTERN).toString().orEmpty()
        )
    }

    /**
     * This builder is also called for each transaction item, so for one event page.category and
     * the item category hold identical values.
     */
    private fun createCategoryFrom(customAttributes: Map<String, String>) = customAttributes.run {
        Category(
            primaryCategoryID = firstNonEmptyValue("digitalData.page.category.primaryCategoryID", UalKeys.DISCOVERY_CLASSIFICATION_TYPE_ID_PATTERN).toString().orEmpty(),
            primaryCategory = firstNonEmptyValue("digitalData.page.category.primaryCategory", UalKeys.DISCOVERY_CLASSIFICATION_TYPE_NAME_PATTERN).toString().orEmpty(),
            subCategory1 = firstNonEmptyValue("digitalData.page.category.subCategory1", UalKeys.DISCOVERY_SUB_CLASSIFICATION_NAME_PATTERN).toString().orEmpty(),
            subCategory1ID = firstNonEmptyValue("digitalData.page.category.subCategory1ID", UalKeys.DISCOVERY_SUB_CLASSIFICATION_ID_PATTERN).toString().orEmpty()
        )
    }

    /**
     * Every field uses a single key except ticketInsuranceOffered, which falls back to the
     * transaction's ticketInsurancePurchased key.
     */
    private fun createPageInfoFrom(customAttributes: Map<String, String>) = customAttributes.run {
        PageInfo(
            domain = firstNonEmptyValue("digitalData.page.pageInfo.domain").toString().orEmpty(),
            promoterID = firstNonEmptyValue("digitalData.page.pageInfo.promoterID").toString().orEmpty(),
            publisherDivision = firstNonEmptyValue("digitalData.page.pageInfo.publisherDivision").toString().orEmpty(),
            platform = firstNonEmptyValue("digitalData.page.pageInfo.platform").toString().orEmpty(),
            referringURL = firstNonEmptyValue("digitalData.page.pageInfo.referringURL").toString().orEmpty(),
            pageName = firstNonEmptyValue("digitalData.page.pageInfo.pageName").toString().orEmpty(),
            environment = firstNonEmptyValue("digitalData.page.pageInfo.environment").toString().orEmpty(),
            publisher = firstNonEmptyValue("digitalData.page.pageInfo.publisher").toString().orEmpty(),
            ticketInsuranceOffered = firstNonEmptyValue("digitalData.page.pageInfo.ticketInsuranceOffered", "digitalData.transaction.ticketInsurancePurchased").toString().orEmpty(),
            edpType = firstNonEmptyValue("digitalData.page.pageInfo.edpType").toString().orEmpty()
        )
    }

    /**
     * The transaction is assembled from transactionID plus three sub-builders that all read the
     * same map.
     */
    private fun createTransactionFrom(customAttributes: Map<String, String>) = customAttributes.run {
        Transaction(
            transactionID = firstNonEmptyValue("digitalData.transaction.transactionID").toString().orEmpty(),
            attributes = createTransactionAttributesFrom(customAttributes),
            total = createTotalFrom(customAttributes),
            item = createTransactionItemsFrom(customAttributes)
        )
    }

    private fun createTransactionAttributesFrom(customAttributes: Map<String, String>) = customAttributes.run {
        TransactionAttributes(
            isResale = firstNonEmptyValue("digitalData.transaction.attributes.isResale", "digitalData.transaction.attributes.isReSale").toString().toIntOrNull() ?: 0,
            orderDateTime = firstNonEmptyValue("digitalData.transaction.attributes.orderDateTime").toString().orEmpty(),
            orderTime = firstNonEmptyValue("digitalData.transaction.attributes.orderTime").toString().orEmpty(),
            orderDate = firstNonEmptyValue("digitalData.transaction.attributes.orderDate").toString().orEmpty()
        )
    }

    /**
     * ticketQuantity tries the total key and then the quantity pattern, and is 0 when neither
     * parses. shipping and shippingMethod read the same key, so they are always equal. Prices and
     * totals are kept as text and are not parsed.
     */
    private fun createTotalFrom(customAttributes: Map<String, String>) = customAttributes.run {
        TransactionTotal(
            ticketQuantity = firstNonEmptyValue("digitalData.transaction.total.ticketQuantity", UalKeys.TRANSACTION_QUANTITY_PATTERN).toString().toIntOrNull() ?: 0,
            shippingMethod = firstNonEmptyValue("digitalData.transaction.total.shippingMethod").toString().orEmpty(),
            basePrice = firstNonEmptyValue("digitalData.transaction.total.basePrice", UalKeys.TRANSACTION_BASE_PRICE_PATTERN).toString().orEmpty(),
            feesTotal = firstNonEmptyValue("digitalData.transaction.total.feesTotal").toString().orEmpty(),
            tax = firstNonEmptyValue("digitalData.transaction.total.tax").toString().orEmpty(),
            transactionTotal = firstNonEmptyValue("digitalData.transaction.total.transactionTotal").toString().orEmpty(),
            paymentMethod = firstNonEmptyValue("digitalData.transaction.total.paymentMethod").toString().orEmpty(),
            currency = firstNonEmptyValue("digitalData.transaction.total.currency").toString().orEmpty(),
            upsellTotal = firstNonEmptyValue("digitalData.transaction.total.upsellTotal").toString().orEmpty(),
            shipping = firstNonEmptyValue("digitalData.transaction.total.shippingMethod").toString().orEmpty()
        )
    }

    private fun createTransactionItemsFrom(customAttributes: Map<String, String>): List<TransactionItem> {
        // This reads only the total-level quantity key, without the pattern fallback used in
        // createTotalFrom. When only the pattern key is present, the item quantity is therefore 0
        // while the total quantity comes from the pattern.
        val ticketQuantity = customAttributes.firstNonEmptyValue("digitalData.transaction.total.ticketQuantity").toString().toIntOrNull() ?: 0
        // The list always holds exactly one item, whatever the quantity: four tickets give a
        // single TransactionItem with quantity 4, not four items.
        return listOf(
            TransactionItem(
                quantity = ticketQuantity,
                price = TransactionItemPrice(
                    basePrice = customAttributes.firstNonEmptyValue(UalKeys.TRANSACTION_BASE_PRICE_PATTERN).toString()
                ),
                category = createCategoryFrom(customAttributes),
                productInfo = createProductInfoFrom(customAttributes)
            )
        )
    }

    /**
     * Name, ID and variant are read only from UalKeys patterns; no digitalData key is consulted
     * for product info.
     */
    private fun createProductInfoFrom(customAttributes: Map<String, String>) = customAttributes.run {
        ProductInfo(
            productName = firstNonEmptyValue(UalKeys.TRANSACTION_PRODUCT_NAME_PATTERN).toString().orEmpty(),
            productID = firstNonEmptyValue(UalKeys.TRANSACTION_PRODUCT_ID_PATTERN).toString().orEmpty(),
            productVariant = firstNonEmptyValue(UalKeys.TRANSACTION_PRODUCT_VARIANT_PATTERN).toString().orEmpty(),
            ticketLocation = createTicketLocationFrom(customAttributes)
        )
    }

    private fun createTicketLocationFrom(customAttributes: Map<String, String>) = customAttributes.run {
        TicketLocation(
            row = firstNonEmptyValue(UalKeys.TRANSACTION_TICKET_LOCATION_ROW_PATTERN).toString().orEmpty(),
            seatNumber = listOf(firstNonEmptyValue(UalKeys.TRANSACTION_TICKET_LOCATION_SEAT_NUMBER_PATTERN).toString().orEmpty()),
            section = firstNonEmptyValue(UalKeys.TRANSACTION_TICKET_LOCATION_SECTION_PATTERN).toString().orEmpty()
        )
    }
}
