/*
 * Builds a fresh FavoritesPagerPagingSource each time it is invoked, so it can serve as a
 * paging-source factory. The source gets the category along with the view model's favoured-items
 * map and current nav type.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.paging.PagingSource
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.ui.favorites.categories.FavoritesCategory

internal class DiscoveryEntityListPagingSourceFactory(
    private val query: FavoritesCategory,
    private val viewModel: FavoritesPagerViewModel
) : () -> PagingSource<Int, DiscoveryAbstractEntity> {

    override fun invoke(): PagingSource<Int, DiscoveryAbstractEntity> {
        // A new instance is returned per call because a Paging library PagingSource cannot be
        // reused once invalidated.
        return FavoritesPagerPagingSource(
            query,
            viewModel.favouredItemsMap,
            viewModel.currentFavoritesScreenNavType
        )
    }
}
