package com.dranotix.mobile.android.library.ui.favorites.management

import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi

/**
 * Class representing the data model for List of Items
 * @param items: list of models
 */
data class FavoritesManagementListItemUi(

    val items: ArrayList<FavoriteEntityAndEventsItemUi>

) : FavoritesManagementItemUi {

    // view type, shall be used in the recyclerview adapter to inflate respective layout
    override fun getItemType(): Int {
        // With LIST third in Type, this returns 2, so the adapter must map view types by ordinal
        // too.
        return FavoritesManagementItemUi.Type.LIST.ordinal
    }
}
