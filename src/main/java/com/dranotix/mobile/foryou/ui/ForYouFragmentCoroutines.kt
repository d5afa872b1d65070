/*
 * Fragment extension functions for the For You screen's suspend work: loading view state, storing
 * the favorite count, and favoriting a More To Love attraction. When the favorite is added, the
 * list is pushed to forYouManager on an IO coroutine. At the same time, the shared
 * MoreToLoveParentAdapter.moreAttractionsToLove list, the item adapter and every registered
 * listener are updated. When it fails, the heart icon is reset.
 */
package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding
import com.dranotix.mobile.foryou.ui.more.MoreToLoveItemAdapter
import com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun ForYouFragment.observeViewStateLoad() {
    Timber.d("XXX-flow -> calling onLoad")
    viewModel.onLoad()
}

internal suspend fun ForYouFragment.updateFavoriteSize(model: ForYouViewModel) {
    model.favoriteSize = forYouManager.getCurrentFavoriteSize().toInt()
}

internal suspend fun ForYouFragment.addMoreToLoveAttraction(attraction: ForYouAttraction, adapter: MoreToLoveItemAdapter, binding: ForYouMoreLoveItemBinding, position: Int) {
    viewModel.addAttractionAsFavorite(attraction) { isFavorited, favoriteList ->
        if (isFavorited) {
            // This runs in parallel on IO; the list updates below do not wait for the push to
            // finish.
            scope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                val listResponse = TMDataMapper().fromTrackingFavoritePushBatchList(favoriteList)
                forYouManager.updateFavoritesList(listResponse)
                viewModel.updateAttraction(
                    attraction.apply {
                        dateAdded = System.currentTimeMillis()
                    }
                )
            }
            // A new list is needed because ListAdapter ignores a submitList call with the same
            // list instance.
            val attractions = adapter.currentList.toMutableList()
            MoreToLoveParentAdapter.moreAttractionsToLove.remove(attraction)
            viewModel.trackClick("More To Love - Add to Favorites")

            attractions.remove(attraction)
            // With more than five left, the last item fills the removed item's slot in both lists.
            // For example, with seven items, removing one leaves six, and the sixth moves to the
            // given position.
            if (attractions.size > 5) {
                val replaceAttraction = attractions[attractions.lastIndex]
                MoreToLoveParentAdapter.moreAttractionsToLove.remove(replaceAttraction)
                attractions.remove(replaceAttraction)
                MoreToLoveParentAdapter.moreAttractionsToLove.add(position, replaceAttraction)
                attractions.add(position, replaceAttraction)
            }
            adapter.submitList(attractions)
            // Lets other rows react to this attraction now being a favorite.
            for (listener in MoreToLoveParentAdapter.list) {
                listener.checkDuplicateAttraction(attraction)
            }
        } else {
            binding.ivFavIcon.setBackgroundResource(com.dranotix.android.shared.R.drawable.heart)
            binding.executePendingBindings()
        }
    }
}
