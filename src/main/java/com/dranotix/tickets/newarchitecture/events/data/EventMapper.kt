package com.dranotix.tickets.newarchitecture.events.data

import com.dranotix.tickets.newarchitecture.events.domain.Event
import com.dranotix.tickets.newarchitecture.events.domain.EventSource
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/*
 * Mappers from the remote [ApiEvent] (and the local [DbEvent]) to the
 * [Event] domain type, and from the domain type back to [DbEvent].
 */

fun ApiEvent.toDomain(): Event = Event(
    id = Event.Id(
        // primary is the prioritized id; for host events it resolves to host.
        primary = if (source.toDomain() == EventSource.Host) {
            // Host events prefer the host id and fall back to the global id. For example, host =
            // null and global = "G1" give primary "G1", and when both are null the primary is an
            // empty string, so it is never null.
            id.host ?: id.global ?: ""
        } else {
            // Every other source prefers the global id. For example, global = null and host = "H7"
            // give "H7".
            id.global ?: id.host ?: ""
        },
        global = id.global,
        host = id.host,
        tap = id.tap,
        deviceBinding = id.deviceBinding,
    ),
    name = name,
    date = date.toDomain(),
    venue = venue?.toDomain(),
    attraction = attraction?.toDomain(),
    imageUrl = imageUrl,
    source = source.toDomain(),
    status = toDomainStatus(statusString = statusName),
    ticketCounts = ticketCounts.toDomain(),
    capabilities = capabilities.toDomain(),
    metadata = metadata.toDomain(),
    externalLink = externalLink?.toDomain(),
)

/**
 * Maps each wire source onto the domain source of the same name. Because this `when` is an
 * expression with no else branch, a new ApiEvent.Source case will not compile until it is mapped
 * here.
 */
private fun ApiEvent.Source.toDomain(): EventSource = when (this) {
    ApiEvent.Source.Host -> EventSource.Host
    ApiEvent.Source.Archtics -> EventSource.Archtics
    ApiEvent.Source.Microflex -> EventSource.Microflex
    ApiEvent.Source.SportXR -> EventSource.SportXR
    is ApiEvent.Source.ThirdParty -> EventSource.ThirdParty(
        variant = when (kind) {
            ApiEvent.Source.ThirdParty.Kind.Generic -> EventSource.ThirdParty.Variant.Generic
            ApiEvent.Source.ThirdParty.Kind.Primary -> EventSource.ThirdParty.Variant.Primary
            ApiEvent.Source.ThirdParty.Kind.Agent -> EventSource.ThirdParty.Variant.Agent
        },
    )
    ApiEvent.Source.Unknown -> EventSource.Unknown
}

/**
 * The input is upper-cased first, so matching ignores case. Both "CANCELED" and "CANCELLED" give
 * CANCELLED, and "ON_SALE" and "CONFIRMED" fold into SCHEDULED. Null or any other text gives
 * UNKNOWN; for example, "canceled" gives CANCELLED.
 */
private fun toDomainStatus(statusString: String?): Event.Status =
    when (statusString?.uppercase()) {
        "SCHEDULED" -> Event.Status.SCHEDULED
        "CANCELED" -> Event.Status.CANCELLED
        "CANCELLED" -> Event.Status.CANCELLED
        "POSTPONED" -> Event.Status.POSTPONED
        "RESCHEDULED" -> Event.Status.RESCHEDULED
        "ON_SALE" -> Event.Status.SCHEDULED
        "CONFIRMED" -> Event.Status.SCHEDULED
        else -> Event.Status.UNKNOWN
    }

/**
 * start is built only when both the epoch millis and the zone id are present; otherwise start is
 * null, and displayDateTime is still carried over.
 */
private fun ApiEvent.Date.toDomain(): Event.Date = Event.Date(
    start = if (startEpochMillis != null && startZoneId != null) {
        // A zone id that cannot be parsed makes ZoneId.of throw, and runCatching replaces it with
        // the device's default zone so the whole mapping does not fail. For example, millis 0 with
        // "UTC" gives 1970-01-01T00:00Z.
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(startEpochMillis),
            runCatching { ZoneId.of(startZoneId) }.getOrDefault(ZoneId.systemDefault()),
        )
    } else {
        null
    },
    displayDateTime = displayDateTime,
)

/**
 * A missing venue id or name becomes an empty string rather than null.
 */
private fun ApiEvent.Venue.toDomain(): Event.Venue = Event.Venue(
    id = id.orEmpty(),
    name = name.orEmpty(),
    address = address?.toDomain(),
    timeZone = timeZone,
    location = if (latitude != null && longitude != null) {
        // A location is made only when both coordinates are present; a lone latitude or longitude
        // is dropped.
        Event.Venue.GeoLocation(latitude, longitude)
    } else {
        null
    },
)

private fun ApiEvent.Venue.Address.toDomain(): Event.Venue.Address = Event.Venue.Address(
    line1 = line1,
    city = city,
    region = region,
    postalCode = postalCode,
    country = country,
)

/**
 * A missing attraction id or name becomes an empty string.
 */
