/*
 * Lets a ViewModelProvider build FanSellerSearchViewModel with a constructor argument, which
 * NewInstanceFactory alone cannot do.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository

/**
 * Builds FanSellerSearchViewModel around the repository that InjectorUtils passes in.
 */
class FanSellerSearchViewModelFactory(
    private val fanSellerSearchRepository: FanSellerSearchRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a fresh view model around this factory's single repository; the cast to
        // T is unchecked, hence the suppression.
        return FanSellerSearchViewModel(fanSellerSearchRepository) as T
    }
}
