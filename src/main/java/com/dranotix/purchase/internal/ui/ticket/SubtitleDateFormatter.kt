package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue

/**
 * Works out the toolbar subtitle of an event page and posts it to one of its LiveData.
 */
internal interface SubtitleDateFormatter {
    fun getSubtitleTextLiveDate(): LiveData<SubtitleVenue>

    fun getSubtitleDirectTextLiveData(): LiveData<String>

    fun getSubtitleDateLiveData(): LiveData<SubtitleDate>

    fun setSubtitle(discoveryEvent: DiscoveryEvent)

    fun setSubtitle(title: String)
}
