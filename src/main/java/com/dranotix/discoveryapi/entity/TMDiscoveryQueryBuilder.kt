/*
 * Holds the criteria of an event search and turns them into the string map the events endpoint
 * takes. Callers set criteria on the nested Builder, whose setters each return the builder for
 * chaining, then call build; DiscoveryEventService later calls toQueryMap with its own market.
 * Null fields, empty strings and lists holding only empty entries add no parameter, while domain,
 * page size, extensions and view are always present. Dates are formatted in UTC with a new
 * SimpleDateFormat on each call.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.ATTRACTION_ID
import com.dranotix.discoveryapi.CLASSIFICATION_ID
import com.dranotix.discoveryapi.COUNTRY_CODE
import com.dranotix.discoveryapi.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.DISCOVERY_EXTENSION
import com.dranotix.discoveryapi.DISCOVER_VIEW
import com.dranotix.discoveryapi.DOMAIN
import com.dranotix.discoveryapi.ENTITY_ID
import com.dranotix.discoveryapi.EXTENSIONS
import com.dranotix.discoveryapi.INCLUDE_TBA
import com.dranotix.discoveryapi.INCLUDE_TBD
import com.dranotix.discoveryapi.KEYWORD
import com.dranotix.discoveryapi.LATLONG
import com.dranotix.discoveryapi.LOCALE
import com.dranotix.discoveryapi.MARKET_ID
import com.dranotix.discoveryapi.ONSALE_AFTER
import com.dranotix.discoveryapi.ONSALE_START
import com.dranotix.discoveryapi.PAGE_SIZE
import com.dranotix.discoveryapi.RADIUS
import com.dranotix.discoveryapi.SORT_BY
import com.dranotix.discoveryapi.START_DATE
import com.dranotix.discoveryapi.UNIT
import com.dranotix.discoveryapi.VIEW
import com.dranotix.discoveryapi.WILD_CARD
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery
import com.dranotix.discoveryapi.utils.toDomainQueryString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The criteria of an event search, built with [Builder]. Only the criteria that were set become
 * query parameters; lists are sent comma-joined and dates in UTC.
 */
