/*
 * Names the screen a manage-favorites request goes to.
 */
package com.dranotix.android.shared.listeners

enum class ToScreen {
    FavoritesAdd
}
