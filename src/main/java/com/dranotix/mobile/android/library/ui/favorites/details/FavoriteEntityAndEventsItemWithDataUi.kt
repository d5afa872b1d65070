/*
 * A row holding a favorite with its active event and its event list, reported as the
 * WITH_LOCAL_EVENTS type. Equality and hashing look only at discoveryID values, so items whose
 * events differ in other fields compare equal.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity

/**
 * Represent a favorite entity with the active displayed event and list of events
 */
data class FavoriteEntityAndEventsItemWithDataUi(
    val discoveryFavoriteEntity: DiscoveryFavoriteEntity,
    val activeDiscoveryEvent: DiscoveryEvent,
    val discoveryEvents: List<DiscoveryEvent>
) : FavoriteEntityAndEventsItemUi {
    override val itemType: Int
        get() = FavoriteEntityAndEventsItemUi.Type.WITH_LOCAL_EVENTS.ordinal

    /**
     * Compares the favorite ID, the active event ID and the ordered list of event IDs, so the same
     * events in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FavoriteEntityAndEventsItemWithDataUi) {
            return discoveryFavoriteEntity.discoveryID == other.discoveryFavoriteEntity.discoveryID &&
                    activeDiscoveryEvent.discoveryID == other.activeDiscoveryEvent.discoveryID &&
                    discoveryEvents.map { it.discoveryID } == other.discoveryEvents.map { it.discoveryID }
        }
        return false
    }

    /**
     * Sums the hashes of the same three ID values that equals compares, so equal items always hash
     * alike.
     */
    override fun hashCode(): Int =
        discoveryFavoriteEntity.discoveryID.hashCode() +
                activeDiscoveryEvent.discoveryID.hashCode() +
                discoveryEvents.map { it.discoveryID }.hashCode()
}
