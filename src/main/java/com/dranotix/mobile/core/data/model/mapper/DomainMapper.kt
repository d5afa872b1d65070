package com.dranotix.mobile.core.data.model.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.core.data.model.Artist
import com.dranotix.mobile.core.data.model.Event
import com.dranotix.mobile.core.domain.model.ArtistDetail
import com.dranotix.mobile.core.domain.model.EventDetail
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * File-level extension functions for converting Data Layer models
 * to Domain Layer models.
 */

fun Artist.toDomainModel(): ArtistDetail {
    // A null events list becomes an empty list, a null backfilled flag becomes false, and a null
    // id or name becomes "", so these domain fields are never null.
    return ArtistDetail(
        hostId = this.artistId.orEmpty(),
        legacyId = this.legacyId,
        name = this.artistName.orEmpty(),
        score = this.score,
        events = this.events?.map { it.toDomainModel() } ?: emptyList(),
        isBackfilled = this.backfilled ?: false,
        url = this.artistUrl,
        imageUrl = this.artistImageUrl,
        thumbnailUrl = this.artistImageThumbnailUrl,
        bucket = this.bucket,
        tag = this.tag,
        eventTotal = this.eventTotal,
        eventReturn = this.eventReturn,
        segment = this.artistSegment,
        genre = this.genre,
        subGenre = this.subGenre
    )
}

fun Event.toDomainModel(): EventDetail {
    // venueCity and venueState are always "" here, unlike the discovery mapping. A missing date or
    // time becomes "", which fails parsing and gives eventUtc 0.
    return EventDetail(
        eventId = this.eventId,
        tmEventId = this.tmEventId,
        inDma = this.inDma,
        eventUtc = dateTimeToMillis(
            this.localStartDateStr.orEmpty(),
            this.localStartTime.orEmpty(),
            this.timezone ?: "UTC"
        ),
        localStartDate = this.localStartDateStr,
        localStartTime = this.localStartTime,
        onsaleUtc = this.onsaleUtc,
        distance = this.distance,
        venueName = this.venueName,
        venueCity = "",
        venueState = "",
        venueId = this.venueId,
        latitude = this.latitude,
        longitude = this.longitude,
        timezone = this.timezone,
        imageUrl = this.imageUrl,
        eventUrl = this.eventUrl,
        name = this.eventName,
        score = this.score,
        artistId = this.artistId,
        artistSegment = this.artistSegment,
        genre = this.genre,
        subGenre = this.subGenre
    )
}

fun DiscoveryEvent.toDomainModel(): EventDetail {
    // Venue, image, attraction and classification values come only from the first list entry, and
    // a null or empty list yields null. onsaleUtc parses the start date text as a Long, so
    // non-numeric text gives null. inDma and score are always null, and eventId falls back to ""
    // while tmEventId keeps the null.
    return EventDetail(
        eventId = this.discoveryID ?: "",
        tmEventId = this.discoveryID,
        inDma = null,
        eventUtc = dateTimeToMillis(this.localStartDate.orEmpty(), this.localStartTime.orEmpty(), this.timeZone ?: "UTC"),
        localStartDate = this.localStartDate,
        localStartTime = this.localStartTime,
        onsaleUtc = this.publicOnSaleDateRange?.startDate?.toLongOrNull(),
        distance = this.distance,
        venueName = this.venues?.firstOrNull()?.name ?: "",
        venueCity = this.venues?.firstOrNull()?.city,
        venueState = this.venues?.firstOrNull()?.stateCode,
        venueId = this.venues?.firstOrNull()?.venueSystemID,
        latitude = this.venues?.firstOrNull()?.latitude,
        longitude = this.venues?.firstOrNull()?.longitude,
        timezone = this.timeZone,
        imageUrl = this.imageMetadataList?.firstOrNull()?.url,
        eventUrl = this.externalURL,
        name = this.name ?: "",
        score = null,
        artistId = this.attractions?.firstOrNull()?.discoveryID,
        artistSegment = this.classificationList?.firstOrNull()?.segment?.name,
        genre = this.classificationList?.firstOrNull()?.genre?.name,
        subGenre = this.classificationList?.firstOrNull()?.subGenre?.name
    )
}

/**
 * Reads date and time as wall-clock values in zoneId, which defaults to UTC when not passed.
 * Example: the epoch date at 01:00 gives 3600000.
 */
fun dateTimeToMillis(
    date: String,
    time: String,
    zoneId: String = "UTC"
): Long {
    // Any failure, such as empty or malformed text or an unknown zone id, returns 0L instead of
    // throwing, so 0 stands for both a failed parse and the epoch instant itself.
    return try {
        // LocalDate.parse expects ISO form yyyy-MM-dd, and LocalTime.parse accepts HH:mm or
        // HH:mm:ss.
        val localDate = LocalDate.parse(date)
        val localTime = LocalTime.parse(time)

        // In a daylight-saving gap the time is moved forward by the gap length, and in an overlap
        // the earlier offset is used.
        val zonedDateTime = ZonedDateTime.of(
            localDate,
            localTime,
            ZoneId.of(zoneId)
        )

        zonedDateTime.toInstant().toEpochMilli()
    } catch (e: Exception) {
        0L
    }
}
