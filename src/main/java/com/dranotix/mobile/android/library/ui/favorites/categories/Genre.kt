/*
 * Genre name key with a non-null id; toString quotes only the key.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

data class Genre(val nameKey: String, val id: String) {

    override fun toString(): String {
        return """Genre("$nameKey", $id)"""
    }

}
