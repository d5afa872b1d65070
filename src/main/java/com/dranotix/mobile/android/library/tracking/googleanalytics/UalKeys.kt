/*
 * Holds the key strings for a nested analytics payload. Most constants are fixed dot-separated
 * paths under a digitalData root, grouped into page, cart, transaction and user branches; a few
 * are short readable labels instead. The Regex members cover keys that carry array indexes, so one
 * pattern matches an event, attraction, venue, transaction item or cart item at any position. The
 * object keeps no mutable state and only supplies names and matchers.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics

/**
 * The const strings are compile-time constants; the Regex values are built once, when the object
 * is first accessed, and are shared from then on.
 */
object UalKeys {

    /**
     * These are plain labels, not dotted paths, like the market ID, login status and platform
     * labels below.
     */
    const val BROWSE_MARKET_DOMAIN_LABEL = "Browse Market Domain"

    const val BROWSE_MARKET_ID_LABEL = "Browse Market ID"

    /**
     * This key and the next differ only in the case of "Sale". String keys compare
     * case-sensitively, so each names a separate entry. The same pair exists under transaction
     * attributes.
     */
    const val CART_IS_RESALE = "digitalData.cart.attributes.isResale"

    const val CART_IS_RE_SALE = "digitalData.cart.attributes.isReSale"

    const val CART_SHIPPING_METHOD = "digitalData.cart.total.shippingMethod"

    const val CART_TICKET_TYPE = "digitalData.cart.ticketType"

    const val CART_TOTAL_CURRENCY = "digitalData.cart.total.currency"

    /**
     * This key is the whole event node, while the three keys after it are siblings directly under
     * digitalData. Those siblings use hyphenated segments such as data-event-category, not
     * camelCase.
     */
    const val DIGITAL_DATA_EVENT = "digitalData.event"

    const val DIGITAL_DATA_EVENT_CATEGORY = "digitalData.data-event-category"

    const val DIGITAL_DATA_EVENT_VALUE = "digitalData.data-event-value"

    const val DIGITAL_DATA_LABEL = "digitalData.data-event-label"

    const val DIGITAL_DATA_VERSION = "digitalData.version"

    const val DISCOVERY_ENVIRONMENT = "digitalData.page.pageInfo.environment"

    /**
     * This is a format string, not a Regex. String.format with "abc" yields
     * digitalData.page.attributes.discovery.event[0].references.abc. The event index is fixed at 0
     * in bracket form, so this builds keys for the first event only.
     */
    const val DISCOVERY_EVENT_REFERENCE_PATTERN = "digitalData.page.attributes.discovery.event[0].references.%s"

    /**
     * This path is a strict prefix of the next key, which appends .unixTime.ms. A prefix or
     * startsWith test on this key would also catch the millisecond variant; only an exact
     * comparison separates them.
     */
    const val EVENT_ITEM_DATA_TIMESTAMP = "digitalData.page.attributes.eventItem.data.timestamp"

    const val EVENT_ITEM_DATA_TIMESTAMP_UNIXTIME = "digitalData.page.attributes.eventItem.data.timestamp.unixTime.ms"

    const val LOGIN_STATUS_LABEL = "Login Status"

    const val PAGE_ARTIST_ID = "digitalData.page.attributes.artistID"

    const val PAGE_ARTIST_NAME = "digitalData.page.attributes.artistName"

    const val PAGE_ATTRIBUTES_EVENT = "digitalData.page.attributes.event"

    const val PAGE_CHANNEL = "digitalData.page.pageInfo.pageChannel"

    const val PAGE_COUNTRY = "digitalData.page.attributes.country"

    const val PAGE_DESTINATION_URL = "digitalData.page.pageInfo.destinationURL"

    const val PAGE_DOMAIN = "digitalData.page.pageInfo.domain"

    const val PAGE_EDP_TYPE = "digitalData.page.pageInfo.edpType"

    const val PAGE_EVENT_ATTENDANCE = "digitalData.page.attributes.eventAttendance"

    const val PAGE_EVENT_CUSTOM = "digitalData.page.attributes.eventCustom"

    const val PAGE_EVENT_DATE = "digitalData.page.attributes.eventDate"

    const val PAGE_EVENT_DATE_ISO = "digitalData.page.attributes.eventDateISO"

    const val PAGE_EVENT_DATE_TIME_START_ISO = "digitalData.page.attributes.eventDateTimeStartISO"

    const val PAGE_EVENT_ID = "digitalData.page.attributes.eventID"

