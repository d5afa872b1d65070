/*
 * Converts a network EventDto into the ApiEvent data model. toApiEvent is the single entry point;
 * it copies flat fields into grouped sub-objects and hands each nested DTO to a private mapper.
 * Absent nested objects stay null, with three exceptions: the date is built from an empty
 * EventDateDto, the name becomes an empty string, and the source becomes Unknown.
 */
package com.dranotix.tickets.newarchitecture.events.remote

import com.dranotix.tickets.newarchitecture.events.data.ApiEvent
import com.dranotix.tickets.newarchitecture.events.remote.dto.AddressDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.AttractionDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.EventDateDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.EventDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.EventSourceDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.ExternalLinkDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.HealthCheckDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.HostOrderDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.PromoterBrandingDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.TicketManagementDto
import com.dranotix.tickets.newarchitecture.events.remote.dto.VenueDto
import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * Ticket counts, capabilities and metadata are regrouped from flat DTO fields into nested objects;
 * the raw status string passes through unchanged as statusName.
 */
internal fun EventDto.toApiEvent(): ApiEvent {
    return ApiEvent(
        id = ApiEvent.Id(
            global = globalEventId,
            host = hostEventId,
            tap = tapEventId,
            deviceBinding = deviceBindingId,
        ),
        name = name.orEmpty(),
        date = (eventDate ?: EventDateDto()).toApiEventDate(),
        venue = venue?.toApiVenue(),
        attraction = attraction?.toApiAttraction(),
        imageUrl = eventImage?.url,
        source = source.toApiSource(),
        statusName = status,
        ticketCounts = ApiEvent.TicketCounts(
            total = ticketCount,
            transferred = transferCount,
            transferSent = transferSentCount,
            transferComplete = transferCompleteCount,
            resale = resaleCount,
            resaleSold = resaleSoldCount,
        ),
        capabilities = ApiEvent.Capabilities(
            canTransfer = canBeTransfered.toCanTransfer(),
            canSell = retEnabled,
            bulkTransferEnabled = bulkTransferEnabled,
            assignEnabled = assignEnabled,
            f2fExchangeEnabled = f2fExchangeEnabled,
            addOnsEnabled = !disableAddOn,
            streaming = streamingEvent,
        ),
        metadata = ApiEvent.Metadata(
            isPast = pastEvent,
            isSeriesChild = seriesChild,
            isAttendeeBannerEnabled = attendeeBannerEnabled,
            disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
            lastUpdateEpochMillis = lastUpdate,
        ),
        promoterBranding = promoterBranding?.toApiPromoterBranding(),
        healthCheck = healthCheck?.toApiHealthCheck(),
        ticketManagement = ticketManagement?.toApiTicketManagement(),
        externalLink = externalLink?.toApiExternalLink(),
        hostOrders = hostOrders.map { it.toApiHostOrder() },
    )
}

// A missing or empty value means the event can be transferred.
private fun String?.toCanTransfer(): Boolean {
    // Otherwise toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
    // "yes" or "1" give false.
    return when (this.isNullOrEmpty()) {
        true -> true
        false -> toBoolean()
    }
}

private fun EventDateDto.toApiEventDate(): ApiEvent.Date {
    return ApiEvent.Date(
        // Unparseable dates become null; other failures are rethrown.
        startEpochMillis = dateTimeUtc?.let {
            // runCatching traps every exception, so recover must rethrow non-parse failures
            // itself; a null dateTimeUtc skips parsing entirely and also gives null.
            runCatching { Instant.parse(it).toEpochMilli() }
                .recover { exception ->
                    if (exception is DateTimeParseException) {
                        null
                    } else {
                        throw exception
                    }
                }.getOrNull()
        },
        startZoneId = timezone,
        displayDateTime = displayDateTime,
    )
}

/**
 * A null source maps to Unknown; the three third-party values share one ThirdParty type told apart
 * by Kind, which is why the event filter matches it with is.
 */
private fun EventSourceDto?.toApiSource(): ApiEvent.Source {
    return when (this) {
        null -> ApiEvent.Source.Unknown
        EventSourceDto.HOST -> ApiEvent.Source.Host
        EventSourceDto.ARCHTICS -> ApiEvent.Source.Archtics
        EventSourceDto.MICROFLEX -> ApiEvent.Source.Microflex
        EventSourceDto.SPORTXR -> ApiEvent.Source.SportXR
        EventSourceDto.THIRD_PARTY -> ApiEvent.Source.ThirdParty(ApiEvent.Source.ThirdParty.Kind.Generic)
        EventSourceDto.THIRD_PARTY_PRIMARY -> ApiEvent.Source.ThirdParty(ApiEvent.Source.ThirdParty.Kind.Primary)
        EventSourceDto.THIRD_PARTY_AGENT -> ApiEvent.Source.ThirdParty(ApiEvent.Source.ThirdParty.Kind.Agent)
    }
}

private fun VenueDto.toApiVenue(): ApiEvent.Venue {
    return ApiEvent.Venue(
        id = id,
        name = name,
        address = address?.toApiAddress(),
        timeZone = timezone,
        latitude = geoLocation?.latitude,
        longitude = geoLocation?.longitude,
    )
}

/**
 * This and the mappers below copy fields one to one, applying no defaults or checks.
 */
private fun AddressDto.toApiAddress(): ApiEvent.Venue.Address {
    return ApiEvent.Venue.Address(
        line1 = line1,
        city = city,
        region = region,
        postalCode = postalCode,
        country = country,
    )
}

private fun AttractionDto.toApiAttraction(): ApiEvent.Attraction {
    return ApiEvent.Attraction(
        id = id,
        name = name,
    )
}

private fun PromoterBrandingDto.toApiPromoterBranding(): ApiEvent.PromoterBranding {
    return ApiEvent.PromoterBranding(
        brandedLogoUrl1 = brandedLogoUrl1,
        brandedLogoUrl2 = brandedLogoUrl2,
        brandedLogoUrl3 = brandedLogoUrl3,
        color = color,
    )
}

private fun HealthCheckDto.toApiHealthCheck(): ApiEvent.HealthCheck {
    return ApiEvent.HealthCheck(
        provider = provider,
        summary = summary,
        description = description,
        learnMoreUrl = learnMoreUrl,
        smallIconUrl = smallIconUrl,
        largeIconUrl = largeIconUrl,
    )
}

private fun TicketManagementDto.toApiTicketManagement(): ApiEvent.TicketManagement {
    return ApiEvent.TicketManagement(
        url = url,
        enabled = enabled,
    )
}

private fun ExternalLinkDto.toApiExternalLink(): ApiEvent.ExternalLink {
    return ApiEvent.ExternalLink(
        name = name,
        url = url,
        type = type,
        imageUrl = imageUrl,
    )
}

/**
 * Called once per element of hostOrders from toApiEvent.
 */
private fun HostOrderDto.toApiHostOrder(): ApiEvent.HostOrder {
    return ApiEvent.HostOrder(
        orderId = orderId,
        displayOrderId = displayOrderId,
        legacyOrderId = legacyOrderId,
        encodedOrderId = encodedOrderId,
        orderStatus = orderStatus,
        orderNumber = orderNumber,
    )
}
