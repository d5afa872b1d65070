/*
 * Supplies the Compose preview tool with six event-card samples, one preview each, in the order
 * listed. Every sample comes from one private factory that fills the whole EventInfo with fixed
 * values. Each entry overrides only the field it exercises: the status string, the past-event
 * flag, the third-party resale flag, or long name and venue text.
 */
package com.dranotix.tickets.eventlist.composables.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class EventCardPreviewParameterProvider : PreviewParameterProvider<TmxEventListModel.EventInfo> {
    /**
     * Built once when the provider is created. The first entry uses every default, so it is the
     * baseline the other five are compared against.
     */
    override val values: Sequence<TmxEventListModel.EventInfo> = sequenceOf(
        // Basic card with regular event
        createEventInfo(),

        // Postponed event
        createEventInfo(
            eventName = "SPRING FESTIVAL",
            eventStatus = "postponed"
        ),

        // Cancelled event
        createEventInfo(
            eventName = "WINTER CONCERT SERIES",
            eventStatus = "cancelled"
        ),

        // Past event
        createEventInfo(
            eventName = "LAST MONTH SHOW",
            isPastEvent = true
        ),

        // Third-party resale event
        createEventInfo(
            eventName = "THIRD PARTY RESALE EVENT",
            isThirdPartyResale = true
        ),

        // Event with long name and venue (to test truncation)
        createEventInfo(
            eventName = "THIS IS AN EXTREMELY LONG EVENT NAME THAT SHOULD BE TRUNCATED AFTER THREE LINES",
            venueName = "Madison Square Garden",
            cityWithRegion = "New York - NY"
        )
    )

    /**
     * Every count is zero, every optional reference is null and every feature flag is false unless
     * a parameter sets it, so only the overridden field differs between cards. The event date and
     * the event itself carry the same time zone, so any display reading either one agrees on local
     * time. The status defaults to null, so the baseline card has no status at all.
     */
    private fun createEventInfo(
        eventName: String = "CHECKOUT RIGOR TEST - DO NOT CHANGE DATES",
        dateTimeUtc: String = "2025-07-18T00:00:00Z",
        venueName: String = "Presence Arena",
        cityWithRegion: String? = "Atlanta - GA",
        isPastEvent: Boolean = false,
        isThirdPartyResale: Boolean = false,
        eventStatus: String? = null
    ) = TmxEventListModel.EventInfo(
        tapEventId = null,
        deviceBindingId = null,
        mHostOrderIds = null,
        mEventName = eventName,
        mEventDate = TmxEventListResponseBody.EventDate(
            mDateTimeUtc = dateTimeUtc,
            mTimeZone = "America/New_York"
        ),
        mEventVenue = venueName,
        canBeTransfered = false,
        memberIdFilter = null,
        hasAddToPhoneBannerShown = false,
        isAttendeeBannerEnabled = false,
        mTicketCount = 0,
        mTransferCount = 0,
        mTransferSentCount = 0,
        mResaleSoldCount = 0,
        mTransferCompleteCount = 0,
        mResaleCount = 0,
        mEventCode = null,
        mHostEventId = null,
        mEventTimeZone = "America/New_York",
        externalLink = null,
        mIsPastEvent = isPastEvent,
        mHostOrders = null,
        eventStatus = eventStatus,
        isSeriesChild = false,
        mThirdPartyResale = isThirdPartyResale,
        mF2FExchangeEnabled = false,
        mStreamingEvent = false,
        mPromoterBranding = null,
        mHealthCheck = null,
        ticketManagement = null,
        isSportXREvent = false,
        disableAddOns = false,
        latitude = null,
        longitude = null,
        bulkTransferEnabled = false,
        mSource = null,
        assignEnabled = false,
        disableAddToWalletAssignMessaging = false,
        cityWithRegion = cityWithRegion,
        mEventDescription = null
    )
}
