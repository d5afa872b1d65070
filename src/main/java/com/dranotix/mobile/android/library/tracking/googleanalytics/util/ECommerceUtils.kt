/*
 * Turns tracking input into flat key/value parameter maps for commerce, item-view and page-view
 * analytics events. Each public builder starts a fresh mutable map, sets its own top-level keys
 * such as items, value, currency or screen_name, and merges in the result of
 * createBaseCustomParams. That function maps dotted digitalData.* keys and a few plain keys onto
 * cd_-prefixed custom keys. Transaction and discovery helpers add further partial maps in a fixed
 * merge order, and ItemsUtils builds the items entries. The user's stored country feeds
 * cd_browse_market_domain and the discovery reference key used for cd_page_id, and the only other
 * state is the constant promoter id set.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics.util

import com.obrenor.app.model.Event
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.product.commerce.UalCart
import com.dranotix.android.shared.tracking.product.commerce.UalProduct
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction
import com.dranotix.android.shared.util.firstNonEmptyValue
import com.dranotix.android.shared.util.updateWithNonEmpty
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.iccp.tracking.DigitalDataMapper
import com.dranotix.mobile.android.library.tracking.googleanalytics.UalKeys
import com.dranotix.mobile.android.library.tracking.googleanalytics.attractionId
import com.dranotix.mobile.android.library.tracking.googleanalytics.attractionName
import com.dranotix.mobile.android.library.tracking.googleanalytics.genreId
import com.dranotix.mobile.android.library.tracking.googleanalytics.genreName
import com.dranotix.mobile.android.library.tracking.googleanalytics.segmentId
import com.dranotix.mobile.android.library.tracking.googleanalytics.segmentName
import com.dranotix.mobile.android.library.tracking.googleanalytics.subGenreId
import com.dranotix.mobile.android.library.tracking.googleanalytics.subGenreName
import com.dranotix.mobile.android.library.tracking.googleanalytics.venueCity
import com.dranotix.mobile.android.library.tracking.googleanalytics.venueCountryCode
import com.dranotix.mobile.android.library.tracking.googleanalytics.venueId
import com.dranotix.mobile.android.library.tracking.googleanalytics.venueName
import com.dranotix.mobile.android.library.tracking.googleanalytics.venueStateCode
import com.dranotix.purchase.entity.UALCommerceEvent
import java.util.Locale

/**
 * Stateless apart from the constant below, so its functions can be called from any thread without
 * setup or call order.
 */
internal object ECommerceUtils {

    /**
     * Compared by exact string equality against the output of getPromoterIds, which keeps only
     * digits, so every entry must be digits only to ever match.
     */
    private val LNE_PROMOTER_IDS = setOf(
        "420",
        "653",
        "675",
        "679",
        "850",
        "4018",
        "4019",
        "5766",
        "5862",
        "6073",
        "6074"
    )

    /**
     * Leaves out the items key when products is null, but always writes value and currency; with a
     * null cart both are present with null values.
     */
    fun createAddToCartParams(
        cart: UalCart?,
        products: List<UalProduct>?,
        customAttributes: Map<String, String>
    ): Map<String, Any?> {
        // String attributes are copied into a new map so the caller's map is never touched and the
        // shared builder can read them as Map<String, Any?>.
        val sanitizedCustomParams = sanitizeInputParams(customAttributes)
        val params = mutableMapOf<String, Any?>()
        products?.let {
            params["items"] = ItemsUtils.createItemsList(it)
        }
        params["value"] = cart?.totalAmount
        params["currency"] = cart?.currency
        // Merged last, so any base key that has the same name as the keys above goes through
        // updateWithNonEmpty after them.
        params.updateWithNonEmpty(createBaseCustomParams(sanitizedCustomParams))
        return params
    }

