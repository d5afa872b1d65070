/*
 * Turns each adapter load state into the visibility of the progress bar, list, error text and
 * continue button. The checks run in order, so a later rule can override an earlier one.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import android.view.View
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

suspend fun FavoritesPagerFragment.collectLoadStates() {
    // With a null adapter nothing is collected and the function returns at once.
    favoritesPagerAdapter?.loadStateFlow?.collectLatest { loadState ->

        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading)
            binding.progressbar.visibility = View.VISIBLE
        else
            binding.progressbar.visibility = View.GONE

        // getting the error
        if (loadState.refresh is LoadState.Error) {
            binding.recyclerView.visibility = View.GONE
            binding.errorTextview.visibility = View.VISIBLE
        }


        // A finished refresh hides the spinner and the error text even while an append is still
        // loading, overriding the first check.
        if (loadState.refresh is LoadState.NotLoading) {
            binding.progressbar.visibility = View.GONE
            // A finished refresh with no items keeps the list hidden and the spinner hidden.
            if (favoritesPagerAdapter?.itemCount == 0) {
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE

                // The button shows only in the onboarding flow with at least five favorites. For
                // example, four favorites during onboarding gives GONE.
                binding.continueButton.visibility =
                    if (favoritesPagerViewModel.getTotalFavoritesSize() < 5 || (favoritesScreenNavType != FavoritesScreenNavType.ONBOARDING.ordinal))
                        View.GONE
                    else
                        View.VISIBLE
            }

            binding.errorTextview.visibility = View.GONE
        }

    }
}
