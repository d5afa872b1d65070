/*
 * Supplies the Compose preview tool with eight hero-card samples, built by a private factory like
 * the event-card one but with its own defaults. Three entries change only the name and UTC start
 * time, and two set a postponed or cancelled status. One pairs the third-party resale flag with an
 * external link, one stretches name and venue for truncation, and the last drops the city. Unlike
 * the event-card factory, this one has no past-event parameter, so every hero sample has the
 * past-event flag false.
 */
package com.dranotix.tickets.eventlist.composables.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class HeroCardPreviewParameterProvider : PreviewParameterProvider<TmxEventListModel.EventInfo> {
    /**
     * The ExternalLink arguments are passed by position, so their order must follow that class's
     * constructor, with null last. The final entry passes a null city, the only sample in either
     * card provider that exercises the null-city case.
     */
    override val values: Sequence<TmxEventListModel.EventInfo> = sequenceOf(
        // Basic hero card with regular event
        createEventInfo(
            eventName = "WARRIORS VS LAKERS",
            dateTimeUtc = "2025-07-07T01:00:00Z"
        ),

        // Hero card with festival name
        createEventInfo(
            eventName = "SUMMER MUSIC FESTIVAL",
            dateTimeUtc = "2025-07-12T17:00:00Z"
        ),

        // Hero card with championship game
        createEventInfo(
            eventName = "NFL CHAMPIONSHIP GAME",
            dateTimeUtc = "2025-07-16T20:00:00Z"
        ),

        // Hero card with postponed event
        createEventInfo(
            eventName = "CONCERT IN THE PARK",
            eventStatus = "postponed"
        ),

        // Hero card with cancelled event
        createEventInfo(
            eventName = "CANCELLED SHOW",
            eventStatus = "cancelled"
        ),

        // Third-party resale event
        createEventInfo(
            eventName = "THIRD PARTY EVENT",
            isThirdPartyResale = true,
            externalLink = TmxEventListResponseBody.ExternalLink(
                "Third Party",
                "https://example.com",
                "web",
                null
            )
        ),

        // Hero card with long event name and venue (tests truncation)
        createEventInfo(
            eventName = "THIS IS A VERY LONG EVENT NAME THAT SHOULD TRUNCATE AFTER THREE LINES OF TEXT DISPLAY",
            venueName = "Madison Square Garden",
            cityWithRegion = "New York - NY"
        ),

        // Hero card with local venue and no city
        createEventInfo(
            eventName = "LOCAL VENUE EVENT",
            venueName = "The Fillmore",
            cityWithRegion = null
        )
    )

    /**
     * mIsPastEvent is fixed to false and externalLink defaults to null, so only the third-party
     * entry carries a link. Both time-zone fields share one value; formatted in that zone, a 01:00
     * UTC start falls at 21:00 the evening before under daylight time.
     */
    private fun createEventInfo(
        eventName: String = "TEST EVENT - HOST SAFETIX FOOTBALL GAME",
        dateTimeUtc: String = "2025-07-07T17:00:00Z",
        venueName: String = "Presence Arena",
        cityWithRegion: String? = "Atlanta - GA",
        isThirdPartyResale: Boolean = false,
        externalLink: TmxEventListResponseBody.ExternalLink? = null,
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
        externalLink = externalLink,
        mIsPastEvent = false,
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