    /**
     * Unlike the cart builder, products is non-null here, so the items key is always present, even
     * as an empty list.
     */
    fun createTransactionParamsFromUal(
        transaction: UalTransaction?,
        products: List<UalProduct>,
        customAttributes: Map<String, String>
    ): Map<String, Any?> {
        val sanitizedCustomParams = sanitizeInputParams(customAttributes)
        val params = mutableMapOf<String, Any?>()
        // The transaction map always holds its five keys, with null values when transaction is
        // null; updateWithNonEmpty decides which of them survive the merge.
        params.updateWithNonEmpty(createTransactionParams(transaction))
        params.updateWithNonEmpty(createBaseCustomParams(sanitizedCustomParams))
        // Set by direct assignment after both merges, so neither merged map can replace the items
        // list.
        params["items"] = ItemsUtils.createItemsList(products)
        return params
    }

    /**
     * Takes params as given, without sanitizeInputParams, because it is already Map<String, Any>.
     */
    fun createTransactionParamsFromCommerceEvent(
        eCommerceEvent: UALCommerceEvent,
        params: Map<String, Any>
    ): Map<String, Any?> {
        val finalParams = mutableMapOf<String, Any?>()
        // Base keys go in first and the transaction map second. Both maps carry
        // cd_delivery_method, cd_payment_method, cd_browse_market_domain and cd_discovery_event_id
        // / cd_lne_event_id, so swapping the two lines changes which source those keys end up
        // from.
        finalParams.updateWithNonEmpty(createBaseCustomParams(params))
        finalParams.updateWithNonEmpty(createTransactionParams(eCommerceEvent))
        return finalParams
    }

    /**
     * Wraps the single Event in a one-element items list before the base keys are merged in.
     */
    fun createLneViewItemParams(params: Map<String, Any?>, event: Event): Map<String, Any?> {
        val finalParams = mutableMapOf<String, Any?>()
        finalParams["items"] = listOf(ItemsUtils.createItemMap(event))
        finalParams.updateWithNonEmpty(createBaseCustomParams(params))
        return finalParams
    }

    /**
     * A null event still yields a map: the discovery part is then empty, and the item falls back
     * to empty strings unless params supply the id and name.
     */
    fun createDiscoveryViewItemParams(
        params: Map<String, Any?>,
        event: DiscoveryEvent?
    ): Map<String, Any?> {
        val finalParams = mutableMapOf<String, Any?>()
        // createDiscoveryEventParams writes many of the same cd_discovery_* keys as the base map,
        // and it always writes them, as empty strings when a field is missing. Its merge therefore
        // comes second, and the order of these two calls matters.
        finalParams.updateWithNonEmpty(createBaseCustomParams(params))
        finalParams.updateWithNonEmpty(createDiscoveryEventParams(event))
        // The values in params win over the event's own fields: item_id prefers the eventID key,
        // e.g. eventID "" or missing with discoveryID "X1" gives item_id "X1".
        finalParams["items"] = listOf(
            mapOf(
                Pair(
                    "item_id",
                    params.firstNonEmptyValue(
                        "digitalData.page.attributes.eventID",
                        defaultValue = event?.discoveryID.orEmpty()
                    )
                ),
                Pair(
                    "item_name",
                    params.firstNonEmptyValue(
                        "digitalData.page.attributes.eventName",
                        defaultValue = event?.name.orEmpty()
                    )
                )
            )
        )

        return finalParams
    }

    /**
     * screen_name and screen_class are copied straight from params and are null when the keys are
     * absent.
     */
    fun createPageViewParams(params: Map<String, Any?>): Map<String, Any?> {
        val finalParams = mutableMapOf<String, Any?>()
        finalParams["screen_name"] = params["digitalData.page.pageInfo.pageName"]
        finalParams["screen_class"] = params["digitalData.page.pageInfo.destinationURL"]

        finalParams.updateWithNonEmpty(createBaseCustomParams(params))

        return finalParams
    }

