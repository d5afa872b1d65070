package com.dranotix.purchase.internal.ui.ticket

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue
import com.dranotix.retail.R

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

/**
 * Shows what the formatter posts (the event's date, the venue text or a given text) in the
 * subtitle view of [toolbar], for as long as [fragment]'s view lives; an empty text hides it.
 */
internal fun SubtitleDateFormatter.observeSubtitle(fragment: Fragment, toolbar: View) {
    val owner = fragment.viewLifecycleOwner
    getSubtitleDateLiveData().observe(owner) { date ->
        toolbar.setSubtitle(date.toString(fragment.requireContext()))
    }
    getSubtitleTextLiveDate().observe(owner) { venue ->
        val text = fragment.getString(venue.textRes)
        toolbar.setSubtitle(venue.venueName?.let { "$text • $it" } ?: text)
    }
    getSubtitleDirectTextLiveData().observe(owner) { text ->
        toolbar.setSubtitle(text)
    }
}

private fun View.setSubtitle(text: String) {
    findViewById<TextView>(R.id.subtitle)?.apply {
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        this.text = text
    }
}