    const val PAGE_EVENT_ITEM_DATA_CUSTOM = "digitalData.page.attributes.eventItem.data.custom"

    const val PAGE_EVENT_NAME = "digitalData.page.attributes.eventName"

    /**
     * The stored segment is eventRes. The resale eligibility and status keys that follow have
     * their own segments, so the three are distinct entries.
     */
    const val PAGE_EVENT_RESALE = "digitalData.page.attributes.eventRes"

    const val PAGE_EVENT_RESALE_ELIGIBLE = "digitalData.page.attributes.eventResaleEligible"

    const val PAGE_EVENT_RESALE_STATUS = "digitalData.page.attributes.eventResaleStatus"

    const val PAGE_EVENT_STATUS = "digitalData.page.attributes.eventStatus"

    const val PAGE_EVENT_TEST = "digitalData.page.attributes.eventTest"

    const val PAGE_EVENT_TIME = "digitalData.page.attributes.eventTime"

    const val PAGE_EVENT_TIMESTAMP = "digitalData.page.attributes.eventTimestamp"

    const val PAGE_EVENT_TYPE = "digitalData.page.attributes.eventType"

    const val PAGE_EXPERIENCE = "digitalData.page.pageInfo.pageExperience"

    const val PAGE_F_CLUBSITE = "digitalData.page.attributes.f_clubsite"

    const val PAGE_F_NFLTM = "digitalData.page.attributes.f_nfltm"

    const val PAGE_ID = "digitalData.page.pageInfo.pageID"

    const val PAGE_INVENTORY_CHANNEL = "digitalData.page.attributes.inventoryChannel"

    const val PAGE_INVENTORY_CONTROLLER = "digitalData.page.attributes.inventoryController"

    const val PAGE_INVENTORY_SUPPLIER = "digitalData.page.attributes.inventorySupplier"

    const val PAGE_INVENTORY_TYPE = "digitalData.page.attributes.inventoryType"

    const val PAGE_IS_TEST_ENTITY = "digitalData.page.pageInfo.isTestEntity"

    const val PAGE_MARKET_NAME = "digitalData.page.pageInfo.marketName"

    const val PAGE_MODULES_AVAILABLE = "digitalData.page.attributes.modulesAvailable"

    const val PAGE_NAME = "digitalData.page.pageInfo.pageName"

    const val PAGE_PLATFORM = "digitalData.page.pageInfo.platform"

    /**
     * The category keys sit under page.category, not pageInfo or attributes.
     */
    const val PAGE_PRIMARY_CATEGORY = "digitalData.page.category.primaryCategory"

    const val PAGE_PRIMARY_CATEGORY_ID = "digitalData.page.category.primaryCategoryID"

    const val PAGE_PROMOTER = "digitalData.page.pageInfo.promoter"

    const val PAGE_PROMOTER_ID = "digitalData.page.pageInfo.promoterID"

    const val PAGE_PROMOTER_NAME = "digitalData.page.attributes.promoterName"

    const val PAGE_PUBLISHER = "digitalData.page.pageInfo.publisher"

    const val PAGE_PUBLISHER_DIVISION = "digitalData.page.pageInfo.publisherDivision"

    const val PAGE_PURCHASE_FLOW = "digitalData.page.attributes.purchaseFlow"

    const val PAGE_PURCHASE_FLOW_STATUS = "digitalData.page.attributes.purchaseFlowStatus"

    const val PAGE_REFERRING_URL = "digitalData.page.pageInfo.referringURL"

    /**
     * PAGE_SUBCATEGORY points to subCategory, while PAGE_SUBCATEGORY_ID points to subCategory1ID.
     * So the ID key pairs with subCategory1, not with subCategory.
     */
    const val PAGE_SUBCATEGORY = "digitalData.page.category.subCategory"

    const val PAGE_SUBCATEGORY_1 = "digitalData.page.category.subCategory1"

    const val PAGE_SUBCATEGORY_ID = "digitalData.page.category.subCategory1ID"

    const val PAGE_TICKET_INSURANCE_OFFERED = "digitalData.page.pageInfo.ticketInsuranceOffered"

    const val PAGE_TYPE = "digitalData.page.pageInfo.pageType"

    const val PAGE_VARIANT = "digitalData.page.pageInfo.pageVariant"

    const val PAGE_VENUE_COUNTRY_CODE = "digitalData.page.attributes.venue.countryCode"

    const val PAGE_VENUE_ID = "digitalData.page.attributes.venueID"

    const val PAGE_VENUE_NAME = "digitalData.page.attributes.venueName"

