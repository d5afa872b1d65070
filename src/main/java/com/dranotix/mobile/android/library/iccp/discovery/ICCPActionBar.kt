/*
 * Holds the title, home, search and favorite flags for an action bar; each setter assigns one
 * field and returns the same instance, so calls can be chained.
 */
package com.dranotix.mobile.android.library.iccp.discovery

data class ICCPActionBar(
        var title: CharSequence = "",
        var isHome: Boolean = false,
        var isSearch: Boolean = false,
        var favorite: Boolean? = null) {

    fun title(title: CharSequence): ICCPActionBar {
        this.title = title
        return this
    }

    fun home(isHome: Boolean): ICCPActionBar {
        this.isHome = isHome
        return this
    }

    fun search(isSearch: Boolean): ICCPActionBar {
        this.isSearch = isSearch
        return this
    }

    fun favorite(favorite: Boolean?): ICCPActionBar {
        this.favorite = favorite
        return this
    }

    /**
     * A null favorite means the favorite control is hidden, and isFavorite then reads false.
     */
    val isFavoriteVisible: Boolean
        get() = favorite != null

    val isFavorite: Boolean
        get() = favorite ?: false
}
