/*
 * Applies each emitted location string to the fragment. Both location labels are updated on every
 * emission, but the view model state is changed and a reload started only when the location
 * differs from the stored one and the user is signed in.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.locationmanager.MarketLocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class UserLocationCollector(val fragment: ForYouFragment): FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.apply {
            viewModel.apply {

                Timber.d("XXX-ForYouFragment userLocationLiveData location: ${viewModel.userLocation}, new Location: $value")
                binding.cvFeaturedAttraction.chipLocation.text = value
                forYouToolBar?.tvLocation?.text = value

                // Both returns come after the labels are set, so the text still updates when no
                // reload happens.
                if (userLocation == value) return
                if (isSignedIn().value?.content != true) return


                // These are set before onLoad is launched so the reload reads the new location and
                // market.
                userLocation = value
                marketID = MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext())

                lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                    Timber.tag(javaClass.simpleName).d("fav -> User location: ${viewModel.userLocation}, new Location: $value")
                    onLoad()
                }
            }
        }
    }
}
