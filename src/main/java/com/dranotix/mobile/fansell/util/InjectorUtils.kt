package com.dranotix.mobile.fansell.util

import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository
import com.dranotix.mobile.fansell.viewmodel.FanSellerSearchViewModelFactory

/**
 * Using this class to provide the dependencies which needs to be injected
 * later in FanSellerSearchViewModelFactory.kt class
 */
object InjectorUtils {

   /**
    * Each call builds a new factory around the repository returned by getInstance().
    */
   fun provideFanSellerSearchViewModelFactory(): FanSellerSearchViewModelFactory {
        val repository: FanSellerSearchRepository = FanSellerSearchRepository.getInstance()
        return FanSellerSearchViewModelFactory(repository)
    }
}
