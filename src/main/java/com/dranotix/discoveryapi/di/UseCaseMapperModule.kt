/*
 * Registers mapper classes with Koin for injection; every binding is a factory, so each injection
 * builds a fresh mapper instead of sharing one.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.UpcomingEventCountMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.mapper.MFXVenueInfoMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf takes a constructor reference and fills each parameter with get() when the mapper is
 * requested, so the order of entries here does not matter, but every type a constructor needs must
 * be registered in a loaded module or resolution fails at injection time.
 */
val useCaseMapperModule = module {
    factoryOf(::AttractionMapper)
    factoryOf(::MFXVenueInfoMapper)
    factoryOf(::DiscoveryClassificationItemMapper)
    factoryOf(::DiscoveryClassificationMapper)
    factoryOf(::DiscoveryDateRangeMapper)
    factoryOf(::DiscoveryImageMetadataMapper)
    factoryOf(::DiscoveryPriceRangeMapper)
    factoryOf(::DiscoveryPromoterMapper)
    factoryOf(::LegacyIdMapper)
    factoryOf(::UpcomingEventCountMapper)
    factoryOf(::EventMapper)
    factoryOf(::VenueMapper)
    factoryOf(::DiscoveryIDConversionQueryMapper)
    factoryOf(::DiscoveryAPIResponseMapper)
    factoryOf(::AttractionSearchQueryMapper)
    factoryOf(::EventListMapper)
    // An explicit lambda calls the no-argument constructor, so Koin resolves nothing here; if that
    // constructor gains parameters, this line must change, unlike the factoryOf entries.
    factory { AttractionDetailsQueryMapper() }
}
