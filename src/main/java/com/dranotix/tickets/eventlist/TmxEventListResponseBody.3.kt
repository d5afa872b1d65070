package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

/**
 * Every EventDate field has a default, so a payload may omit any key. mDisplayDateTime alone
 * defaults to an empty string, not null. EventDate also implements java.io.Serializable for Java
 * serialization.
 */
@Serializable
class TmxEventListResponseBody {

    // Date and time fields of an event.
    @Serializable
    data class EventDate(
        var mIsMultiDayEvent: Boolean = false,
        var mDateTime: String? = null,
        var mEndDateTime: String? = null,
        var mDate: String? = null,
        var mEndDate: String? = null,
        var mTime: String? = null,
        var mEndTime: String? = null,
        var mHasDateOverride: Boolean = false,
        var mHasTimeOverride: Boolean = false,
        var mDuration: Long = 0L,
        var mTimeZone: String? = null,
        var mStatus: String? = null,
        var mDateTimeUtc: String? = null,
        var mEndDatetimeUtc: String? = null,
        var mDateTimeOffset: String? = null,
        var mEndDateTimeOffset: String? = null,
        var endApproximate: Boolean = false,
        var mDateOverrideText: String? = null,
        var mTimeOverrideText: String? = null,
        var mDisplayDateTime: String? = "",
    ) : java.io.Serializable
}
