package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import javax.inject.Inject

/**
 * Picks the event ids out of the user's favorites.
 */
class EventIdMapper @Inject constructor() {

    fun fromFavoriteList(favoriteList: List<ForYouFavorite>): List<String> =
        favoriteList.filter { it.isEvent }.map { it.entityId }
}
