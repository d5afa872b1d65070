/*
 * Names the two orders a favorites list can be sorted in: by date or alphabetically.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

enum class SortByType {
    DATE, ALPHABETIC
}