    const val PAGE_VENUE_STATE_CODE = "digitalData.page.attributes.venue.stateCode"

    const val PLATFORM_LABEL = "Platform"

    /**
     * These totals are order-level values under transaction.total. Per-item prices are matched by
     * TRANSACTION_BASE_PRICE_PATTERN further down.
     */
    const val TRANSACTION_BASE_PRICE = "digitalData.transaction.total.basePrice"

    const val TRANSACTION_CURRENCY = "digitalData.transaction.total.currency"

    const val TRANSACTION_FEES_TOTAL = "digitalData.transaction.total.feesTotal"

    const val TRANSACTION_ID = "digitalData.transaction.transactionID"

    const val TRANSACTION_IS_RESALE = "digitalData.transaction.attributes.isResale"

    const val TRANSACTION_IS_RE_SALE = "digitalData.transaction.attributes.isReSale"

    const val TRANSACTION_PAYMENT_METHOD = "digitalData.transaction.total.paymentMethod"

    const val TRANSACTION_SHIPPING_METHOD = "digitalData.transaction.total.shippingMethod"

    const val TRANSACTION_TICKET_INSURANCE_PURCHASED = "digitalData.transaction.ticketInsurancePurchased"

    const val TRANSACTION_TICKET_TYPE = "digitalData.transaction.ticketType"

    const val TRANSACTION_TOTAL = "digitalData.transaction.total.transactionTotal"

    const val TRANSACTION_TOTAL_TAX = "digitalData.transaction.total.tax"

    const val TRANSACTION_UPSELL_TOTAL = "digitalData.transaction.total.upsellTotal"

    /**
     * The order date, date-time and time are three separate attribute keys.
     */
    const val TRANSATION_ORDER_DATE = "digitalData.transaction.attributes.orderDate"

    const val TRANSATION_ORDER_DATE_TIME = "digitalData.transaction.attributes.orderDateTime"

    const val TRANSATION_ORDER_TIME = "digitalData.transaction.attributes.orderTime"

    /**
     * The ticket count sits under transaction.total, unlike the per-item quantity matched by
     * TRANSACTION_QUANTITY_PATTERN.
     */
    const val TRANSATION_TICKET_QUANTITY = "digitalData.transaction.total.ticketQuantity"

    const val USER_FAVORITES_TOTAL = "digitalData.user.favorites.total"

    /**
     * The patterns are anchored with ^ and $, so a key must match in full, and the dots are
     * escaped so they match only literal dots. The index may be written as [n] or .n with one or
     * more digits. For example, ...discovery.attraction[12].id and ...discovery.attraction.3.id
     * both match. Group 1 captures "[12]" or ".3" with its bracket or dot. An empty [] or a
     * trailing segment fails.
     */
    val DISCOVERY_ATTRACTION_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.id$")

    val DISCOVERY_ATTRACTION_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.name$")

    /**
     * This pattern has the same text as DISCOVERY_SEGMENT_ID_PATTERN, so any key matching one
     * matches the other.
     */
    val DISCOVERY_ATTRACTION_SEGMENT_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.segment\\.id$")

    /**
     * This pattern has the same text as DISCOVERY_SUBGENRE_NAME_PATTERN.
     */
    val DISCOVERY_ATTRACTION_SUBGENRE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subGenre\\.name$")

    /**
     * Two indexes are required, one for the attraction and one for its venue. Each is a separate
     * group, so the forms may mix: ...attraction[0].venue.1.city matches, with group 1 "[0]" and
     * group 2 ".1".
     */
    val DISCOVERY_ATTRACTION_VENUE_CITY_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.city$")

    val DISCOVERY_ATTRACTION_VENUE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.id$")

    val DISCOVERY_ATTRACTION_VENUE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.name$")

    /**
     * Event-scoped patterns start here. They match under discovery.event with one index, except
     * where a nested venue or attraction adds a second.
     */
    val DISCOVERY_CLASSIFICATION_TYPE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.type\\.id$")

    val DISCOVERY_CLASSIFICATION_TYPE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.type\\.name$")

    val DISCOVERY_EVENT_ATTENDANCE_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.attendance$")

    /**
     * This pattern matches an attraction nested inside an event, such as
     * ...event[1].attraction[0].id. It does not match the top-level attraction keys that
     * DISCOVERY_ATTRACTION_ID_PATTERN accepts.
     */
    val DISCOVERY_EVENT_ATTRACTION_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.attraction(\\[\\d+\\]|\\.\\d+)\\.id$")

