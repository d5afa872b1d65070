/*
 * Turns remote UserItem records into ForYouFavorite rows; a null list gives null, the id is left
 * for Room to generate, and entity types other than ATTRACTION or EVENT clear both flags.
 */
package com.dranotix.mobile.foryou.data.userfavorite.mapper

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.voltron.datamodel.UserItem
import javax.inject.Inject

class ForYouFavoriteMapper @Inject constructor() {

    fun mapFromUserItemList(userItemList: List<UserItem>?) = userItemList?.map {
        ForYouFavorite(
            favoriteId = it.favoriteId(),
            entityId = it.entityId(),
            isAttraction = it.entityType() == "ATTRACTION",
            isEvent = it.entityType() == "EVENT"
        )
    }
}
