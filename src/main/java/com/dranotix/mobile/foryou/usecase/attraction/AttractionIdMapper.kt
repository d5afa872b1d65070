package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import javax.inject.Inject

/**
 * Picks the attraction ids out of the user's favorites or out of a list of attractions.
 */
class AttractionIdMapper @Inject constructor() {

    fun fromFavoriteList(favoriteList: List<ForYouFavorite>): List<String> =
        favoriteList.filter { it.isAttraction }.map { it.entityId }

    fun fromAttractionList(attractionList: List<ForYouAttraction>): List<String> =
        attractionList.map { it.id }
}