private fun ApiEvent.Attraction.toDomain(): Event.Attraction =
    Event.Attraction(id = id.orEmpty(), name = name.orEmpty())

private fun ApiEvent.TicketCounts.toDomain(): Event.TicketCounts = Event.TicketCounts(
    total = total,
    transferred = transferred,
    transferSent = transferSent,
    transferComplete = transferComplete,
    resale = resale,
    resaleSold = resaleSold,
)

private fun ApiEvent.Capabilities.toDomain(): Event.Capabilities = Event.Capabilities(
    canTransfer = canTransfer,
    canSell = canSell,
    bulkTransferEnabled = bulkTransferEnabled,
    assignEnabled = assignEnabled,
    f2fExchangeEnabled = f2fExchangeEnabled,
    addOnsEnabled = addOnsEnabled,
    streaming = streaming,
)

private fun ApiEvent.Metadata.toDomain(): Event.Metadata = Event.Metadata(
    isPast = isPast,
    isSeriesChild = isSeriesChild,
    isAttendeeBannerEnabled = isAttendeeBannerEnabled,
    disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
    lastUpdateEpochMillis = lastUpdateEpochMillis,
)

private fun ApiEvent.ExternalLink.toDomain(): Event.ExternalLink = Event.ExternalLink(
    name = name,
    url = url,
    type = type.toExternalLinkType(),
    imageUrl = imageUrl,
)

/**
 * Only the exact lowercase "android" selects Android. Null, "web" and anything else, including
 * "Android", fall through to Web.
 */
private fun String?.toExternalLinkType(): Event.ExternalLink.Type = when (this) {
    "android" -> Event.ExternalLink.Type.Android
    else -> Event.ExternalLink.Type.Web
}

// ---------------------------------------------------------------------------
// Local DB <-> domain
// ---------------------------------------------------------------------------

fun DbEvent.toDomain(): Event = Event(
    id = Event.Id(idPrimary, idGlobal, idHost, idTap, idDeviceBinding),
    name = name,
    date = date.toDomain(),
    venue = venue?.toDomain(),
    attraction = attraction?.toDomain(),
    imageUrl = imageUrl,
    source = sourceToDomain(source, thirdPartyKind),
    status = runCatching { Event.Status.valueOf(status) }.getOrDefault(Event.Status.UNKNOWN),
    ticketCounts = ticketCounts.toDomain(),
    capabilities = capabilities.toDomain(),
    metadata = metadata.toDomain(),
    externalLink = externalLink?.toDomain(),
)

fun Event.toDbEvent(): DbEvent = DbEvent(
    idPrimary = id.primary,
    idGlobal = id.global,
    idHost = id.host,
    idTap = id.tap,
    idDeviceBinding = id.deviceBinding,
    name = name,
    date = date.toDb(),
    venue = venue?.toDb(),
    attraction = attraction?.toDb(),
    imageUrl = imageUrl,
    source = sourceToDbDiscriminator(source),
    thirdPartyKind = (source as? EventSource.ThirdParty)?.variant?.toDbKind(),
    status = status.name,
    ticketCounts = ticketCounts.toDb(),
    capabilities = capabilities.toDb(),
    metadata = metadata.toDb(),
    externalLink = externalLink?.toDb(),
)

/**
 * Reverses sourceToDbDiscriminator. thirdPartyKind is read only for "third_party", where
 * "generic", null and any kind not listed all give Generic. Any other source string, including
 * "unknown", gives Unknown.
 */
private fun sourceToDomain(source: String, thirdPartyKind: String?): EventSource = when (source) {
    "host" -> EventSource.Host
    "archtics" -> EventSource.Archtics
    "microflex" -> EventSource.Microflex
    "sportxr" -> EventSource.SportXR
    "third_party" -> EventSource.ThirdParty(
        variant = when (thirdPartyKind) {
            "primary" -> EventSource.ThirdParty.Variant.Primary
            "agent" -> EventSource.ThirdParty.Variant.Agent
            else -> EventSource.ThirdParty.Variant.Generic
        },
    )
    else -> EventSource.Unknown
}

/**
 * These strings are what sourceToDomain matches on. Renaming one on only one side would make
 * stored events read back as Unknown.
 */
private fun sourceToDbDiscriminator(source: EventSource): String = when (source) {
    EventSource.Host -> "host"
    EventSource.Archtics -> "archtics"
    EventSource.Microflex -> "microflex"
    EventSource.SportXR -> "sportxr"
    is EventSource.ThirdParty -> "third_party"
    EventSource.Unknown -> "unknown"
}

/**
 * Pairs with the kind lookup in sourceToDomain. "generic" has no branch of its own there and
 * reaches Generic through the else.
 */
private fun EventSource.ThirdParty.Variant.toDbKind(): String = when (this) {
    EventSource.ThirdParty.Variant.Generic -> "generic"
    EventSource.ThirdParty.Variant.Primary -> "primary"
    EventSource.ThirdParty.Variant.Agent -> "agent"
}

/**
 * Uses the same rule as the wire date: both millis and zone id are needed, and a bad stored zone
 * id falls back to the system default zone.
 */
