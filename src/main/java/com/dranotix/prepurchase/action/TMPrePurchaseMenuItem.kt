package com.dranotix.prepurchase.action

/**
 * The toolbar buttons of the discovery pages that are reported when tapped.
 */
enum class TMPrePurchaseMenuItem {
    FavoriteButton,
    ShareButton
}
