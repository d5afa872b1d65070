/*
 * Common shape of a favorites category: a name key plus an optional id and type.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

interface FavoritesCategory {
    val nameKey: String
    val id: String?
    val type: String?
}
