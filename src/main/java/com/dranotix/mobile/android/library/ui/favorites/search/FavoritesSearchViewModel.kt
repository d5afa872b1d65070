/*
 * Holds the current favorites search text and turns it into a cached stream of paged discovery
 * results. Callers push text through fetchSearchResults into a state flow. For each settled query,
 * the stream builds a Pager whose factory binds a FavoritesSearchPagingSource to that query and
 * the injected repository.
 */
package com.dranotix.mobile.android.library.ui.favorites.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class FavoritesSearchViewModel @Inject constructor(
    private val favoritesSearchRepository: FavoritesSearchRepository
) : ViewModel() {
    /**
     * Starts empty, so after the debounce a collector first gets a pager for the blank query,
     * whose paging source returns an empty page without calling the repository. Being a StateFlow,
     * it emits nothing when the same text is set again.
     */
    private val searchQuery = MutableStateFlow("")

    companion object {
        // Passed as PagingConfig.pageSize, so with the library's default initial load size the
        // first load requests three times this, 90 items.
        const val PAGE_SIZE = 30
    }

    /**
     * Waits 300 ms after the last change and drops repeated queries. transformLatest cancels the
     * previous query's Pager when a new query arrives. The resulting stream is cached in
     * viewModelScope, so a new collector reuses loaded pages.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val discoverySearchListFlow: Flow<PagingData<DiscoveryAbstractEntity>> = searchQuery
        .debounce(300L)
        .distinctUntilChanged()
        .transformLatest { query: String ->
            emitAll(
                Pager(
                    config = PagingConfig(
                        pageSize = PAGE_SIZE
                    ),
                    pagingSourceFactory = {
                        FavoritesSearchPagingSource(favoritesSearchRepository, query)
                    }
                ).flow
            )
        }
        .cachedIn(viewModelScope)

    fun fetchSearchResults(query: String) {
        searchQuery.value = query
    }
}
