/*
 * Parsed major category from the asset; null genres leave its minor category list null.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

data class Segment(
    val nameKey: String,
    val id: String?,
    val genres: List<Genre>?,
    val type: String?
) {
    override fun toString(): String {
        return "Segment(\"$nameKey\", $id, $type, genres: \n $genres)"
    }
}
