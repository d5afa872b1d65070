package com.dranotix.mobile.android.library.ui.favorites.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository
import javax.inject.Inject

class FavoritesSearchPagingSource @Inject constructor(
    private val favoritesSearchRepository: FavoritesSearchRepository,
    private val query: String
) : PagingSource<Int, DiscoveryAbstractEntity>() {

    override fun getRefreshKey(state: PagingState<Int, DiscoveryAbstractEntity>): Int? {
        // prevKey + 1 and nextKey - 1 both give the page's own key. For example, a page
        // loaded with key 2 has prevKey 1 and nextKey 3 and refreshes from 2.
        return state.anchorPosition?.let { anchorPosition ->
            // Derive the refresh key from the keys of the page closest to the anchor position.
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiscoveryAbstractEntity> {
        // A blank query yields an empty, keyless page without calling the repository.
        if (query.isBlank()) return LoadResult.Page(listOf(), null, null)

        val page = params.key ?: 0

        val resultList = favoritesSearchRepository.getMergedResults(query, page)
        return if (resultList.isNotEmpty()) {
            val nextKey = page + 1
            LoadResult.Page(
                data = resultList,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = nextKey
            )
        } else if (page > 0) {
            // An empty page past the last results ends the list.
            LoadResult.Page(listOf(), page - 1, null)
        } else {
            // An empty first page surfaces as an error, which the search shows as no results.
            LoadResult.Error(Throwable("Response was empty or there was a connectivity issue."))
        }
    }
}
