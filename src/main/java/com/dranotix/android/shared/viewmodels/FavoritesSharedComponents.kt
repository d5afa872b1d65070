/*
 * Holds an optional favorites listener, null until a caller assigns one.
 */
package com.dranotix.android.shared.viewmodels

import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener

class FavoritesSharedComponents {
    var listener: TMPrePurchaseFavoritesListener? = null
}
