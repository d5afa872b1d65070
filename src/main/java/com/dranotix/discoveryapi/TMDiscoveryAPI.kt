/*
 * Hands out the attraction, venue and event services for one API key and market. On first use of
 * scope it gets or creates a Koin scope in a private Koin application built from networkModule,
 * and writes the key and market into that scope's providers, so the Retrofit services taken from
 * it see the right key and market. Each service property is built lazily, once per client, from
 * new mapper instances plus the scoped Retrofit service. Clients with the same key and market
 * share one scope, because the scope id depends only on that pair.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.di.networkModule
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.UpcomingEventCountMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService as AttractionApi
import com.dranotix.discoveryapi.repository.DiscoveryEventService as EventApi
import com.dranotix.discoveryapi.repository.DiscoveryVenueService as VenueApi

/**
 * Client of the Discovery API for one API key and market. Each key and market has its own Koin scope
 * (hosts, key, HTTP clients, Retrofit services of networkModule) in the SDK's own Koin context.
 * Build one with [Builder]; forMarket / withConfiguration give a client for another market or key.
 */
class TMDiscoveryAPI private constructor(
    val apiKey: String,
    val marketDomain: TMMarketDomain
) : KoinScopeComponent {

    /**
     * Every instance returns the same lazily built Koin, so a scope outlives the client that
     * created it.
     */
    override fun getKoin(): Koin = discoveryKoin

    /**
     * The scope id joins key and market with "|", e.g. key "abc" and market DE give "abc|DE"; a
     * later client with the same pair gets that scope back and writes the same values into it
     * again.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope("$apiKey|$marketDomain", getScopeName(), this).also {
            // These writes must happen before any Retrofit service is taken from the scope; the
            // service properties reach the scope only through this property, so the initializer
            // guarantees that order.
            it.get<ApiKeyProvider>().apiKey = apiKey
            it.get<ApiEndPointProvider>().marketDomain = marketDomain
        }
    }

    /**
     * Built on first access; its query mappers and AttractionMapper are separate instances, not
     * shared with the other services.
     */
    val attractionService: DiscoveryAttractionService by lazy {
        val imageMetadataMapper = DiscoveryImageMetadataMapper()
        DiscoveryAttractionService(
            marketDomain,
            scope.get<AttractionApi>(),
            AttractionSearchQueryMapper(),
            AttractionDetailsQueryMapper(),
            AttractionMapper(
                DiscoveryClassificationMapper(DiscoveryClassificationItemMapper()),
                imageMetadataMapper,
                LegacyIdMapper(),
                UpcomingEventCountMapper()
            )
        )
    }

    /**
     * The venue mapper here gets its own image metadata and legacy id mappers.
     */
    val venueService: DiscoveryVenueService by lazy {
        DiscoveryVenueService(
            marketDomain,
            scope.get<VenueApi>(),
            VenueSearchQueryMapper(),
            VenueMapper(DiscoveryImageMetadataMapper(), LegacyIdMapper())
        )
    }

    val eventService: DiscoveryEventService by lazy {
        // The image, classification and legacy id mappers are shared by the event mapper and by
        // the venue and attraction mappers nested in it, so an event and its embedded venues and
        // attractions are mapped the same way.
        val imageMetadataMapper = DiscoveryImageMetadataMapper()
        val classificationMapper = DiscoveryClassificationMapper(DiscoveryClassificationItemMapper())
        val legacyIdMapper = LegacyIdMapper()
        val eventMapper = EventMapper(
            classificationMapper,
            imageMetadataMapper,
            legacyIdMapper,
            DiscoveryDateRangeMapper(),
            DiscoveryPriceRangeMapper(),
            DiscoveryPromoterMapper(),
            VenueMapper(imageMetadataMapper, legacyIdMapper),
            AttractionMapper(classificationMapper, imageMetadataMapper, legacyIdMapper, UpcomingEventCountMapper())
        )
        // The same eventMapper maps single events directly and event lists through
        // EventListMapper.
        DiscoveryEventService(
            marketDomain,
            scope.get<EventApi>(),
            DiscoveryAPIResponseMapper(),
            EventListMapper(eventMapper),
            eventMapper
        )
    }

    /**
     * The same key for another market; this client when the market is unchanged.
     */
    fun forMarket(market: TMMarketDomain): TMDiscoveryAPI =
        if (market == marketDomain) this else TMDiscoveryAPI(apiKey, market)

    /**
     * A change to either the key or the market gives a new client; it shares a scope with any
     * other client of that same pair.
     */
    fun withConfiguration(config: TMDiscoveryConfiguration): TMDiscoveryAPI =
        if (config.apiKey == apiKey && config.marketDomain == marketDomain) this
        else TMDiscoveryAPI(config.apiKey, config.marketDomain)

    class Builder {
        // Without a call to apiKey the client is built with an empty key; the market defaults to
        // US.
        private var apiKey: String = ""
        private var market: TMMarketDomain = TMMarketDomain.US

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun market(market: TMMarketDomain) = apply { this.market = market }

        // Each build gives a new client object, yet the Koin scope is shared with any client of
        // the same key and market.
        fun build(): TMDiscoveryAPI = TMDiscoveryAPI(apiKey, market)
    }

    private companion object {
        /**
         * The SDK's own Koin context, apart from any Koin the host app starts.
         */
        val discoveryKoin: Koin by lazy {
            // koinApplication, unlike startKoin, does not register this context globally, so it
            // cannot clash with a Koin the host app starts.
            koinApplication { modules(networkModule) }.koin
        }
    }
}