    /**
     * Returns an empty map for a null event. Otherwise it returns all fourteen keys with every
     * missing field replaced by "", so the map never has a null value.
     */
    internal fun createDiscoveryEventParams(
        event: DiscoveryEvent?
    ): Map<String, Any> {
        if (event == null){
            return emptyMap()
        }

        // cd_seq_timestamp here comes from the event's startDate, while createBaseCustomParams
        // derives the same key from params.
        return mapOf(
            Pair(
                "cd_discovery_attraction_id",
                event.attractionId ?: ""
            ),
            Pair(
                "cd_discovery_attraction_name",
                event.attractionName ?: ""
            ),
            Pair(
                "cd_discovery_genre_id",
                event.genreId ?: ""
            ),
            Pair(
                "cd_discovery_genre_name",
                event.genreName ?: ""
            ),
            Pair(
                "cd_discovery_segment_id",
                event.segmentId ?: ""
            ),
            Pair(
                "cd_discovery_segment_name",
                event.segmentName ?: ""
            ),
            Pair(
                "cd_discovery_subgenre_id",
                event.subGenreId ?: ""
            ),
            Pair(
                "cd_discovery_subgenre_name",
                event.subGenreName ?: ""
            ),
            Pair(
                "cd_discovery_venue_city",
                event.venueCity ?: ""
            ),
            Pair(
                "cd_discovery_venue_country",
                event.venueCountryCode ?: ""
            ),
            Pair(
                "cd_discovery_venue_id",
                event.venueId ?: ""
            ),
            Pair(
                "cd_discovery_venue_name",
                event.venueName ?: ""
            ),
            Pair(
                "cd_discovery_venue_state",
                event.venueStateCode ?: ""
            ),
            Pair(
                "cd_seq_timestamp",
                event.startDate ?: ""
            )
        )
    }

