/*
 * Builds ForYouFavorite records from a legacy Event, from a Discovery entity, or from a batch of
 * tracked favorites. The direct mappers always pass 0 and an empty string as the first two
 * arguments, while the batch mapper passes the item's favoriteId as the second.
 */
package com.dranotix.mobile.foryou.data.event.mapper

import com.obrenor.app.model.Event
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch

class TMDataMapper {

    /**
     * Uses the event's tapId as the entity id and always marks the record as an event.
     */
    fun fromDiscoveryEvent(event: Event): ForYouFavorite =
        ForYouFavorite(0, "", entityId = event.tapId, isAttraction = false, isEvent = true)


    /**
     * Prefers hostID and falls back to discoveryID, then to an empty string when both are null.
     */
    fun fromDiscoveryEvent(entity: DiscoveryEvent): ForYouFavorite =
        ForYouFavorite(0, "", entityId = entity.hostID ?: entity.discoveryID.orEmpty(), isAttraction = false, isEvent = true)

    /**
     * The flags come from the runtime type, so an entity that is neither an attraction nor an
     * event gets both flags false.
     */
    fun fromDiscoveryEvent(entity: DiscoveryAbstractEntity): ForYouFavorite =
        ForYouFavorite(
            0,
            "",
            entityId = entity.hostID ?: entity.discoveryID.orEmpty(),
            isAttraction = entity is DiscoveryAttraction,
            isEvent = entity is DiscoveryEvent
        )

    /**
     * Gives one favorite per input item in the same order. The type is matched case-sensitively
     * against the constants, so any other value leaves both flags false.
     */
    fun fromTrackingFavoritePushBatchList(favoriteList: List<TrackingFavoritePushBatch>): List<ForYouFavorite> {
        val forYouFavoriteList = mutableListOf<ForYouFavorite>()
        favoriteList.forEach { item ->
            forYouFavoriteList.add(
                ForYouFavorite(
                    0,
                    item.favoriteId(),
                    entityId = item.entityId() ?: "",
                    isAttraction = (item.entityIdType().equals(ATTRACTION)),
                    isEvent = (item.entityIdType().equals(EVENT))
                )
            )
        }
        return forYouFavoriteList
    }

    companion object {
        const val ATTRACTION = "ATTRACTION"
        const val EVENT = "EVENT"
    }
}
