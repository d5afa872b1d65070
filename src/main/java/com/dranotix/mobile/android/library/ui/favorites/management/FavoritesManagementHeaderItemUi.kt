/*
 * Header row for one section, always reported as HEADER_UNSELECTED, so it gets the normal header
 * layout.
 */
package com.dranotix.mobile.android.library.ui.favorites.management

import com.dranotix.mobile.android.library.ui.favorites.details.TabSortOptions

data class FavoritesManagementHeaderItemUi(val tabSortOptions: TabSortOptions) : FavoritesManagementItemUi {
    override fun getItemType() = FavoritesManagementItemUi.Type.HEADER_UNSELECTED.ordinal
}
