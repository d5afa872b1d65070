/*
 * Builds the one-line reason shown with a recommended event by choosing among four string
 * resources in order of precedence: a favourited event, a favourite attraction with the same
 * sub-genre, a matching classification id, then a generic fallback. Strings are read through the
 * application context from SharedToolkit, not a caller-supplied one.
 */
package com.dranotix.mobile.foryou.utils

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

object ForYouUtility {

    fun getReasonForShowingAttraction(
        basedOnClassificationID: String?,
        favoriteList: List<ForYouAttraction>?,
        event: DiscoveryEvent,
        isFavorite: Boolean
    ): String {
        // Only the first classification's sub-genre id is compared. When it is missing, the id
        // falls back to an empty string, which the classification branch rejects because it
        // requires a non-empty basedOnClassificationID.
        val classificationID = event.classificationList?.firstOrNull()?.subGenre?.classificationId ?: ""

        val attraction = favoriteList?.firstOrNull {
            it.subGenre == classificationID
        }
        val context = SharedToolkit.getApplicationContext()

        // isFavorite wins even when a favourite attraction also matches. For example, an event
        // whose sub-genre matches a favourite but with isFavorite true still yields
        // you_like_artist.
        return if (isFavorite) {
            context.resources.getString(R.string.you_like_artist)
        } else if (attraction != null) {
            context.resources.getString(R.string.based_on, attraction.name)
        } else if (!basedOnClassificationID.isNullOrEmpty() && basedOnClassificationID == classificationID) {
            context.resources.getString(
                R.string.because_you_like,
                event.classificationList?.firstOrNull()?.segment?.name ?: ""
            )
        } else {
            context.resources.getString(R.string.because_of_favorites)
        }
    }
}
