package com.dranotix.mobile.android.library.ui.favorites.management

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback, for, FavoritesManagementItems
 * @param oldList old list which will be compared
 * @param newList new list which will be compared
 */
class FavoritesManagementItemUiDiffCallback(
    private val oldList: List<FavoritesManagementItemUi>,
    private val newList: List<FavoritesManagementItemUi>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // Headers count as the same item only when their tab sort options are equal, so a
            // change of sort options is diffed as a remove plus an insert.
            oldItem is FavoritesManagementHeaderItemUi && newItem is FavoritesManagementHeaderItemUi -> {
                // compare two header items: select sortOptions
                oldItem.tabSortOptions == newItem.tabSortOptions
            }

            // Identity is the whole items list. Since items is the only field, matched list items
            // are also equal, so areContentsTheSame is always true for them.
            oldItem is FavoritesManagementListItemUi && newItem is FavoritesManagementListItemUi -> {
                // list of items: items
                oldItem.items == newItem.items
            }

            else -> false // items of different types are never the same
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Relies on equals; for the list item this is the data class field-by-field comparison.
        return oldItem == newItem
    }
}
