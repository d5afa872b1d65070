/*
 * Minor favorites category built from a segment genre, where type stays null and toString omits
 * it.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

data class MinorFavoritesCategory(
    override val nameKey: String,
    override val id: String?,
    override val type: String? = null,
) : FavoritesCategory {
    override fun toString(): String {
        return "MinorFavoritesCategory(\"$nameKey\", $id)"
    }
}
