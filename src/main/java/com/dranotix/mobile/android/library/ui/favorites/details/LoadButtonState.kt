/*
 * Defines two load-button states, MORE and LESS, with no other data.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

enum class LoadButtonState {
    MORE,
    LESS
}