    /**
     * Every key is written, with null when its source is absent, except two:
     * cd_ln_promoted_event_flag and cd_prefix_lne_event_id appear only when their source key is
     * present. Keys listed together in firstNonEmptyValue are tried as alternative sources, so a
     * key works even when input comes from either the cart or the transaction side of digitalData.
     */
    internal fun createBaseCustomParams(params: Map<String, Any?>): Map<String, Any?> =
        buildMap {
            // Read once and reused for the event date, event time and sequence timestamp keys, so
            // those three keys come from the same value. When it is null, each of the three
            // becomes "" rather than null.
            val localDateTime = UalTrackerUtils.getLocalDateTime(params)
            set(
                "cd_browse_market_domain",
                params.firstNonEmptyValue(
                    "digitalData.page.attributes.country",
                    "Browse Market Domain"
                )
            )
            set("cd_browse_market_id", params["Browse Market ID"])
            set("cd_browse_market_name", params["digitalData.page.pageInfo.marketName"])
            set(
                "cd_clubsite_brand_flag",
                params.firstNonEmptyValue(
                    "digitalData.page.attributes.f_nfltm",
                    "digitalData.page.attributes.f_clubsite"
                )
            )
            set(
                "cd_delivery_method",
                params.firstNonEmptyValue(
                    "digitalData.cart.total.shippingMethod",
                    "digitalData.transaction.total.shippingMethod"
                )
            )
            set(
                "cd_discovery_attraction_id",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_ATTRACTION_ID_PATTERN,
                    UalKeys.DISCOVERY_EVENT_ATTRACTION_ID_PATTERN
                )
            )
            set(
                "cd_discovery_attraction_name",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_ATTRACTION_NAME_PATTERN,
                    UalKeys.DISCOVERY_EVENT_ATTRACTION_NAME_PATTERN
                )
            )
            set(
                "cd_discovery_event_id",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_ID_PATTERN
                )
            )
            set(
                "cd_discovery_event_name",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_NAME_PATTERN
                )
            )
            set(
                "cd_discovery_genre_id",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_GENRE_ID_PATTERN,
                    UalKeys.DISCOVERY_EVENT_GENRE_ID_PATTERN
                )
            )
            set(
                "cd_discovery_genre_name",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_GENRE_NAME_PATTERN,
                    UalKeys.DISCOVERY_EVENT_GENRE_NAME_PATTERN
                )
            )
            set(
                "cd_discovery_segment_id",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_SEGMENT_ID_PATTERN,
                    UalKeys.DISCOVERY_EVENT_SEGMENT_ID_PATTERN
                )
            )
            set(
                "cd_discovery_segment_name",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_SEGMENT_NAME_PATTERN,
                    UalKeys.DISCOVERY_EVENT_SEGMENT_NAME_PATTERN
                )
            )
            set(
                "cd_discovery_subgenre_id",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_SUBGENRE_ID_PATTERN,
                    UalKeys.DISCOVERY_EVENT_SUBGENRE_ID_PATTERN
                )
            )
            set(
                "cd_discovery_subgenre_name",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_ATTRACTION_SUBGENRE_NAME_PATTERN,
                    UalKeys.DISCOVERY_EVENT_SUBGENRE_NAME_PATTERN
                )
            )
            set(
                "cd_discovery_venue_city",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_VENUE_CITY_PATTERN,
                    UalKeys.DISCOVERY_ATTRACTION_VENUE_CITY_PATTERN
                )
            )
            set(
                "cd_discovery_venue_country",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_VENUE_COUNTRY_CODE_PATTERN,
                    UalKeys.DISCOVERY_VENUE_COUNTRY_CODE_PATTERN,
                    "digitalData.page.attributes.venue.countryCode"
                )
            )
            set(
                "cd_discovery_venue_id",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_VENUE_ID_PATTERN,
                    UalKeys.DISCOVERY_ATTRACTION_VENUE_ID_PATTERN
                )
            )
            set(
                "cd_discovery_venue_name",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_VENUE_NAME_PATTERN,
                    UalKeys.DISCOVERY_ATTRACTION_VENUE_NAME_PATTERN
                )
            )
            set(
                "cd_discovery_venue_state",
                params.firstNonEmptyValue(
                    UalKeys.DISCOVERY_EVENT_VENUE_STATE_CODE_PATTERN,
                    UalKeys.DISCOVERY_VENUE_STATE_CODE_PATTERN,
                    "digitalData.page.attributes.venue.stateCode"
                )
            )
            set(
                "cd_edp_page_type",
                params["digitalData.page.pageInfo.edpType"]
            )
            set(
                "cd_edp_resale_landing",
                params["digitalData.page.attributes.eventResaleStatus"]
            )
            set(
                "cd_entity_environment",
                params["digitalData.page.pageInfo.environment"]
            )
            set(
                "cd_entity_platform",
                params.firstNonEmptyValue(
                    "digitalData.page.pageInfo.platform",
                    "Platform"
                )
            )
            set(
                "cd_entity_publisher",
                params["digitalData.page.pageInfo.publisher"]
            )
            set(
                "cd_entity_region",
                params["digitalData.page.pageInfo.publisherDivision"]
            )
            set(
                "cd_event_resale_eligible",
                params["digitalData.page.attributes.eventResaleEligible"]
            )
            set(
                "cd_event_status",
                params["digitalData.page.attributes.eventStatus"]
            )
            set(
                "cd_event_type",
                params["digitalData.page.attributes.eventType"]
            )
            set(
                "cd_flag_test_entity",
                params["digitalData.page.pageInfo.isTestEntity"]
            )
            set(
                "cd_inventory_channel",
                params["digitalData.page.attributes.inventoryChannel"]
            )
            set(
                "cd_inventory_controller",
                params["digitalData.page.attributes.inventoryController"]
            )
            set(
                "cd_inventory_supplier",
                params["digitalData.page.attributes.inventorySupplier"]
            )
            set(
                "cd_item_product_class",
                params.firstNonEmptyValue(
                    UalKeys.TRANSACTION_ITEM_PRODUCT_CLASS_PATTERN,
                    UalKeys.TRANSACTION_ITEM_TYPE_PATTERN
                )
            )

            // The raw promoter value may hold several ids joined by "|"; it is normalised to
            // digit-only ids before the yes/no lookup.
            params["digitalData.page.pageInfo.promoterID"]?.let { promoterIds ->
                set(
                    "cd_ln_promoted_event_flag",
                    getPromoterFlag(getPromoterIds(promoterIds.toString()))
                )
            }

            set(
                "cd_lne_artist_id",
                params["digitalData.page.attributes.artistID"]
            )
            set(
                "cd_lne_artist_name",
                params["digitalData.page.attributes.artistName"]
            )
            set(
                "cd_lne_event_date",
                localDateTime?.toLocalDate()?.toString() ?: ""
            )
            set(
                "cd_lne_event_id",
                params["digitalData.page.attributes.eventID"]
            )
            set(
                "cd_lne_event_name",
                params["digitalData.page.attributes.eventName"]
            )
            set(
                "cd_lne_event_time",
                localDateTime?.toLocalTime()?.toString() ?: ""
            )
            set(
                "cd_lne_major_cat",
                params["digitalData.page.category.primaryCategory"]
            )
            set(
                "cd_lne_major_cat_id",
                params["digitalData.page.category.primaryCategoryID"]
            )
            set(
                "cd_lne_minor_cat",
                params["digitalData.page.category.subCategory1"]
            )
            set(
                "cd_lne_minor_cat_id",
                params["digitalData.page.category.subCategory1ID"]
            )
            set(
                "cd_lne_venue_id",
                params["digitalData.page.attributes.venueID"]
            )
            set(
                "cd_lne_venue_name",
                params["digitalData.page.attributes.venueName"]
            )
            set(
                "cd_login_status",
                params["Login Status"]
            )
            set(
                "cd_modules_available",
                params["digitalData.page.attributes.modulesAvailable"]
            )
            set(
                "cd_page_channel",
                params["digitalData.page.pageInfo.pageChannel"]
            )
            set(
                "cd_page_experience",
                params["digitalData.page.pageInfo.pageExperience"]
            )
            set(
                "cd_page_id",
                params.firstNonEmptyValue(
                    "digitalData.page.pageInfo.pageID",
                    getEventReferenceKey()
                )
            )
            set(
                "cd_page_type",
                params["digitalData.page.pageInfo.pageType"]
            )
            set(
                "cd_page_variant",
                params["digitalData.page.pageInfo.pageVariant"]
            )
            set(
                "cd_payment_method",
                params["digitalData.transaction.total.paymentMethod"]
            )

            // Only runs when an eventID key is present. An empty eventID still adds the key, with
            // the value "" from getLneEventIdWithPrefix.
            params["digitalData.page.attributes.eventID"]?.let {
                set(
                    "cd_prefix_lne_event_id",
                    getLneEventIdWithPrefix(it.toString())
                )
            }

            set(
                "cd_promoter_id",
                params["digitalData.page.pageInfo.promoterID"]
            )
            set(
                "cd_purchase_flow",
                params["digitalData.page.attributes.purchaseFlow"]
            )
            set(
                "cd_purchase_flow_status",
                params["digitalData.page.attributes.purchaseFlowStatus"]
            )
            set(
                "cd_resale_flag",
                params.firstNonEmptyValue(
                    "digitalData.cart.attributes.isResale",
                    "digitalData.transaction.attributes.isResale"
                )
            )
            set(
                "cd_seq_timestamp",
                localDateTime?.toString() ?: ""
            )
            set(
                "cd_ticket_type",
                params.firstNonEmptyValue(
                    UalKeys.CART_ITEM_PRODUCT_VARIANT_PATTERN,
                    UalKeys.TRANSACTION_PRODUCT_VARIANT_PATTERN,
                    "digitalData.cart.ticketType",
                    "digitalData.transaction.ticketType"
                )
            )
            set(
                "cd_user_total_favorites",
                params["digitalData.user.favorites.total"]
            )
        }

    /**
     * mapOf keeps all five keys even when transaction is null, leaving the filtering of null
     * values to the caller's merge.
     */
    internal fun createTransactionParams(transaction: UalTransaction?): Map<String, Any?> {
        return mapOf(
            "transaction_id" to transaction?.transactionId,
            "value" to transaction?.totalAmount,
            "currency" to transaction?.currency,
            "shipping" to transaction?.shipping,
            "tax" to transaction?.tax
        )
    }

    /**
     * Builds a new DigitalDataMapper on each call and converts the commerce event before reading
     * any field. A null eventID becomes "" and is used for both the discovery and the lne event id
     * keys.
     */
    internal fun createTransactionParams(eCommerceEvent: UALCommerceEvent): Map<String, Any?> {
        val digitalData = DigitalDataMapper().fromUALCommerceEvent(eCommerceEvent)
        val eventId = digitalData.eventID.orEmpty()
        val itemMap = ItemsUtils.createItemMap(digitalData)
        // cd_browse_market_domain here comes from the stored user country, not from any event
        // field, so it follows the device setting even for a commerce event.
        return mapOf(
            "transaction_id" to digitalData.orderID,
            "value" to digitalData.grandTotal,
            "currency" to digitalData.currencyCode,
            "cd_discovery_event_id" to eventId,
            "cd_lne_event_id" to eventId,
            "cd_delivery_method" to digitalData.shippingMethod,
            "cd_payment_method" to digitalData.paymentMethod,
            "cd_browse_market_domain" to getCountry(),
            "items" to listOf(itemMap)
        )
    }

    /**
     * Uppercasing with Locale.ROOT keeps the result the same whatever the device locale.
     * getEventReferenceKey passes this value to TMMarketDomain.valueOf.
     */
    fun getCountry(): String = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        .uppercase(Locale.ROOT)

    /**
     * Example: "P420| 653|x|" splits into "P420", " 653", "x" and "". The empty segment is
     * dropped, and stripping non-digits gives the set {"420", "653", ""}. A non-empty segment with
     * no digits still adds "", which matches nothing in LNE_PROMOTER_IDS.
     */
    fun getPromoterIds(promoterIds: String): Set<String> {
        // promoterIds in the form of | delimited list
        // We need to split the list and extract any numeric value
        return promoterIds.split("|")
            .filter { it.isNotEmpty() }
            .map { it.filter { char -> char.isDigit() } }
            .toSet()
    }

    /**
     * An empty set gives "no". Matching is exact, so "0420" would not match "420".
     */
    fun getPromoterFlag(promoterIds: Set<String>): String {
        return if (promoterIds.any { promoterId -> LNE_PROMOTER_IDS.contains(promoterId) }) {
            "yes"
        } else {
            "no"
        }
    }

    /**
     * Example: "123" gives "e:123". An empty id stays "" rather than becoming the bare prefix
     * "e:".
     */
    fun getLneEventIdWithPrefix(eventId: String): String =
        if (eventId.isNotEmpty()) {
            "e:${eventId}"
        } else {
            ""
        }

    /**
     * Returns a new mutable map holding only the entries where both key and value are non-null. It
     * never changes the caller's map, and an empty input gives an empty map.
     */
    fun sanitizeInputParams(params: Map<String, String>): MutableMap<String, Any?> =
        buildMap<String, Any?> {
            for ((key, value) in params) {
                // Java callers may pass null keys or values
                if (key != null && value != null) {
                    // Later duplicate keys cannot occur here because the source is itself a map.
                    this[key] = value
                }
            }
        }.toMutableMap()

    /**
     * Builds a digitalData key path, not a value: createBaseCustomParams uses it as a further key
     * to look up for cd_page_id. The default argument is evaluated every time
     * createBaseCustomParams runs, even when pageID is present. valueOf throws
     * IllegalArgumentException when the uppercased country matches no TMMarketDomain constant
     * name.
     */
    fun getEventReferenceKey(country: String = getCountry()): String =
        String.format(
            "digitalData.page.attributes.discovery.event[0].references.%s",
            TMMarketDomain.valueOf(country).getDiscoveryAPIDomain()
        )
}
