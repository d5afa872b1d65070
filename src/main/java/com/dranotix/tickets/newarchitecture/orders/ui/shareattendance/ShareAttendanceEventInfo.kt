/*
 * Holds the event details for the share attendance screen in a Parcelable form, and maps an
 * EventInfo onto it, turning a null dateTime into an empty string.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import kotlinx.parcelize.Parcelize

/**
 * Only eventUrl may be null; ShareAttendanceHelper then puts an empty string in the share text
 * instead of a link with the camefrom parameter.
 */
@Parcelize
data class ShareAttendanceEventInfo(
    val eventName: String,
    val eventDate: String,
    val venueName: String,
    val venueCity: String,
    val eventImageUrl: String,
    val eventUrl: String?
) : Parcelable

/**
 * Converts [EventInfo] to [ShareAttendanceEventInfo] for the share attendance screen.
 */
internal fun EventInfo.toShareAttendanceEventInfo(): ShareAttendanceEventInfo =
    ShareAttendanceEventInfo(
        eventName = name,
        eventDate = dateTime.orEmpty(),
        venueName = info.venueName,
        venueCity = info.eventCityWithRegion,
        eventImageUrl = this.imageUrl,
        eventUrl = info.eventUrl
    )
