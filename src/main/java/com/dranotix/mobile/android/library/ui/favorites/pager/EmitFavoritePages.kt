/*
 * Builds a cached paged stream of favorite discovery entities for one category, 30 items per page,
 * and forwards it into the caller's collector.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.ui.favorites.categories.FavoritesCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FavoritesPagerViewModel.emitFavoritePages(collector: FlowCollector<PagingData<DiscoveryAbstractEntity>>, categoryFilter: FavoritesCategory) {
    collector.emitAll(
        Pager(PagingConfig(30)) {
            // The lambda runs for each new paging source, so every invalidation creates a fresh
            // source for the same category and view model.
            DiscoveryEntityListPagingSourceFactory(
                categoryFilter, this
            )()
        }.flow.cachedIn(viewModelScope)
    )
}
