package com.dranotix.mobile.android.library.ui.favorites.management

/*
* Interface representing single UI items in Favorites Management Page recyclerview
* */
interface FavoritesManagementItemUi {

    // single method which will return the getItemViewType(position) in RecyclerView.Adapter Class
    fun getItemType(): Int

    // Enum representing the different view types for the Favorites Management list
    enum class Type(value: Int) {
        /**
         * getItemType returns the ordinal rather than the constructor value, so the order of these
         * constants fixes the view type ids.
         */
        HEADER_UNSELECTED(0),
        HEADER_SELECTED(1),
        LIST(2) // list of items
    }
}