class TMDiscoveryQueryBuilder private constructor(
    val keyword: String?,
    val eventIds: List<String>?,
    val attractionIds: List<String>?,
    val venueIds: List<String>?,
    val classificationIds: List<String>?,
    val location: DiscoveryLocationQuery?,
    val marketId: Int?,
    val countryCode: String?,
    val locale: String?,
    val startDate: Date?,
    val onSaleStartDateTime: Date?,
    val onSaleAfterDateTime: Date?,
    val includeTBA: Boolean?,
    val includeTBD: Boolean?,
    val excludes: List<String>?,
    val pageSize: Int?,
    val sortBy: SortBy?
) {

    /**
     * value is the exact string sent as the sort parameter, field then direction.
     */
    enum class SortBy(val value: String) {
        DATE_ASC("date,asc"),
        RELEVANCE_DESC("relevance,desc")
    }

    /**
     * The query map of the events endpoint. As in the attraction search, the domain is the market's
     * followed by the wild card ("<domain>,*"); the page size defaults to DEFAULT_PAGE_SIZE. The host
     * system's extension is always asked for: it carries the event type and series master.
     */
    internal fun toQueryMap(marketDomain: TMMarketDomain): Map<String, String> {
        // Each key is written at most once, so every criterion yields at most one parameter.
        val query = mutableMapOf<String, String>()
        // An empty keyword is treated as unset, like null.
        keyword?.takeIf { it.isNotEmpty() }?.let { query[KEYWORD] = it }
        // Ids are comma-joined after dropping empty entries, e.g. ["a", "", "b"] gives "a,b"; a
        // list of only empty strings adds nothing.
        eventIds.joined()?.let { query[ENTITY_ID] = it }
        attractionIds.joined()?.let { query[ATTRACTION_ID] = it }
        venueIds.joined()?.let { query[VENUE_ID_PARAM] = it }
        classificationIds.joined()?.let { query[CLASSIFICATION_ID] = it }
        // Location sets three parameters together: the point as "latitude,longitude", e.g. 51.5
        // and -0.1 give "51.5,-0.1", plus the radius and the unit's value.
        location?.let {
            query[LATLONG] = "${it.geoPoint.latitude},${it.geoPoint.longitude}"
            query[RADIUS] = it.radius.toString()
            query[UNIT] = it.unit.value
        }
        marketId?.let { query[MARKET_ID] = it.toString() }
        countryCode?.takeIf { it.isNotEmpty() }?.let { query[COUNTRY_CODE] = it }
        // Always set, and always from the market passed in, never from countryCode or marketId.
        query[DOMAIN] = "${marketDomain.toDomainQueryString()},$WILD_CARD"
        locale?.takeIf { it.isNotEmpty() }?.let { query[LOCALE] = it }
        // Start date and on-sale start are sent as UTC date-times ending in a literal Z, while
        // on-sale after is sent as a UTC day with no time.
        startDate?.let { query[START_DATE] = utcDateTime(it) }
        onSaleStartDateTime?.let { query[ONSALE_START] = utcDateTime(it) }
        onSaleAfterDateTime?.let { query[ONSALE_AFTER] = utcDate(it) }
        // true becomes "yes" and false "no"; when unset the parameter is left out.
        includeTBA?.let { query[INCLUDE_TBA] = if (it) YES else NO }
        includeTBD?.let { query[INCLUDE_TBD] = if (it) YES else NO }
        excludes.joined()?.let { query[EXCLUDES_PARAM] = it }
        // An unset page size still sends DEFAULT_PAGE_SIZE; a set value is passed on without any
        // range check.
        query[PAGE_SIZE] = (pageSize ?: DEFAULT_PAGE_SIZE).toString()
        sortBy?.let { query[SORT_BY] = it.value }
        // Extensions and view are fixed and sent on every search, whatever the criteria.
        query[EXTENSIONS] = DISCOVERY_EXTENSION
        query[VIEW] = DISCOVER_VIEW
        return query
    }

    /**
     * Every field starts null and build copies the current values, so the builder can be changed
     * after build without touching queries already built.
     */
    class Builder {
        private var keyword: String? = null
        private var eventIds: List<String>? = null
        private var attractionIds: List<String>? = null
        private var venueIds: List<String>? = null
        private var classificationIds: List<String>? = null
        private var location: DiscoveryLocationQuery? = null
        private var marketId: Int? = null
        private var countryCode: String? = null
        private var locale: String? = null
        private var startDate: Date? = null
        private var onSaleStartDateTime: Date? = null
        private var onSaleAfterDateTime: Date? = null
        private var includeTBA: Boolean? = null
        private var includeTBD: Boolean? = null
        private var excludes: List<String>? = null
        private var pageSize: Int? = null
        private var sortBy: SortBy? = null

        fun keyword(keyword: String?) = apply { this.keyword = keyword }

        fun eventIds(eventIds: List<String>?) = apply { this.eventIds = eventIds }

        fun attractionIds(attractionIds: List<String>?) = apply { this.attractionIds = attractionIds }

        fun venueIds(venueIds: List<String>?) = apply { this.venueIds = venueIds }

        fun classificationIds(classificationIds: List<String>?) = apply { this.classificationIds = classificationIds }

        fun location(location: DiscoveryLocationQuery?) = apply { this.location = location }

        fun marketId(marketId: Int?) = apply { this.marketId = marketId }

        fun countryCode(countryCode: String?) = apply { this.countryCode = countryCode }

        fun locale(locale: String?) = apply { this.locale = locale }

        fun startDate(startDate: Date?) = apply { this.startDate = startDate }

        fun onSaleStartDateTime(date: Date?) = apply { this.onSaleStartDateTime = date }

        fun onSaleAfterDateTime(date: Date?) = apply { this.onSaleAfterDateTime = date }

        /**
         * Unlike most setters these take a non-null Boolean, so once set the flag cannot go back
         * to unset.
         */
        fun shouldIncludeTBA(include: Boolean) = apply { this.includeTBA = include }

        fun shouldIncludeTBD(include: Boolean) = apply { this.includeTBD = include }

        fun excludes(excludes: List<String>?) = apply { this.excludes = excludes }

        /**
         * Page size and sort order also take non-null values; only the builder's initial null
         * leaves them unset.
         */
        fun pageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun sortBy(sortBy: SortBy) = apply { this.sortBy = sortBy }

        /**
         * Arguments are positional and must keep the private constructor's order.
         */
        fun build() = TMDiscoveryQueryBuilder(
            keyword, eventIds, attractionIds, venueIds, classificationIds, location, marketId,
            countryCode, locale, startDate, onSaleStartDateTime, onSaleAfterDateTime, includeTBA,
            includeTBD, excludes, pageSize, sortBy
        )
    }

    private companion object {
        const val VENUE_ID_PARAM = "venueId"
        const val EXCLUDES_PARAM = "excludes"
        const val YES = "yes"
        const val NO = "no"

        /**
         * A null list, an empty list or one of only empty entries gives null, which toQueryMap
         * reads as leaving the parameter out.
         */
        fun List<String>?.joined(): String? =
            this?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.joinToString(",")

        /**
         * Locale.US keeps the digits ASCII whatever the device locale.
         */
        fun utcDateTime(date: Date): String = utc("yyyy-MM-dd'T'HH:mm:ss'Z'").format(date)

        fun utcDate(date: Date): String = utc("yyyy-MM-dd").format(date)

        /**
         * SimpleDateFormat keeps mutable state, so each call builds its own formatter instead of
         * sharing one.
         */
        fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
