/*
 * Feeds each paging snapshot from the view model into the adapter; a newer snapshot cancels any
 * unfinished submission, and a null adapter drops it.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import kotlinx.coroutines.flow.collectLatest

suspend fun FavoritesPagerFragment.collectDiscoveryEntityList() {
    favoritesPagerViewModel.discoveryEntityListFlow.collectLatest { pagingData ->
        favoritesPagerAdapter?.let {
            it.submitData(pagingData)
        }
    }
}
