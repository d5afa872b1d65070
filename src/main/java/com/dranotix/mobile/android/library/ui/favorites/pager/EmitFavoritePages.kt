package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dranotix.mobile.android.library.ui.favorites.categories.FavoritesCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun <T : Any> FavoritesPagerViewModel.emitFavoritePages(collector: FlowCollector<PagingData<T>>, categoryFilter: FavoritesCategory) {
    collector.emitAll(
        Pager(PagingConfig(30)) {
            discoveryEntityListSourceFactory(
                categoryFilter
            )
        }.flow.cachedIn(viewModelScope)
    )
}
