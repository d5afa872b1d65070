/*
 * Sends "For You" click analytics through UalAnalyticsDelegate. trackClickAction passes category,
 * label and action as three separate arguments. The artist and event variants instead build a key
 * map holding the same three values plus the item's name and tapId. None of the functions keeps
 * state, so they can be called in any order.
 */
package com.dranotix.android.shared.util

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

class ForYouTrackingUtil {
    companion object {
        fun trackClickAction(eventLabel: String) {
            UalAnalyticsDelegate.trackAction("For You", eventLabel, "Click")
        }

        fun trackForYouArtist(artist: Artist, label: String) {
            val clickTrackingMap: MutableMap<String, String> = mutableMapOf()
            clickTrackingMap["data-event-category"] = "For You"
            clickTrackingMap["data-event-label"] = label
            clickTrackingMap["data-event-action"] = "Click"
            clickTrackingMap["digitalData.page.attributes.artistName"] = artist.artistName
            clickTrackingMap["digitalData.page.attributes.artistID"] = artist.tapId
            UalAnalyticsDelegate.trackAction(clickTrackingMap)
        }

        fun trackForYouEvent(event: Event, label: String) {
            val clickTrackingMap: MutableMap<String, String> = mutableMapOf()
            clickTrackingMap["data-event-category"] = "For You"
            clickTrackingMap["data-event-label"] = label
            clickTrackingMap["data-event-action"] = "Click"
            clickTrackingMap["digitalData.page.attributes.eventName"] = event.title
            clickTrackingMap["digitalData.page.attributes.eventID"] = event.tapId
            UalAnalyticsDelegate.trackAction(clickTrackingMap)
        }
    }
}
