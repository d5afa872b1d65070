/*
 * Turns an event list response into the in-memory list of EventInfo shown to the current user, and
 * writes the events to a local file cache. handleResponse drives the flow: it may sort by display
 * date, tags each event with a member filter by source, carries ticket counts over from the
 * previous in-memory list, merges with the stored file, and rebuilds the in-memory list through
 * filterEvents and EventInfo.fromTmEvent. The in-memory list is the state these steps share, so
 * the ticket-count carry-over must read it before it is cleared. The member id and account type
 * are read from UserInfoManager at each call, never cached.
 */
package com.dranotix.tickets.eventlist

import android.os.Parcelable

import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.ExternalLink
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.RedirectResponse
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TicketManagement
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.Venue
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.util.text.cleanText

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

import org.koin.core.annotation.Factory

/**
 * Converts event list responses into a list of EventInfo and keeps the local event cache updated
 */
@Factory
class TmxEventListModel(
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager,
    private val tmEventDataStore: TmxListDataStorage<TmEvent>
) {
    /**
     * Null until the first populateEventInfoList call, so eventInfoList reports null rather than
     * an empty list before any response. Each population replaces it with a new list. It also
     * serves as the previous snapshot that preserveTicketCounts reads.
     */
    private var mEventInfoList: MutableList<EventInfo>? = null
    /**
     * Read from UserInfoManager on every access. A user switch between calls therefore changes
     * which ARCHTICS events pass filterEvents and which member id handleResponse stamps on them.
     */
    private val mSelectedMemberId: String?
        get() = userInfoManager.memberId

    /**
     * Also read on every access. It alone decides whether HOST events survive filtering.
     */
    private val mIsDefaultAccount: Boolean
        get() = userInfoManager.isDefaultAccount

    /**
     * Public entry point as well as the last step of handleResponse. It assigns a fresh list
     * instead of refilling the old one, so the events given here replace the whole visible list
     * after filtering.
     */
    fun populateEventInfoList(events: List<TmEvent>) {
        mEventInfoList = filterEvents(events).toMutableList()
    }

    /**
     * Keeps or drops each event by source, then converts the survivors in input order. The when
     * covers every EventSource plus null with no else branch, so adding an enum value forces a
     * decision here. ARCHTICS example: with current memberId "M1", an event whose memberIdFilter
     * is "M1" is kept and one with "M2" is dropped. If both values are null the equality still
     * holds and the event is kept.
     */
    private fun filterEvents(filterEvents: List<TmEvent>): List<EventInfo> {
        return filterEvents.filter { event ->
            when (event.source) {
                null,
                EventSource.THIRD_PARTY,
                EventSource.THIRD_PARTY_PRIMARY,
                EventSource.THIRD_PARTY_AGENT,
                EventSource.MICROFLEX,
                EventSource.SPORTXR,
                -> true

                // Filter out host orders for non default members
                EventSource.HOST -> mIsDefaultAccount

                // Filter out archtics events for non selected members
                EventSource.ARCHTICS -> mSelectedMemberId == event.memberIdFilter
            }
        }.map { EventInfo.fromTmEvent(it)   }
    }

    fun handleResponse(eventListResponse: TmxEventListResponseBody) {
        // On UK configuration, events are ordered by the display date-time string compared as
        // text, with a null date first, as compareBy puts nulls first. Elsewhere the comparator
        // calls every pair equal, and because sortedWith is stable the response order is kept.
        val mEvents = eventListResponse.events
            .sortedWith(
                if (configManager.isUK()) compareBy<TmEvent> { it.mEventDate?.mDisplayDateTime } else Comparator { _, _ -> 0 }
            )
            .map { event ->
            when (event.source) {
                // Third-party events and events with no source keep whatever memberIdFilter came
                // in the response.
                null,
                EventSource.THIRD_PARTY,
                EventSource.THIRD_PARTY_PRIMARY,
                EventSource.THIRD_PARTY_AGENT,
                -> event
                EventSource.HOST -> {
                    // Host events are marked with a fixed filter value
                    event.copy(memberIdFilter = "*HOST*")
                }
                // Stamped with the member id current at this call. filterEvents later compares
                // ARCHTICS events against this value, and the cache merge uses it to tell members'
                // events apart.
                EventSource.ARCHTICS,
                EventSource.SPORTXR,
                // We use memberId to determine which User who created this event for the following sources
                -> event.copy(memberIdFilter = userInfoManager.memberId)
                // The fixed tag gives every MICROFLEX event the same filter value, whichever
                // member is signed in, when the cache merge compares member filters.
                EventSource.MICROFLEX ->
                    event.copy(memberIdFilter = "*MICROFLEX*")
            }
        }

        // Must run while mEventInfoList still holds the previous response's items. Clearing first
        // would leave nothing to copy ticket counts from.
        val preserveTransferCount = preserveTicketCounts(mEvents)
        // Empties the previous list object itself, not just the reference. A caller still holding
        // that object from eventInfoList sees it emptied, before populateEventInfoList assigns a
        // new list.
        mEventInfoList?.clear()
        // The cache receives the tagged, count-preserved events before filtering. Events hidden
        // from the current user, such as other members' ARCHTICS events or HOST events on a
        // non-default account, are therefore still written.
        updateEventsCache(preserveTransferCount)
        populateEventInfoList(preserveTransferCount)
    }

    /**
     * For each event, looks up the previous EventInfo by id and copies only its mTicketCount; all
     * other fields come from the new response. The id is chosen the way fromTmEvent sets mEventId:
     * the host id for HOST, the global id otherwise. The match ignores case, so "ab12" finds an
     * item stored as "AB12". Null or empty ids skip the lookup, and with no previous list every
     * event passes through unchanged.
     */
    private fun preserveTicketCounts(events: List<TmEvent>): List<TmEvent> {
        return events.map {
            val eventId = if (it.source == EventSource.HOST) {
                it.mHostEventId?.takeIf { it.isNotEmpty() }
            } else {
                it.mGlobalEventId?.takeIf { it.isNotEmpty() }
            }
            val id = eventId
            // If several previous items share the id, the first one in list order supplies the
            // count.
            val eventInfo = if (id != null) mEventInfoList?.find { it.mEventId.equals(id, true) } else null
            if (eventInfo != null) {
                it.copy(mTicketCount = eventInfo.mTicketCount)
            } else {
                it
            }
        }
    }

    /**
     * Reads the stored list before overwriting the file. When the file gives null or an empty
     * list, the new events are stored as they are; otherwise the result of mergeEvents is stored
     * under the same file name.
     */
    private fun updateEventsCache(events: List<TmEvent>) {

        val storedEvents =
            tmEventDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

        val finalEvents =
            if (storedEvents != null && storedEvents.isNotEmpty()) {
                // Copies the stored banner state onto events matched by global event id;
                // the merge below works on the original lists.
                val updatedEvents = events.map {
                    val storedEvent = storedEvents.find { stored ->
                        stored.mGlobalEventId != null &&
                                stored.mGlobalEventId == it.mGlobalEventId &&
                                it.memberIdFilter != null &&
                                it.memberIdFilter == stored.memberIdFilter
                    }
                    if (storedEvent != null) {
                        return@map it.copy(hasAddToPhoneBannerShown = storedEvent.hasAddToPhoneBannerShown)
                    }
                    return@map it
                }
                mergeEvents(events, storedEvents)
            } else {
                events
            }

        tmEventDataStore.storeLatestDataToLocalFile(
            finalEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME
        )
    }

    /**
     * Handles the Events Merging Logic followed between an EventListResponse
     * and Events stored in local
     *
     * Also restores [TmEvent.hasAddToPhoneBannerShown] from the stored event.
     */
    private fun mergeEvents(events: List<TmEvent>, storedEvents: List<TmEvent>): List<TmEvent> {
        // Output order: stored events in their stored order, each possibly swapped for its
        // response version, then unmatched response events in response order. Example: stored [S1,
        // S2] and response [R2 matching S2, R3] give [S1, R2 carrying S2's banner flag, R3].
        val finalEvents: MutableList<TmEvent> = ArrayList()

        // If a stored event is also in the eventList response, replace it with the
        // response version
        for (storedEvent in storedEvents) {
            // A stored event is replaced only when both archticsEventId and memberIdFilter are
            // non-null and equal. The first matching response event wins. The result keeps the
            // stored list's order, followed by response events that match no stored event.
            val updatedResponse = events.find {
                storedEvent.getArchticsEventId() != null
                        && storedEvent.getArchticsEventId() == it.getArchticsEventId()
                        && storedEvent.memberIdFilter != null
                        && storedEvent.memberIdFilter == it.memberIdFilter
            }
            // Only the banner flag comes from the stored copy. Every other field, ticket counts
            // included, comes from the response event.
            if (updatedResponse != null) {
                finalEvents.add(
                    updatedResponse.copy(
                        hasAddToPhoneBannerShown = storedEvent.hasAddToPhoneBannerShown
                    )
                )
            } else {
                // Each stored event yields exactly one entry, so stored events missing from the
                // response stay in the cache after this merge.
                finalEvents.add(storedEvent)
            }
        }
        // An event without an id or member filter is added once, not again on each update.
        finalEvents.addAll(events.filter { event ->
            storedEvents.none {
                // Unlike the replacement test, this plain equality treats two nulls as equal.
                // Example: a stored and a response event both have archtics id "A1" and a null
                // memberIdFilter. The loop keeps the stored one, since the filter is null, and
                // this check excludes the response one, so the stored version stays.
                it.getArchticsEventId() == event.getArchticsEventId()
                        && it.memberIdFilter == event.memberIdFilter
            }
        })
        return finalEvents
    }

    /**
     * Hands out the same list object held internally, typed as read-only. It is null before the
     * first population.
     */
    val eventInfoList: List<EventInfo>?
        get() = mEventInfoList

    /**
     * Flattened form of one TmEvent, readable without walking nested venue, attraction or date
     * objects. It is parcelable through kotlinx.parcelize and serializable through
     * kotlinx.serialization. Most properties are var, so holders can change them in place.
     */
    @Parcelize
    @Serializable
    data class EventInfo(var mEventId: String? = null,
                                         var tapEventId: String?,
                                         var deviceBindingId: String?,
                                         var globalEventId: String? = null,
                                         var mHostOrderIds: List<String>?,
                                         var mEventName: String?,
                                         var mEventDate: EventDate?,
                                         var mEventVenue: String? = null,
                                         var mEventVenueId: String? = null,
                                         var mEventVenueDetails: String? = null,
                                         var mEventVenuePostalCode: String? = null,
                                         var mCountry: String? = null,
                                         var mEventImageLink: String? = null,
                                         var canBeTransfered: Boolean,
                                         var memberIdFilter: String?,
                                         var hasAddToPhoneBannerShown: Boolean,
                                         var isAttendeeBannerEnabled: Boolean,
                                         var mTicketCount: Int,
                                         var mTransferCount: Int,
                                         var mTransferSentCount: Int,
                                         var mResaleSoldCount: Int,
                                         var mTransferCompleteCount: Int,
                                         var mResaleCount: Int,
                                         var mEventCode: String?,
                                         var mHostEventId: String?,
                                         var mEventTimeZone: String?,
                                         var externalLink: ExternalLink?,
                                         var mIsPastEvent: Boolean,
                                         var mArtistName: String? = null,
                                         var mArtistId: String? = null,
                                         var mHostOrders: List<HostOrder>?,
                                         var eventStatus: String?,
                                         var isSeriesChild: Boolean,
                                         var mThirdPartyResale: Boolean,
                                         var mF2FExchangeEnabled: Boolean,
                                         var lastUpdate: Long = 0L,
                                         var mStreamingEvent: Boolean,
                                         var mDisplayDateTime: String? = "",
                                         var mPromoterBranding: PromoterBranding?,
                                         var mHealthCheck: HealthCheck?,
                                         var ticketManagement: TicketManagement?,
                                         var isSportXREvent: Boolean,
                                         var disableAddOns: Boolean,
                                         var latitude: Float?,
                                         var longitude: Float?,
                                         var bulkTransferEnabled: Boolean,
                                         var mSource: EventSource?,
                                         var assignEnabled: Boolean,
                                         var disableAddToWalletAssignMessaging: Boolean,
                                         val cityWithRegion: String?,
                                         val streetCityRegionPostalCode: String? = null,
                                         val mEventDescription: String?,
                                         val mEventUrl: String? = null,
                                         val upsellLandingPageUrl: String? = null,
                                         val redirect: RedirectResponse? = null,
    ) : Parcelable {
        companion object {
            /**
             * Builds an EventInfo field by field. mEventId takes the host event id for HOST and
             * the global event id for every other source and for null, matching the id
             * preserveTicketCounts looks up. The constructor call is mostly positional, so
             * reordering or inserting same-typed EventInfo parameters would silently shift values.
             * The literal 0 sits in the lastUpdate slot, so each EventInfo built here starts with
             * lastUpdate 0.
             */
            fun fromTmEvent(tmEvent: TmEvent): EventInfo {
                val mEventId =  when (tmEvent.source) {
                    EventSource.HOST -> tmEvent.mHostEventId
                    null,
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.THIRD_PARTY_AGENT,
                    EventSource.ARCHTICS,
                    EventSource.MICROFLEX,
                    EventSource.SPORTXR
                    -> tmEvent.mGlobalEventId
                }
                val globalEventId =  tmEvent.mGlobalEventId
                val mHostOrderIds = tmEvent.mHostOrderIds
                val mEventName = tmEvent.mName
                val mEventDate = tmEvent.mEventDate
                // Passed on as EventInfo.memberIdFilter, carrying the tag set in handleResponse or
                // the value from the response.
                val additionalEventData = tmEvent.memberIdFilter
                val hasAddToPhoneBannerShown = tmEvent.hasAddToPhoneBannerShown
                val isAttendeeBannerEnabled = tmEvent.isAttendeeBannerEnabled
                val mEventVenue = tmEvent.venue?.venueName
                val mEventVenueId = tmEvent.venue?.venueId
                val mEventVenueDetails = tmEvent.venue?.venueAddress
                val mEventVenuePostalCode = tmEvent.venue?.address?.postalCode
                val mCountry = tmEvent.venue?.address?.country
                val mEventImageLink = tmEvent.mEventImage?.eventImageUrl
                val mEventCode = tmEvent.mEventCode
                val mHostEventId = tmEvent.mHostEventId
                // The time zone comes from the venue, so an event without a venue gets a null time
                // zone.
                val mEventTimeZone = tmEvent.venue?.mTimeZone
                val externalLink = tmEvent.externalLink
                val mIsPastEvent = tmEvent.isPastEvent
                val mEventStatus = tmEvent.mEventStatus
                // Artist name and id come from the attraction
                val mArtistId = tmEvent.mAttraction?.mId
                val mArtistName = tmEvent.mAttraction?.mName
                val mHostOrders = tmEvent.hostOrders
                val mThirdPartyResale = tmEvent.mThirdPartyResale
                val mTicketCount = tmEvent.mTicketCount
                val mTransferCompleteCount = tmEvent.mTransferCompleteCount
                val mTransferSentCount = tmEvent.mTransferSentCount
                val mTransferCount = tmEvent.mTransferCount
                val mResaleSoldCount = tmEvent.mResaleSoldCount
                val mResaleCount = tmEvent.mResaleCount
                val deviceBindingId = tmEvent.deviceBindingId
                val tapEventId = tmEvent.tapEventId
                val isSeriesChild = tmEvent.isSeriesChild
                val canBeTransfered = tmEvent.canBeTransfered
                val isF2FExchangeEnabled = tmEvent.isF2FExchangeEnabled
                val isStreaming = tmEvent.isStreamingEvent
                // Taken from the event date, so it is null rather than the constructor default ""
                // when the event has no date.
                val mDateTimeDisplay = tmEvent.mEventDate?.mDisplayDateTime
                val mPromoterBranding = tmEvent.mPromoterBranding
                val mHealthCheck = tmEvent.mHealthCheck
                val ticketManagement = tmEvent.ticketManagement
                val isSportXREvent = tmEvent.isSportXREvent
                val latitude = tmEvent.venue?.geoLocation?.latitude
                val longitude = tmEvent.venue?.geoLocation?.longitude
                val eventSource = tmEvent.source
                val disableAddOns = tmEvent.disableAddOn
                val isBulkTransferEnabled = tmEvent.bulkTransferEnabled
                val assignEnabled = tmEvent.assignEnabled
                val disableAddToWalletAssignMessaging =
                    tmEvent.disableAddToWalletAssignMessaging

                // City and region text, or null when there is no venue address or both parts are
                // null or empty.
                val cityWithRegion =
                    (tmEvent.venue?.address)?.let { createVenueDetails(it) }

                // Null when the venue or its address is missing; otherwise the joined street,
                // city, region and postal code.
                val streetCityRegionPostalCode =
                    tmEvent.venue?.address?.let { createStreetCityRegionPostalCode(it) }
                val mEventDescription = tmEvent.mDescription
                val eventUrl = tmEvent.eventUrl
                val upsellLandingPageUrl = tmEvent.upsellLandingPageUrl
                val redirect = tmEvent.redirect
                return EventInfo(
                    mEventId,
                    tapEventId,
                    deviceBindingId,
                    globalEventId,
                    mHostOrderIds,
                    mEventName,
                    mEventDate,
                    mEventVenue,
                    mEventVenueId,
                    mEventVenueDetails,
                    mEventVenuePostalCode,
                    mCountry,
                    mEventImageLink,
                    canBeTransfered.toBoolean(),
                    additionalEventData,
                    hasAddToPhoneBannerShown,
                    isAttendeeBannerEnabled,
                    mTicketCount,
                    mTransferCount,
                    mTransferSentCount,
                    mResaleSoldCount,
                    mTransferCompleteCount,
                    mResaleCount,
                    mEventCode,
                    mHostEventId,
                    mEventTimeZone,
                    externalLink,
                    mIsPastEvent,
                    mArtistName,
                    mArtistId,
                    mHostOrders,
                    mEventStatus,
                    isSeriesChild,
                    mThirdPartyResale,
                    isF2FExchangeEnabled,
                    0,
                    isStreaming,
                    mDateTimeDisplay,
                    mPromoterBranding,
                    mHealthCheck,
                    ticketManagement,
                    isSportXREvent,
                    disableAddOns,
                    latitude,
                    longitude,
                    isBulkTransferEnabled,
                    eventSource,
                    assignEnabled,
                    disableAddToWalletAssignMessaging,
                    cityWithRegion,
                    streetCityRegionPostalCode,
                    mEventDescription,
                    eventUrl,
                    upsellLandingPageUrl = upsellLandingPageUrl,
                    redirect = redirect
                )

            }

            /**
             * Picks the first case that applies. City "Leeds" with region "West Yorkshire" gives
             * "Leeds, West Yorkshire". City "Leeds" with an empty region gives "Leeds". A null
             * city with region "Ontario" gives "Ontario". Both null or empty gives null.
             */
            private fun createVenueDetails(address: Venue.Address): String? {
                return when {
                    !address.mCity.isNullOrEmpty() && !address.mRegion.isNullOrEmpty() -> {
                        "${address.mCity}, ${address.mRegion}"
                    }

                    !address.mCity.isNullOrEmpty() -> {
                        address.mCity.toString()
                    }

                    !address.mRegion.isNullOrEmpty() -> {
                        address.mRegion.toString()
                    }

                    else -> null
                }
            }

            /**
             * Creates a formatted string containing the street, city, region, and postal code
             * from the given address.
             */
            private fun createStreetCityRegionPostalCode(address: Venue.Address): String? {
                // Order is fixed: street, city, region, postal code. Example: a null street, city
                // "Leeds", a null region and postal code "LS1" give "Leeds, LS1". Only null parts
                // are dropped, so a non-null empty part still takes a slot between separators.
                val components = listOf(
                    address.line1?.cleanText(),
                    address.mCity?.cleanText(),
                    address.mRegion?.cleanText(),
                    address.postalCode?.cleanText()
                )

                // Join the non-null components with ", "; an empty result gives null
                return components.filterNotNull().joinToString(", ")
                    .takeIf { it.isNotEmpty() }
            }
        }
    }
}
