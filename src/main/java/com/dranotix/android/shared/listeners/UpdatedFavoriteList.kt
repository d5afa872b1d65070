package com.dranotix.android.shared.listeners

import com.dranotix.voltron.datamodel.UserItem

/**
 * Callback that receives the signed-in user's favorites once a favorites query returns them.
 */
interface UpdatedFavoriteList {
    fun getUpdatedUserFavorites(favoriteList: List<UserItem>)
}
