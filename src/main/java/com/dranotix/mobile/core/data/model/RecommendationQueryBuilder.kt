/*
 * Collects recommendation query values into one map keyed by the RecommendationQueryParams
 * constants. Each property is a typed view over that map: its setter writes an entry, and its
 * getter reads the entry back. When nothing was set, the getter falls back to an empty string,
 * zero or false. Callers assign only the properties they need, then call build to get a map
 * holding exactly those entries.
 */
package com.dranotix.mobile.core.data.model

class RecommendationQueryBuilder {
    companion object {
        const val AVERAGE_ID_LENGTH = 11
        const val MAX_USRA_URL_LENGTH = 4000
    }

    /**
     * Single backing store for every property. A key exists only after its setter has run, so
     * unset properties never reach build's result. Map order follows first assignment, since
     * mutableMapOf keeps insertion order.
     */
    private val params: MutableMap<String, Any> = mutableMapOf()

    /**
     * The safe cast as? yields null when the key is absent, and the elvis then returns the empty
     * string. Only the matching setter writes this key, so a stored value is always a String and
     * the cast cannot fail for any other reason.
     */
    var callerId: String
        get() = params[RecommendationQueryParams.CALLER_ID] as? String ?: ""
        set(value) {
            // Assigning again replaces the earlier value under the same key. Assigning an empty
            // string still creates the entry, so build then contains callerId mapped to an empty
            // string, even though the getter reads the same as when unset.
            params[RecommendationQueryParams.CALLER_ID] = value
        }

    var filter: String
        get() = params[RecommendationQueryParams.FILTER] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.FILTER] = value
        }

    var type: String
        get() = params[RecommendationQueryParams.TYPE] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.TYPE] = value
        }

    /**
     * Held as a String here, although RecommendationGroup carries its market id as Int?, so that
     * Int must be turned into text before it can be assigned.
     */
    var marketId: String
        get() = params[RecommendationQueryParams.MARKET_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.MARKET_ID] = value
        }

    var countryCode: String
        get() = params[RecommendationQueryParams.COUNTRY_CODE] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.COUNTRY_CODE] = value
        }

    var venueStates: String
        get() = params[RecommendationQueryParams.VENUE_STATES] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.VENUE_STATES] = value
        }

    var venueCities: String
        get() = params[RecommendationQueryParams.VENUE_CITIES] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.VENUE_CITIES] = value
        }

    var hmacId: String
        get() = params[RecommendationQueryParams.HMAC_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.HMAC_ID] = value
        }

    var userId: String
        get() = params[RecommendationQueryParams.USER_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.USER_ID] = value
        }

    var artistId: String
        get() = params[RecommendationQueryParams.ARTIST_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.ARTIST_ID] = value
        }

    var blockArtistId: String
        get() = params[RecommendationQueryParams.BLOCK_ARTIST_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.BLOCK_ARTIST_ID] = value
        }

    /**
     * Numeric properties fall back to 0 when unset. For example, reading max before any assignment
     * gives 0 while build still has no max key, so a 0 read back cannot tell unset from an
     * explicit 0.
     */
    var max: Int
        get() = params[RecommendationQueryParams.MAX] as? Int ?: 0
        set(value) {
            params[RecommendationQueryParams.MAX] = value
        }

    var min: Int
        get() = params[RecommendationQueryParams.MIN] as? Int ?: 0
        set(value) {
            params[RecommendationQueryParams.MIN] = value
        }

    var minPersonalized: Int
        get() = params[RecommendationQueryParams.MIN_PERSONALIZED] as? Int ?: 0
        set(value) {
            params[RecommendationQueryParams.MIN_PERSONALIZED] = value
        }

    var logtag: String
        get() = params[RecommendationQueryParams.LOGTAG] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.LOGTAG] = value
        }

    /**
     * Boolean properties default to false in the getter, but setting backfill = false still stores
     * the key. Build then contains backfill mapped to false rather than omitting it.
     */
    var backfill: Boolean
        get() = params[RecommendationQueryParams.BACKFILL] as? Boolean ?: false
        set(value) {
            params[RecommendationQueryParams.BACKFILL] = value
        }

    var explain: Boolean
        get() = params[RecommendationQueryParams.EXPLAIN] as? Boolean ?: false
        set(value) {
            params[RecommendationQueryParams.EXPLAIN] = value
        }

    var dedupe: Boolean
        get() = params[RecommendationQueryParams.DEDUPE] as? Boolean ?: false
        set(value) {
            params[RecommendationQueryParams.DEDUPE] = value
        }

    var bucket: String
        get() = params[RecommendationQueryParams.BUCKET] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.BUCKET] = value
        }

    var threshold: Int
        get() = params[RecommendationQueryParams.THRESHOLD] as? Int ?: 0
        set(value) {
            params[RecommendationQueryParams.THRESHOLD] = value
        }

    var trend: String
        get() = params[RecommendationQueryParams.TREND] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.TREND] = value
        }

    var venues: String
        get() = params[RecommendationQueryParams.VENUES] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.VENUES] = value
        }

    var genreId: String
        get() = params[RecommendationQueryParams.GENRE_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.GENRE_ID] = value
        }

    var majorCategoryId: String
        get() = params[RecommendationQueryParams.MAJOR_CATEGORY_ID] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.MAJOR_CATEGORY_ID] = value
        }

    var noMarkets: String
        get() = params[RecommendationQueryParams.NO_MARKETS] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.NO_MARKETS] = value
        }

    /**
     * Coordinates are kept as strings and passed through unparsed; no format or range check
     * happens on assignment.
     */
    var lat: String
        get() = params[RecommendationQueryParams.LAT] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.LAT] = value
        }

    var lon: String
        get() = params[RecommendationQueryParams.LON] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.LON] = value
        }

    /**
     * Any Int is accepted, including negative values; nothing here clamps or validates it.
     */
    var radius: Int
        get() = params[RecommendationQueryParams.RADIUS] as? Int ?: 0
        set(value) {
            params[RecommendationQueryParams.RADIUS] = value
        }

    var debug: Boolean
        get() = params[RecommendationQueryParams.DEBUG] as? Boolean ?: false
        set(value) {
            params[RecommendationQueryParams.DEBUG] = value
        }

    var verbose: Boolean
        get() = params[RecommendationQueryParams.VERBOSE] as? Boolean ?: false
        set(value) {
            params[RecommendationQueryParams.VERBOSE] = value
        }

    var batch: Boolean
        get() = params[RecommendationQueryParams.BATCH] as? Boolean ?: false
        set(value) {
            params[RecommendationQueryParams.BATCH] = value
        }

    var strategy: String
        get() = params[RecommendationQueryParams.STRATEGY] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.STRATEGY] = value
        }

    var locale: String
        get() = params[RecommendationQueryParams.LOCALE] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.LOCALE] = value
        }

    var domain: String
        get() = params[RecommendationQueryParams.DOMAIN] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.DOMAIN] = value
        }

    var filterQuery: String
        get() = params[RecommendationQueryParams.FILTER_QUERY] as? String ?: ""
        set(value) {
            params[RecommendationQueryParams.FILTER_QUERY] = value
        }

    /**
     * Returns the builder's own map, not a copy, viewed as read-only, so properties set after
     * build still show up in the returned map. Example: setting max = 10 and then backfill = true
     * gives a map of max to 10 and backfill to true, in that order.
     */
    fun build(): Map<String, Any> {
        return params
    }
}
