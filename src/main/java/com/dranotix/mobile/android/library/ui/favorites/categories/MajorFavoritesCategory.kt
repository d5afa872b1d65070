/*
 * FavoritesCategory with nullable id and type, where type defaults to null; toString quotes only
 * the name key.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

data class MajorFavoritesCategory(override val nameKey: String, override val id: String?, override val type: String? = null) :
    FavoritesCategory {

    override fun toString(): String {
        return """MajorFavoritesCategory("$nameKey", $id, $type)"""
    }

}