private fun DbEvent.Date.toDomain(): Event.Date = Event.Date(
    start = if (startEpochMillis != null && startZoneId != null) {
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(startEpochMillis),
            runCatching { ZoneId.of(startZoneId) }.getOrDefault(ZoneId.systemDefault()),
        )
    } else {
        null
    },
    displayDateTime = displayDateTime,
)

/**
 * Unlike the wire venue, id and name are passed through without orEmpty. The location rule is the
 * same: both coordinates are needed.
 */
private fun DbEvent.Venue.toDomain(): Event.Venue = Event.Venue(
    id = id,
    name = name,
    address = address?.toDomain(),
    timeZone = timeZone,
    location = if (latitude != null && longitude != null) {
        Event.Venue.GeoLocation(latitude, longitude)
    } else {
        null
    },
)

private fun DbEvent.Venue.Address.toDomain(): Event.Venue.Address = Event.Venue.Address(
    line1 = line1,
    city = city,
    region = region,
    postalCode = postalCode,
    country = country,
)

private fun DbEvent.Attraction.toDomain(): Event.Attraction =
    Event.Attraction(id = id, name = name)

private fun DbEvent.TicketCounts.toDomain(): Event.TicketCounts = Event.TicketCounts(
    total = total,
    transferred = transferred,
    transferSent = transferSent,
    transferComplete = transferComplete,
    resale = resale,
    resaleSold = resaleSold,
)

private fun DbEvent.Capabilities.toDomain(): Event.Capabilities = Event.Capabilities(
    canTransfer = canTransfer,
    canSell = canSell,
    bulkTransferEnabled = bulkTransferEnabled,
    assignEnabled = assignEnabled,
    f2fExchangeEnabled = f2fExchangeEnabled,
    addOnsEnabled = addOnsEnabled,
    streaming = streaming,
)

private fun DbEvent.Metadata.toDomain(): Event.Metadata = Event.Metadata(
    isPast = isPast,
    isSeriesChild = isSeriesChild,
    isAttendeeBannerEnabled = isAttendeeBannerEnabled,
    disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
    lastUpdateEpochMillis = lastUpdateEpochMillis,
)

/**
 * Reads back the type strings written by Event.ExternalLink.toDb. "android" gives Android, and
 * everything else, including "web", gives Web.
 */
private fun DbEvent.ExternalLink.toDomain(): Event.ExternalLink = Event.ExternalLink(
    name = name,
    url = url,
    type = if (type == "android") Event.ExternalLink.Type.Android else Event.ExternalLink.Type.Web,
    imageUrl = imageUrl,
)

// Domain -> DB
private fun Event.Date.toDb(): DbEvent.Date = DbEvent.Date(
    startEpochMillis = start?.toInstant()?.toEpochMilli(),
    startZoneId = start?.zone?.id,
    displayDateTime = displayDateTime,
)

/**
 * With no location, latitude and longitude are both stored as null, and the reader turns them back
 * into a null location.
 */
private fun Event.Venue.toDb(): DbEvent.Venue = DbEvent.Venue(
    id = id,
    name = name,
    address = address?.toDb(),
    timeZone = timeZone,
    latitude = location?.latitude,
    longitude = location?.longitude,
)

private fun Event.Venue.Address.toDb(): DbEvent.Venue.Address = DbEvent.Venue.Address(
    line1 = line1,
    city = city,
    region = region,
    postalCode = postalCode,
    country = country,
)

private fun Event.Attraction.toDb(): DbEvent.Attraction =
    DbEvent.Attraction(id = id, name = name)

/**
 * Unlike the other domain-to-DB helpers, this one is public. Its result type matches the counts
 * parameter of EventLocalDataSource.updateTicketCounts.
 */
fun Event.TicketCounts.toDb(): DbEvent.TicketCounts = DbEvent.TicketCounts(
    total = total,
    transferred = transferred,
    transferSent = transferSent,
    transferComplete = transferComplete,
    resale = resale,
    resaleSold = resaleSold,
)

private fun Event.Capabilities.toDb(): DbEvent.Capabilities = DbEvent.Capabilities(
    canTransfer = canTransfer,
    canSell = canSell,
    bulkTransferEnabled = bulkTransferEnabled,
    assignEnabled = assignEnabled,
    f2fExchangeEnabled = f2fExchangeEnabled,
    addOnsEnabled = addOnsEnabled,
    streaming = streaming,
)

private fun Event.Metadata.toDb(): DbEvent.Metadata = DbEvent.Metadata(
    isPast = isPast,
    isSeriesChild = isSeriesChild,
    isAttendeeBannerEnabled = isAttendeeBannerEnabled,
    disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
    lastUpdateEpochMillis = lastUpdateEpochMillis,
)

private fun Event.ExternalLink.toDb(): DbEvent.ExternalLink = DbEvent.ExternalLink(
    name = name,
    url = url,
    type = when (type) {
        // Written as lowercase strings. Only "android" is tested for on the way back, so "web"
        // reads back as Web through the default branch.
        Event.ExternalLink.Type.Web -> "web"
        Event.ExternalLink.Type.Android -> "android"
    },
    imageUrl = imageUrl,
)
