/*
 * Inserts favorites each time the view model emits a post-login item, then removes that item from
 * the adapter one second later. Null emissions are only logged.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun FavoritesPagerFragment.collectSaveFavoritesAfterLogin() {
    favoritesPagerViewModel.saveFavoritesAfterLogin.collectLatest { item ->
        Timber.i("Fav -> saveFavoritesAfterLogin.collectLatest = " +  item?.discoveryID)
        item?.let {
            Timber.i("Fav -> Inserting favorites...")
            favoritesPagerViewModel.insertFavorites()

            // Remove the entity from the list after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                this.lifecycleScope.launch {
                    favoritesPagerAdapter?.removeEntity(item)
                }
            }, 1000)
        }
    }
}