    val DISCOVERY_EVENT_ATTRACTION_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.attraction(\\[\\d+\\]|\\.\\d+)\\.name$")

    val DISCOVERY_EVENT_GENRE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.genre\\.id$")

    val DISCOVERY_EVENT_GENRE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.genre\\.name$")

    val DISCOVERY_EVENT_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.id$")

    val DISCOVERY_EVENT_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.name$")

    val DISCOVERY_EVENT_SEGMENT_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.segment\\.id$")

    val DISCOVERY_EVENT_SEGMENT_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.segment\\.name$")

    val DISCOVERY_EVENT_SUBGENRE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subGenre\\.id$")

    val DISCOVERY_EVENT_SUBGENRE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subGenre\\.name$")

    val DISCOVERY_EVENT_VENUE_CITY_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.city$")

    val DISCOVERY_EVENT_VENUE_COUNTRY_CODE_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.countryCode$")

    val DISCOVERY_EVENT_VENUE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.id$")

    val DISCOVERY_EVENT_VENUE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.name$")

    val DISCOVERY_EVENT_VENUE_STATE_CODE_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.stateCode$")

    /**
     * Despite the shorter names, this group through DISCOVERY_SUBGENRE_NAME_PATTERN matches
     * attraction-level classifications, not event-level ones.
     */
    val DISCOVERY_GENRE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.genre\\.id$")

    val DISCOVERY_GENRE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.genre\\.name$")

    val DISCOVERY_SEGMENT_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.segment\\.id$")

    val DISCOVERY_SEGMENT_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.segment\\.name$")

    val DISCOVERY_SUBGENRE_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subGenre\\.id$")

    val DISCOVERY_SUBGENRE_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subGenre\\.name$")

    /**
     * These patterns match the event's classifications.subType node, while the CLASSIFICATION_TYPE
     * patterns above match classifications.type.
     */
    val DISCOVERY_SUB_CLASSIFICATION_ID_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subType\\.id$")

    val DISCOVERY_SUB_CLASSIFICATION_NAME_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.event(\\[\\d+\\]|\\.\\d+)\\.classifications\\.subType\\.name$")

    /**
     * These venue patterns are attraction-scoped and need two indexes, like the attraction venue
     * city pattern.
     */
    val DISCOVERY_VENUE_COUNTRY_CODE_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.countryCode$")

    val DISCOVERY_VENUE_STATE_CODE_PATTERN = Regex("^digitalData\\.page\\.attributes\\.discovery\\.attraction(\\[\\d+\\]|\\.\\d+)\\.venue(\\[\\d+\\]|\\.\\d+)\\.stateCode$")

    /**
     * The transaction item patterns take one index under digitalData.transaction.item. For
     * example, digitalData.transaction.item[0].price.basePrice matches.
     */
    val TRANSACTION_BASE_PRICE_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.price\\.basePrice$")

    val TRANSACTION_ITEM_CUSTOM_ATTRIBUTES_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.custom\\.attributes$")

    val TRANSACTION_ITEM_PRODUCT_CLASS_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.productClass$")

    val TRANSACTION_ITEM_TYPE_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.type$")

    val TRANSACTION_PRODUCT_ID_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.productID$")

    val TRANSACTION_PRODUCT_NAME_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.productName$")

    val TRANSACTION_PRODUCT_VARIANT_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.productVariant$")

    val TRANSACTION_QUANTITY_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.quantity$")

    /**
     * The row, section and seat number sit under productInfo.ticketLocation, one key per seat
     * attribute of an item.
     */
    val TRANSACTION_TICKET_LOCATION_ROW_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.ticketLocation\\.row$")

    val TRANSACTION_TICKET_LOCATION_SECTION_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.ticketLocation\\.section$")

    val TRANSACTION_TICKET_LOCATION_SEAT_NUMBER_PATTERN = Regex("^digitalData\\.transaction\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.ticketLocation\\.seatNumber$")

    /**
     * This pattern has the same text as CART_PRODUCT_VARIANT_PATTERN, so both accept exactly the
     * same cart item keys.
     */
    val CART_ITEM_PRODUCT_VARIANT_PATTERN = Regex("^digitalData\\.cart\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.productVariant$")

    val CART_ITEM_QUANTITY_PATTERN = Regex("^digitalData\\.cart\\.item(\\[\\d+\\]|\\.\\d+)\\.quantity$")

    val CART_PRODUCT_VARIANT_PATTERN = Regex("^digitalData\\.cart\\.item(\\[\\d+\\]|\\.\\d+)\\.productInfo\\.productVariant$")
}
